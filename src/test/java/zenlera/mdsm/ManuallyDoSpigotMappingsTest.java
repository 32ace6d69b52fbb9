/*
 * Runs ManuallyDoSpigotMappings.main on a class-lines file and two mappings files in a temporary
 * folder, then compares the output file.
 */
package zenlera.mdsm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ManuallyDoSpigotMappingsTest {

    @Test
    void remapsKeepsAndDropsClassLines(@TempDir Path dir) throws Exception {
        Path classes = Files.writeString(dir.resolve("classes"),
                "c net/Gone\n# comment\na net/Foo\nzz net/Unknown\nc net/Gone\nb net/Bar\n");
        Path oldMappings = Files.writeString(dir.resolve("old"),
                "net.Foo -> a:\n    int x -> a\nnet.Bar -> b:\nnet.Gone -> c:\n");
        Path newMappings = Files.writeString(dir.resolve("new"), "net.Foo -> d:\nnet.Bar -> e:\n");
        Path out = dir.resolve("out");

        ManuallyDoSpigotMappings.main(new String[] { classes.toString(), oldMappings.toString(), newMappings.toString(), out.toString() });

        // Via net.Foo, a becomes d, and via net.Bar, b becomes e. Both c net/Gone lines are
        // dropped because net.Gone is absent from the new mappings. The comment line and zz, which
        // the old mappings lack, stay as they are, and no newline ends the output.
        assertEquals("# comment\nd net/Foo\nzz net/Unknown\ne net/Bar", Files.readString(out));
    }
}
