/*
 * Rebuilds a mapping file from four command-line paths: old Spigot mappings, old and new Mojang
 * mappings, and output. The first token of each non-comment line goes through the old searcher
 * and, if that changes it, through the new one. Lines the second lookup leaves unchanged are
 * dropped. Other tokens are kept as they stand.
 */
package zenlera.mdsm;

import zenlera.testasm_framework.MappingSearcher;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ManuallyDoSpigotMappings {
    
    public static void main(String[] args) throws Exception {
        try (
            FileInputStream spigIn = new FileInputStream(args[0]);
            FileInputStream oldMojMap = new FileInputStream(args[1]);
            FileInputStream newMojMap = new FileInputStream(args[2]);
        ) {
            String oldSpigot = new String(spigIn.readAllBytes());
            MappingSearcher oldMojMapSearch = new MappingSearcher(new String(oldMojMap.readAllBytes()));
            MappingSearcher newMojMapSearch = new MappingSearcher(new String(newMojMap.readAllBytes()));

            StringBuilder newSpigot = new StringBuilder();
            
            // Lines are joined with '\n' and no trailing newline is written.
            boolean start = true;
            for (String line : oldSpigot.split("\n")) {
                if (start) {
                    start = false;
                } else {
                    newSpigot.append('\n');
                }

                line = line.trim();
                if (line.startsWith("#")) {
                    newSpigot.append(line);
                    continue;
                }

                // Splits on single spaces, so repeated spaces give empty tokens that are rejoined
                // unchanged.
                String[] lineSplit = line.split(" ");
                String oldMojMapClass = oldMojMapSearch.searchClassInverseInternal(lineSplit[0]), newObfClass;
                // A result equal to the input means no match in the old mappings, so the token is
                // kept.
                if (!oldMojMapClass.equals(lineSplit[0])) {
                    newObfClass = newMojMapSearch.searchClass(oldMojMapClass);
                    if (oldMojMapClass.equals(newObfClass)) {
                        // Drop this line, including the newline added before it; before any output
                        // there is none, and the next line starts the output again
                        if (newSpigot.length() > 0) newSpigot.deleteCharAt(newSpigot.length() - 1); else start = true;
                        continue;
                    }
                } else {
                    newObfClass = lineSplit[0];
                }

                // For "a b c" this copies {"b","c"}, giving the new class name followed by " b c".
                String[] otherWords = new String[lineSplit.length - 1];
                System.arraycopy(lineSplit, 1, otherWords, 0, otherWords.length);

                newSpigot.append(newObfClass).append(' ').append(String.join(" ", otherWords));
            }

            try (
                FileOutputStream spigOut = new FileOutputStream(args[3]);
            ) {
                // Encoding here and in the String constructors above is the platform default
                // charset.
                spigOut.write(newSpigot.toString().getBytes());
            }
        }
    }
}
