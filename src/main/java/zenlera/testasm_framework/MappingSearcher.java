/*
 * Resolves names against a mapping table held in memory as text. Class header lines read "Name ->
 * mapped:" and are followed by indented member lines of four space-separated tokens: a type token
 * that may carry colon-separated prefixes, a name or name(params), the arrow, and the mapped name.
 * searchClass and searchClassInverseInternal translate class names in either direction.
 * searchMember, searchMemberInternal and searchMethodInfo find a class header by plain text search
 * and then scan the member lines under it one at a time. All three member lookups store their
 * matches in memberMapCache, which the first two check before scanning, so a match found through
 * one answers later calls through the others.
 */
package zenlera.testasm_framework;

import cursed.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

public class MappingSearcher {
    /**
     * Whole mapping text, set once by the constructor and only read afterwards; every lookup
     * searches it with indexOf, so no index is built up front.
     */
    private String mappings;

    /**
     * Maps a class name to the text found after its arrow; filled only by searchClass, and also
     * read by value in searchClassInverseInternal.
     */
    private HashMap<String, String> classMapCache = new HashMap<>();
    /**
     * Shared by the three member lookups. Field keys are class.name and class.name;type; method
     * keys are class;name, class;name;returnType, class;name;params and
     * class;name;returnType;params, all pointing to the same mapped name.
     */
    private HashMap<String, String> memberMapCache = new HashMap<>();

    public MappingSearcher(String mappings) {
        this.mappings = mappings;
    }

    /**
     * Reads the whole file at once and decodes the bytes with the platform default charset.
     */
    public static MappingSearcher fromFile(File mappingsFile) {
        try (FileInputStream mappingStream = new FileInputStream(mappingsFile)) {
            return new MappingSearcher(new String(mappingStream.readAllBytes()));
        } catch (IOException e) {
            Util.runtimeThrow(e);
        }

        // Reached only if Util.runtimeThrow returns normally, in which case the caller gets null.
        return null;
    }

    /**
     * Returns the text between "name -> " and the next colon, so for "a.Foo -> b:" a query for
     * "a.Foo" gives "b". A name with no header comes back unchanged and is not cached, so repeated
     * misses search the text again.
     */
    public String searchClass(String deobfuscated) {

        if (classMapCache.containsKey(deobfuscated)) {
            System.out.println("Found mapping in cache: " + deobfuscated + " -> " + classMapCache.get(deobfuscated));
            return classMapCache.get(deobfuscated);
        }

        // indexOf takes the first occurrence anywhere in the text; matching is plain substring
        // search, not a line-by-line parse.
        int mappingAt = mappings.indexOf(deobfuscated + " -> ");
        if (mappingAt == -1) {
            return deobfuscated;
        }

        // With limit 2, everything after the first colon lands in the second piece, and only the
        // first piece is kept.
        String obfuscated = mappings.substring(mappingAt + (deobfuscated + " -> ").length()).split(":", 2)[0];

        // Only hits are cached; misses have already returned.
        classMapCache.put(deobfuscated, obfuscated);

        return obfuscated;
    }

    /**
     * Returns the mapped name of a field or method of the given class, or the member name itself
     * when no line matches. A non-null type filters on the last colon-separated part of the first
     * token; for methods, paramTypes picks one of the three matching rules traced further down.
     */
    public String searchMember(String deobfuscatedClassName, String deobfuscatedMemberName, boolean isMethod, String type, String... paramTypes) {

        if (isMethod) {
            // The cache key is class;name[;returnType][;params]. A single null parameter means "no
            // parameters" and is keyed ";null". Other parameters go through String.valueOf on an
            // Optional, so {"int","long"} gives ";Optional[int,long]". The stores below build the
            // same text and must stay in step with this.
            String methodKey = deobfuscatedClassName + ";" + deobfuscatedMemberName +
                    (type != null ? (";" + type) : "") +
                    (paramTypes != null && paramTypes.length > 0 ?
                            (paramTypes.length == 1 && paramTypes[0] == null ? ";null" :
                            (";" +
                                    String.valueOf(Arrays.stream(paramTypes).reduce((p1, p2) -> p1 + "," + p2)))) :
                            "");

            // A hit returns without touching the mapping text.
            if (memberMapCache.containsKey(methodKey)) {
                System.out.println("Found member mapping in cache: " + deobfuscatedMemberName + " -> " + memberMapCache.get(methodKey));
                return memberMapCache.get(methodKey);
            }
        } else {
            // Field keys put "." after the class, so a method of the same name never shares one.
            String fieldKey = deobfuscatedClassName + "." + deobfuscatedMemberName + ((type != null) ? (";" + type) : "");
            if (memberMapCache.containsKey(fieldKey)) {
                System.out.println("Found field mapping in cache" + deobfuscatedMemberName + " -> " + memberMapCache.get(fieldKey));
                return memberMapCache.get(fieldKey);
            }
        }

        // Without a header for the class there are no member lines to scan, so the name comes back
        // unchanged and nothing is cached.
        if (mappings.indexOf(deobfuscatedClassName + " -> ") == -1) {
            return deobfuscatedMemberName;
        }

        // Cuts the text to start just after the class arrow. The next split drops the header's
        // mapped name with its colon and line break, leaving the member lines of this class and
        // everything that follows them.
        String classMappings = mappings.substring(mappings.indexOf(deobfuscatedClassName + " -> ") + (deobfuscatedClassName + " -> ").length());
        classMappings = classMappings.split(":(\r\n|\n|\r)", -1)[1];

        // Each pass takes one line off the front of classMappings. The scan ends on an empty line,
        // on a line that does not split into exactly four tokens, such as the next class header
        // "b.Bar -> c:", or, for a field search, on the first method line.
        while (true) {
            // Takes the text up to the first \n or \r.
            String mapping = classMappings.split("\n|\r", 2)[0];

            // Stops when the line is the last piece of text with no terminator after it: for "int
            // x -> a" with nothing following, 10 + 1 > 10, so that final line is never examined.
            if (mapping.length() + 1 > classMappings.length()) {
                break;
            }

            // Drops the line and its terminator, "\r\n" counted as one.
            classMappings = classMappings.substring(mapping.length() + (classMappings.startsWith("\r\n", mapping.length()) ? 2 : 1));

            // Trimming removes the indentation; without it, splitting on spaces would give leading
            // empty strings and the four-token check would fail.
            mapping = mapping.trim();
            System.out.println("Searching for: " + deobfuscatedMemberName);
            if (isMethod) System.out.println("mapping: " + mapping);

            // Comment lines are stepped over without ending the scan.
            if (mapping.startsWith("#")) {
                continue;
            }

            if (mapping.isEmpty()) {
                break;
            }

            String[] splitMapping = mapping.split(" ");
            if (isMethod) System.out.println("Len: " + splitMapping.length);
            // Four tokens means type, name, arrow and mapped name; anything else is taken as the
            // end of this class's block.
            if (splitMapping.length != 4) {
                break;
            }

            // A name token ending in ")" marks a method line, as in "run(int,long)".
            boolean mappingIsMethod = splitMapping[1].endsWith(")");
            if (isMethod) System.out.println("Method:" + mappingIsMethod);
            // Method searches step over field lines, but field searches stop at the first method
            // line, so only fields listed before any method can be found.
            if (isMethod && !mappingIsMethod) continue;
            if (!isMethod && mappingIsMethod) break;

            // For a token like "12:15:void" the last part "void" is the type; a plain "int" stays
            // whole.
            String[] typeString = splitMapping[0].split(":");

            if (isMethod) System.out.println("typeString: " + typeString[typeString.length-1]);
            if (!isMethod && type != null) System.out.println("typeParam: " + type);

            // A null type accepts any line; otherwise lines whose type differs are skipped and the
            // scan goes on.
            if (type != null && !typeString[typeString.length-1].equals(type)) {
                continue;
            }

            if (!isMethod) {
                System.out.println("splitMapping[1]:" + splitMapping[1]);
                if (splitMapping[1].equals(deobfuscatedMemberName)) {

                    // Caches under both the untyped and the typed key, so a later lookup with or
                    // without a type hits.
                    memberMapCache.put(deobfuscatedClassName + "." + deobfuscatedMemberName, splitMapping[3]);
                    memberMapCache.put(deobfuscatedClassName + "." + deobfuscatedMemberName + ";" + typeString[typeString.length-1], splitMapping[3]);

                    return splitMapping[3];
                }
            } else {
                System.out.println("splitMapping[1].split(\"(\")[0]: " + splitMapping[1].split("\\(")[0]);
                // Compares the text before "(" with the requested name; "run(int)" gives "run".
                if (splitMapping[1].split("\\(")[0].equals(deobfuscatedMemberName)) {
                    // Taken when the caller passes a single null, meaning no parameters, and the
                    // line's list is empty: "run()" splits on "(" into "run" and ")", and
                    // splitting ")" on ")" gives an empty array because trailing empty strings are
                    // dropped.
                    if (paramTypes != null && paramTypes.length == 1 && paramTypes[0] == null &&
                        (splitMapping[1].split("\\(")[1].split("\\)").length == 0 ||
                        splitMapping[1].split("\\(")[1].split("\\)")[0].isBlank())) {

                        // Four keys are stored so later lookups with any mix of return type and
                        // parameter list hit this entry.
                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName, splitMapping[3]);
                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName + ";" + typeString[typeString.length-1] + ";" + "null", splitMapping[3]);
                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName + ";" + "null", splitMapping[3]);
                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName + ";" + typeString[typeString.length-1], splitMapping[3]);

                        return splitMapping[3];
                    } else if (paramTypes != null && paramTypes.length > 0) {
                        System.out.println("mapping params: " + splitMapping[1].split("\\(")[1].split("\\)")[0]);
                        System.out.println("paramTypes: " + String.join(",", paramTypes));
                        if (splitMapping[1].split("\\(")[1].split("\\)").length > 0 && splitMapping[1].split("\\(")[1].split("\\)")[0].equals(String.join(",", paramTypes))) {

                            memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName, splitMapping[3]);
                            memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName + ";" + typeString[typeString.length-1] + ";" +
                                    String.valueOf(Arrays.stream(paramTypes).reduce((p1, p2) -> p1 + "," + p2)), splitMapping[3]);
                            memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName + ";" + String.valueOf(Arrays.stream(paramTypes).reduce((p1, p2) -> p1 + "," + p2)), splitMapping[3]);
                            memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName + ";" + typeString[typeString.length-1], splitMapping[3]);

                            return splitMapping[3];
                        }
                    } else {

                        // With paramTypes null or empty, the first line with the right name and
                        // type wins whatever its parameters, and the parameter text found, or
                        // "null" when empty, goes into the stored keys.
                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName, splitMapping[3]);
                        // True for "()", where the split leaves no elements.
                        boolean paramsEmpty = splitMapping[1].split("\\(")[1].split("\\)").length == 0;
                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName + ";" + typeString[typeString.length-1] + ";" +
                                (paramsEmpty ? "null" : splitMapping[1].split("\\(")[1].split("\\)")[0]), splitMapping[3]);
                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName + ";" + (paramsEmpty ? "null" : splitMapping[1].split("\\(")[1].split("\\)")[0]), splitMapping[3]);
                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName + ";" + typeString[typeString.length-1], splitMapping[3]);

                        return splitMapping[3];
                    }

                }
            }
        }

        // Reached only when the scan ends without a match; the member name comes back unchanged
        // and nothing is cached.
        return deobfuscatedMemberName;
    }

    /**
     * Runs the same cache check, scan and matching rules as searchMember, but reports whether a
     * mapping was found: couldRemap is true for a cache hit or a matched line, and false with
     * newName set to the given member name when the class has no header or no line matched.
     */
    MemberMappingsInfo searchMemberInternal(String deobfuscatedClassName, String deobfuscatedMemberName, boolean isMethod, String type, String... paramTypes) {

        if (isMethod) {
            // Built exactly as in searchMember, so each method reads entries the other stored.
            String methodKey = deobfuscatedClassName + ";" + deobfuscatedMemberName +
                    (type != null ? (";" + type) : "") +
                    (paramTypes != null && paramTypes.length > 0 ?
                            (paramTypes.length == 1 && paramTypes[0] == null ? ";null" :
                                    (";" +
                                            String.valueOf(Arrays.stream(paramTypes).reduce((p1, p2) -> p1 + "," + p2)))) :
                            "");

            if (memberMapCache.containsKey(methodKey)) {
                System.out.println("Found member mapping in cache: " + deobfuscatedMemberName + " -> " + memberMapCache.get(methodKey));
                return new MemberMappingsInfo(memberMapCache.get(methodKey), true);
            }
        } else {
            String fieldKey = deobfuscatedClassName + "." + deobfuscatedMemberName + ((type != null) ? (";" + type) : "");
            if (memberMapCache.containsKey(fieldKey)) {
                System.out.println("Found field mapping in cache" + deobfuscatedMemberName + " -> " + memberMapCache.get(fieldKey));
                return new MemberMappingsInfo(memberMapCache.get(fieldKey), true);
            }
        }

        // Debug output of the header position, which is -1 when the class has no header.
        System.out.println(mappings.indexOf(deobfuscatedClassName + " -> "));
        System.out.println(deobfuscatedClassName + " -> ");
        if (mappings.indexOf(deobfuscatedClassName + " -> ") == -1) {
            return new MemberMappingsInfo(deobfuscatedMemberName, false);
        }

        String classMappings = mappings.substring(mappings.indexOf(deobfuscatedClassName + " -> ") + (deobfuscatedClassName + " -> ").length());
        // Leaves only the member lines after this class's header, as in searchMember.
        classMappings = classMappings.split(":(\r\n|\n|\r)", -1)[1];

        while (true) {
            String mapping = classMappings.split("\n|\r", 2)[0];

            if (mapping.length() + 1 > classMappings.length()) {
                break;
            }

            classMappings = classMappings.substring(mapping.length() + (classMappings.startsWith("\r\n", mapping.length()) ? 2 : 1));

            mapping = mapping.trim();

            if (mapping.startsWith("#")) {
                continue;
            }

            if (mapping.isEmpty()) {
                break;
            }

            String[] splitMapping = mapping.split(" ");
            if (splitMapping.length != 4) {
                break;
            }

            boolean mappingIsMethod = splitMapping[1].endsWith(")");
            if (isMethod && !mappingIsMethod) continue;
            // Same stop rule as searchMember: a field search ends at the first method line.
            if (!isMethod && mappingIsMethod) break;

            String[] typeString = splitMapping[0].split(":");

            if (!isMethod && type != null) System.out.println("typeParam: " + type);

            if (type != null && !typeString[typeString.length-1].equals(type)) {
                continue;
            }

            if (!isMethod) {
                if (splitMapping[1].equals(deobfuscatedMemberName)) {

                    memberMapCache.put(deobfuscatedClassName + "." + deobfuscatedMemberName, splitMapping[3]);
                    memberMapCache.put(deobfuscatedClassName + "." + deobfuscatedMemberName + ";" + typeString[typeString.length-1], splitMapping[3]);

                    return new MemberMappingsInfo(splitMapping[3], true);
                }
            } else {
                System.out.println("Remapping params len: " + splitMapping[1].split("\\(")[1].split("\\)").length);

                if (splitMapping[1].split("\\(")[1].split("\\)").length != 0) System.out.println("Remapping params: " + splitMapping[1].split("\\(")[1].split("\\)")[0]);

                if (paramTypes != null) System.out.println("paramTypes: " + String.join(",", paramTypes));
                if (splitMapping[1].split("\\(")[0].equals(deobfuscatedMemberName)) {
                    // Same three parameter rules as searchMember, each filling the same four
                    // method keys before returning with couldRemap true.
                    if (paramTypes != null && paramTypes.length == 1 && paramTypes[0] == null &&
                            (splitMapping[1].split("\\(")[1].split("\\)").length == 0 ||
                                    splitMapping[1].split("\\(")[1].split("\\)")[0].isBlank())) {

                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName, splitMapping[3]);
                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName + ";" + typeString[typeString.length-1] + ";" + "null", splitMapping[3]);
                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName + ";" + "null", splitMapping[3]);
                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName + ";" + typeString[typeString.length-1], splitMapping[3]);

                        return new MemberMappingsInfo(splitMapping[3], true);
                    } else if (paramTypes != null && paramTypes.length > 0) {
                        if (splitMapping[1].split("\\(")[1].split("\\)").length > 0 && splitMapping[1].split("\\(")[1].split("\\)")[0].equals(String.join(",", paramTypes))) {

                            memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName, splitMapping[3]);
                            memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName + ";" + typeString[typeString.length-1] + ";" +
                                    String.valueOf(Arrays.stream(paramTypes).reduce((p1, p2) -> p1 + "," + p2)), splitMapping[3]);
                            memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName + ";" + String.valueOf(Arrays.stream(paramTypes).reduce((p1, p2) -> p1 + "," + p2)), splitMapping[3]);
                            memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName + ";" + typeString[typeString.length-1], splitMapping[3]);

                            return new MemberMappingsInfo(splitMapping[3], true);
                        }
                    } else {

                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName, splitMapping[3]);
                        boolean paramsEmpty = splitMapping[1].split("\\(")[1].split("\\)").length == 0;
                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName + ";" + typeString[typeString.length-1] + ";" +
                                (paramsEmpty ? "null" : splitMapping[1].split("\\(")[1].split("\\)")[0]), splitMapping[3]);
                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName + ";" + (paramsEmpty ? "null" : splitMapping[1].split("\\(")[1].split("\\)")[0]), splitMapping[3]);
                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMemberName + ";" + typeString[typeString.length-1], splitMapping[3]);

                        return new MemberMappingsInfo(splitMapping[3], true);
                    }

                }
            }
        }

        // couldRemap false tells the caller that newName is just the input name.
        return new MemberMappingsInfo(deobfuscatedMemberName, false);
    }

    /**
     * Maps a mapped class name back to the name before its arrow. The cache is searched by value
     * first; a result found in the text is returned without being stored in classMapCache.
     */
    public String searchClassInverseInternal(String obfuscated) {
        if (classMapCache.containsValue(obfuscated)) {
            // MemberMappingsInfo serves as a mutable holder because the lambda can only capture
            // effectively final locals; its couldRemap flag is not read here.
            MemberMappingsInfo key = new MemberMappingsInfo(obfuscated, true);
            classMapCache.forEach((deob, ob) -> {
               if (obfuscated.equals(ob)) {
                   key.newName = deob;
                   // This return only leaves the lambda for the current entry, so iteration
                   // continues and the last matching key visited is the one kept.
                   return;
               }
            });

            System.out.println("Found mapping in cache: " + obfuscated + " -> " + key.newName);
            return key.newName;
        }

        // Requires a colon right after the name, so "-> b:" matches the header line of b but not a
        // member line, whose mapped name ends the line.
        int mappingAt = mappings.indexOf("-> " + obfuscated + ":");
        if (mappingAt == -1) {
            return obfuscated;
        }

        System.out.println(mappingAt);

        // The header line starts after the later of the last \n and \r before the match; with
        // neither present both are -1 and the name starts at index 0.
        int begin = mappings.lastIndexOf('\n', mappingAt);
        int rBegin = mappings.lastIndexOf('\r', mappingAt);

        if (rBegin > begin) begin = rBegin;

        System.out.println("Inverse remapped class: " + mappings.substring(begin+1, mappingAt-1));

        // The end index mappingAt-1 drops the space before the arrow: for "a.Foo -> b:" at the
        // start of the text, begin is -1 and the result is "a.Foo".
        return mappings.substring(begin+1, mappingAt-1);
    }

    /**
     * Result of searchMemberInternal: the name to use and whether it came from the mappings rather
     * than the input.
     */
    static class MemberMappingsInfo {
        String newName;
        boolean couldRemap;

        MemberMappingsInfo(String name, boolean success) {
            newName = name;
            couldRemap = success;
        }

        /**
         * Rewrites newName in place and returns this, so calls can be chained on the result.
         */
        MemberMappingsInfo replaceAll(String regex, String replacement) {
            newName = newName.replaceAll(regex, replacement);
            return this;
        }
    }

    /**
     * Return type and parameter types read from one method line; only searchMethodInfo creates it,
     * since the constructor is private.
     */
    public static class MethodInfo {
        public final String type;
        public final String[] paramTypes;

        private MethodInfo(String type, String[] paramTypes) {
            this.type = type;
            this.paramTypes = paramTypes;
        }
    }

    /**
     * Returns the type and parameters of the first method line under the class that has the wanted
     * name and passes the same type and parameter rules as searchMember, or null when the class
     * has no header or the scan ends first. It never reads memberMapCache but stores the mapped
     * name there like the other lookups.
     */
    public MethodInfo searchMethodInfo(String deobfuscatedClassName, String deobfuscatedMethodName, String type, String... paramTypes) {

        if (mappings.indexOf(deobfuscatedClassName + " -> ") == -1) {
            return null;
        }

        String classMappings = mappings.substring(mappings.indexOf(deobfuscatedClassName + " -> ") + (deobfuscatedClassName + " -> ").length());
        classMappings = classMappings.split(":(\r\n|\n|\r)", -1)[1];

        while (true) {
            String mapping = classMappings.split("\n|\r", 2)[0];

            // Here the unterminated last line, an empty line or a line without four tokens ends
            // the search with null rather than the input name.
            if (mapping.length() + 1 > classMappings.length()) {
                return null;
            }

            classMappings = classMappings.substring(mapping.length() + (classMappings.startsWith("\r\n", mapping.length()) ? 2 : 1));

            mapping = mapping.trim();
            System.out.println("Searching for: " + deobfuscatedMethodName);
            System.out.println("mapping: " + mapping);

            if (mapping.startsWith("#")) {
                continue;
            }

            if (mapping.isEmpty()) {
                return null;
            }

            String[] splitMapping = mapping.split(" ");
            System.out.println("Len: " + splitMapping.length);
            if (splitMapping.length != 4) {
                return null;
            }

            boolean mappingIsMethod = splitMapping[1].endsWith(")");
            System.out.println("Method:" + mappingIsMethod);
            // Unlike a field search in searchMember, field lines are skipped here rather than
            // ending the scan.
            if (!mappingIsMethod) continue;

            String[] typeString = splitMapping[0].split(":");

            System.out.println("typeString: " + typeString[typeString.length-1]);

            if (type != null && !typeString[typeString.length-1].equals(type)) {
                continue;
            }

            // Built for each method line that passes the type filter, before the name is checked:
            // "run(int,long)" gives {"int","long"} and "run()" an empty array.
            MethodInfo methodInfo = new MethodInfo(typeString[typeString.length-1], splitMapping[1].split("\\(")[1].split("\\)").length == 0 ? new String[0] : splitMapping[1].split("\\(")[1].split("\\)")[0].split(","));

            System.out.println("splitMapping[1].split(\"(\")[0]: " + splitMapping[1].split("\\(")[0]);
            if (splitMapping[1].split("\\(")[0].equals(deobfuscatedMethodName)) {
                // Same three parameter rules as searchMember; each success fills the four method
                // keys and returns the info built above, while a parameter mismatch moves on to
                // the next line.
                if (paramTypes != null && paramTypes.length == 1 && paramTypes[0] == null &&
                        (splitMapping[1].split("\\(")[1].split("\\)").length == 0 ||
                                splitMapping[1].split("\\(")[1].split("\\)")[0].isBlank())) {

                    memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMethodName, splitMapping[3]);
                    memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMethodName + ";" + typeString[typeString.length-1] + ";" + "null", splitMapping[3]);
                    memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMethodName + ";" + "null", splitMapping[3]);
                    memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMethodName + ";" + typeString[typeString.length-1], splitMapping[3]);

                    return methodInfo;
                } else if (paramTypes != null && paramTypes.length > 0) {
                    System.out.println("mapping params: " + splitMapping[1].split("\\(")[1].split("\\)")[0]);
                    System.out.println("paramTypes: " + String.join(",", paramTypes));
                    if (splitMapping[1].split("\\(")[1].split("\\)").length > 0 && splitMapping[1].split("\\(")[1].split("\\)")[0].equals(String.join(",", paramTypes))) {

                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMethodName, splitMapping[3]);
                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMethodName + ";" + typeString[typeString.length-1] + ";" +
                                String.valueOf(Arrays.stream(paramTypes).reduce((p1, p2) -> p1 + "," + p2)), splitMapping[3]);
                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMethodName + ";" + String.valueOf(Arrays.stream(paramTypes).reduce((p1, p2) -> p1 + "," + p2)), splitMapping[3]);
                        memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMethodName + ";" + typeString[typeString.length-1], splitMapping[3]);

                        return methodInfo;
                    }
                } else {

                    memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMethodName, splitMapping[3]);
                    boolean paramsEmpty = splitMapping[1].split("\\(")[1].split("\\)").length == 0;
                    memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMethodName + ";" + typeString[typeString.length-1] + ";" +
                            (paramsEmpty ? "null" : splitMapping[1].split("\\(")[1].split("\\)")[0]), splitMapping[3]);
                    memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMethodName + ";" + (paramsEmpty ? "null" : splitMapping[1].split("\\(")[1].split("\\)")[0]), splitMapping[3]);
                    memberMapCache.put(deobfuscatedClassName + ";" + deobfuscatedMethodName + ";" + typeString[typeString.length-1], splitMapping[3]);

                    return methodInfo;
                }

            }
        }
    }
}
