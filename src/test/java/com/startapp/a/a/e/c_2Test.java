/*
 * Checks that static a writes bytes as lowercase hex, two digits per byte, that instance a reads
 * that text back into the same bytes, and that it gives null for "abc".
 */
package com.startapp.a.a.e;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class c_2Test {
    @Test
    public void encodesLowercaseHexAndDecodesItBack() {
        byte[] bytes = {0, 15, (byte) 0xAB, 127, (byte) 0xFF};
        assertEquals("000fab7fff", c_2.a(bytes));
        assertArrayEquals(bytes, new c_2().a("000fab7fff"));
        assertNull(new c_2().a("abc"));
    }
}
