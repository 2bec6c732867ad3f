/*
 * Reads the committed R.java sources of both packages line by line and compares each hex id with
 * the same field of the compiled R class. A class declaration line sets the current type.
 * Styleable entries are skipped, and names the compiled classes lack are ignored. Each checked id
 * must also resolve in the resources to the same type and entry name.
 */
package com.valrarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** aapt's R (compiled) carries the ids of the committed R.java files, pinned by res/values/public.xml. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {
    /**
     * TYPE captures a nested class name; FIELD captures an int field's name and its hex literal.
     */
    private static final Pattern TYPE = Pattern.compile("class (\\w+) \\{");
    private static final Pattern FIELD = Pattern.compile("int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+)\\s*;");

    @Test
    public void generatedIdsEqualCommittedIds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int checked = 0;
        for (String pkg : new String[] {"com.valrarel", "com.prilevex"}) {
            File committed = new File("src/main/java/" + pkg.replace('.', '/') + "/R.java");
            String type = null;
            for (String line : Files.readAllLines(committed.toPath(), StandardCharsets.UTF_8)) {
                Matcher t = TYPE.matcher(line);
                if (t.find()) {
                    type = t.group(1);
                }
                Matcher f = FIELD.matcher(line);
                if (!f.find() || "styleable".equals(type)) {
                    continue;
                }
                int actual;
                try {
                    actual = Class.forName(pkg + ".R$" + type).getField(f.group(1)).getInt(null);
                } catch (ClassNotFoundException | NoSuchFieldException notDefinedInRes) {
                    continue;
                }
                // Parsing through long and then narrowing keeps ids above 0x7fffffff from failing,
                // as they would with Integer.parseInt; 0x7f060000 gives the same int either way.
                int expected = (int) Long.parseLong(f.group(2).substring(2), 16);
                assertEquals(pkg + ".R." + type + "." + f.group(1), expected, actual);
                assertEquals(type + "/" + f.group(1), context.getResources().getResourceTypeName(expected) + "/"
                        + context.getResources().getResourceEntryName(expected));
                checked++;
            }
        }
        // Keeps the test from passing with no checks when no committed line matches a field.
        assertTrue(checked > 0);
        assertEquals(0x7f060000, R.string.app_name);
        // Both packages' R classes must give app_name the same id, so the two string tables point
        // at one entry.
        assertEquals(R.string.app_name, com.prilevex.R.string.app_name);
    }
}
