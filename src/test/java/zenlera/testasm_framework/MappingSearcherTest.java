/*
 * Exercises MappingSearcher on a small mappings text: class lookups both ways, and field and
 * method lookups narrowed by return and parameter types. It also checks the MemberMappingsInfo and
 * MethodInfo results that report whether a match was found. Some tests look a name up once first
 * so that a second lookup is checked after that earlier search. Also covered are CRLF line
 * endings, places where a member scan stops, and loading from a file.
 */
package zenlera.testasm_framework;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MappingSearcherTest {

    /**
     * Members are indented under their class, and method lines carry a prefix such as 1:1:. In
     * net.Foo, a field and a method share the name tick, and add is overloaded. In net.Bar, a
     * field follows a method, and net.Empty has no members.
     */
    static final String MAPPINGS = "net.Foo -> a:\n"
            + "# comment\n"
            + "    int count -> a\n"
            + "    java.lang.String name -> b\n"
            + "    int tick -> f\n"
            + "    1:1:void tick() -> c\n"
            + "    2:2:int add(int) -> d\n"
            + "    3:3:long add(int,long) -> e\n"
            + "net.Bar -> b:\n"
            + "    1:1:void run() -> a\n"
            + "    int late -> b\n"
            + "net.Empty -> c:\n";

    /**
     * JUnit 5 makes a new test instance for each test by default, so each test starts with a fresh
     * searcher.
     */
    MappingSearcher searcher = new MappingSearcher(MAPPINGS);

    @Test
    void searchClassFindsObfuscatedNameOrReturnsTheName() {
        assertEquals("b", searcher.searchClass("net.Bar"));
        // An unknown class name is returned unchanged rather than null.
        assertEquals("net.Missing", searcher.searchClass("net.Missing"));
    }

    @Test
    void searchClassInverseInternalReadsTextAndCache() {
        assertEquals("net.Foo", searcher.searchClassInverseInternal("a"));
        assertEquals("net.Bar", searcher.searchClassInverseInternal("b"));
        assertEquals("zz", searcher.searchClassInverseInternal("zz"));

        // This forward lookup comes first so that the repeated inverse lookup is checked after
        // net.Foo has been searched.
        searcher.searchClass("net.Foo");
        assertEquals("net.Foo", searcher.searchClassInverseInternal("a"));
    }

    @Test
    void searchMemberFindsFields() {
        assertEquals("a", searcher.searchMember("net.Foo", "count", false, "int"));
        assertEquals("b", searcher.searchMember("net.Foo", "name", false, null));
        // A type filter that differs from the field's declared type yields the name unchanged.
        assertEquals("name", searcher.searchMember("net.Foo", "name", false, "int"));
    }

    @Test
    void fieldAndMethodOfOneNameAreCachedApart() {
        // Method and field lookups of tick alternate, so results stored only by class and name
        // would swap c and f.
        assertEquals("c", searcher.searchMember("net.Foo", "tick", true, null));
        assertEquals("f", searcher.searchMember("net.Foo", "tick", false, null));
        assertEquals("f", searcher.searchMemberInternal("net.Foo", "tick", false, null).newName);
        assertEquals("c", searcher.searchMember("net.Foo", "tick", true, null));
    }

    @Test
    void memberSearchesReadWindowsLineEndings() {
        // Every line now ends in a carriage return before the newline, yet names and types must
        // still match.
        MappingSearcher crlf = new MappingSearcher(MAPPINGS.replace("\n", "\r\n"));
        assertEquals("b", crlf.searchMember("net.Foo", "name", false, null));
        assertTrue(crlf.searchMemberInternal("net.Foo", "add", true, null, "int").couldRemap);
        assertEquals("long", crlf.searchMethodInfo("net.Foo", "add", null, "int", "long").type);
    }

    @Test
    void searchMemberFindsMethods() {
        // With no parameter types given, the first add line, d, matches.
        assertEquals("d", searcher.searchMember("net.Foo", "add", true, null));
        assertEquals("e", searcher.searchMember("net.Foo", "add", true, null, "int", "long"));
        // A lone null stands for no parameters: tick() matches, while both add overloads take
        // some.
        assertEquals("c", searcher.searchMember("net.Foo", "tick", true, null, (String) null));
        assertEquals("add", searcher.searchMember("net.Foo", "add", true, null, (String) null));
        assertEquals("add", searcher.searchMember("net.Foo", "add", true, null, "long"));
    }

    @Test
    void searchMemberFiltersMethodsByReturnType() {
        // Return type long rules out add(int), leaving e.
        assertEquals("e", searcher.searchMember("net.Foo", "add", true, "long"));
    }

    @Test
    void memberSearchStopsAtMissingClassMethodLineBlankLineOrEndOfText() {
        // Each case here ends the scan: an absent class, a class with no members, a field after a
        // method line, and a blank line after the class line.
        assertEquals("count", searcher.searchMember("net.Missing", "count", false, null));
        assertEquals("x", searcher.searchMember("net.Empty", "x", false, null));
        assertFalse(searcher.searchMemberInternal("net.Empty", "x", false, null).couldRemap);
        assertNull(searcher.searchMethodInfo("net.Empty", "x", null));
        assertEquals("late", searcher.searchMember("net.Bar", "late", false, null));
        assertEquals("x", new MappingSearcher("net.Foo -> a:\n\n    int x -> a\n").searchMember("net.Foo", "x", false, null));
    }

    @Test
    void searchMemberInternalSaysWhetherItFoundOne() {
        MappingSearcher.MemberMappingsInfo found = searcher.searchMemberInternal("net.Foo", "add", true, null, "int");
        assertEquals("d", found.newName);
        assertTrue(found.couldRemap);

        MappingSearcher.MemberMappingsInfo missed = searcher.searchMemberInternal("net.Foo", "add", true, null, "long");
        assertEquals("add", missed.newName);
        assertFalse(missed.couldRemap);

        // Searching count first means the next call must still report couldRemap after that
        // earlier lookup.
        searcher.searchMember("net.Foo", "count", false, "int");
        assertTrue(searcher.searchMemberInternal("net.Foo", "count", false, "int").couldRemap);
        assertFalse(searcher.searchMemberInternal("net.Missing", "count", false, null).couldRemap);
    }

    @Test
    void searchMethodInfoGivesReturnAndParameterTypes() {
        MappingSearcher.MethodInfo add = searcher.searchMethodInfo("net.Foo", "add", null, "int", "long");
        assertEquals("long", add.type);
        assertArrayEquals(new String[] { "int", "long" }, add.paramTypes);

        // A method with no parameters gets an empty array, not null.
        MappingSearcher.MethodInfo tick = searcher.searchMethodInfo("net.Foo", "tick", null, (String) null);
        assertEquals("void", tick.type);
        assertArrayEquals(new String[0], tick.paramTypes);

        assertNull(searcher.searchMethodInfo("net.Foo", "add", null, "long"));
        assertNull(searcher.searchMethodInfo("net.Missing", "add", null));
    }

    @Test
    void fromFileLoadsMappingsAndThrowsIOExceptionUnchecked(@TempDir Path dir) throws IOException {
        Path file = Files.writeString(dir.resolve("mappings.txt"), MAPPINGS);

        assertEquals("a", MappingSearcher.fromFile(file.toFile()).searchClass("net.Foo"));
        // A missing file surfaces as an IOException that assertThrows catches directly.
        assertThrows(IOException.class, () -> MappingSearcher.fromFile(dir.resolve("missing.txt").toFile()));
    }
}
