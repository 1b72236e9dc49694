/*
 * For each nested class of R that has a counterpart in aaptgen.R, compares every int constant with
 * the same-named one there. The test fails on any changed number and on any id missing from
 * aaptgen.R.
 */
package co.selrania.kpnvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/** The committed R keeps its numbers: every resource that ships sits at the id the code was compiled with. */
public class RConsistencyTest {

    @Test
    public void shippedResourcesKeepTheCommittedIds() throws Exception {
        int compared = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Class<?> built;
            try {
                built = Class.forName("aaptgen.R$" + type.getSimpleName());
            } catch (ClassNotFoundException e) {
                // A resource type with no aaptgen counterpart is skipped entirely.
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                // Non-int fields, such as int[] arrays, are not compared.
                if (field.getType() != int.class) {
                    continue;
                }
                Field builtField;
                try {
                    builtField = built.getField(field.getName());
                } catch (NoSuchFieldException e) {
                    // Other resource types may drop a field, and only a missing R.id entry fails.
                    assertTrue("id not shipped: " + field.getName(), !type.getSimpleName().equals("id"));
                    continue;
                }
                assertEquals(type.getSimpleName() + "." + field.getName(), field.getInt(null), builtField.getInt(null));
                compared++;
            }
        }
        // Guards against passing with nothing compared, for example when no aaptgen class is
        // found.
        assertTrue(compared > 100);
        assertEquals(R.string.uri_scheme, aaptgen.R.string.uri_scheme);
    }
}
