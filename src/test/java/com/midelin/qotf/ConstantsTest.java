/*
 * Checks generated build constants: BuildConfig and R must sit in the application-id package, the
 * version code must follow from the dotted version name, and each public resource id in R's nested
 * classes must be unique, use top byte 0x7f, and share one type byte per class that no other class
 * uses.
 */
package com.midelin.qotf;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class ConstantsTest {
    @Test
    public void buildIdentity() {
        assertEquals(BuildConfig.class.getPackageName(), BuildConfig.APPLICATION_ID);
        assertEquals(R.class.getPackageName(), BuildConfig.APPLICATION_ID);
        String[] v = BuildConfig.VERSION_NAME.split("\\.");
        // Version "1.2.3" gives 10203; fewer than three parts throws.
        int code = Integer.parseInt(v[0]) * 10000 + Integer.parseInt(v[1]) * 100 + Integer.parseInt(v[2]);
        assertEquals(code, BuildConfig.VERSION_CODE);
    }

    @Test
    public void resourceIds() throws Exception {
        Set<Integer> ids = new HashSet<>(), types = new HashSet<>();
        for (Class<?> c : R.class.getDeclaredClasses()) {
            Set<Integer> type = new HashSet<>();
            for (Field f : c.getFields()) {
                int id = f.getInt(null);
                assertEquals(f.getName(), 0x7f, id >>> 24);
                assertTrue(f.getName(), ids.add(id));
                // Bits 16 to 23 hold the resource type.
                type.add(id >> 16 & 0xff);
            }
            assertEquals(c.getName(), 1, type.size());
            // addAll returns false when another class already used this type.
            assertTrue(c.getName(), types.addAll(type));
        }
        assertFalse(ids.isEmpty());
    }
}
