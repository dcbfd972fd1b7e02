/*
 * Converts bytes to lowercase hex and back, two digits per byte with the high nibble first;
 * decoding needs an instance.
 */
package com.startapp.a.a.e;

public final class c_2 {
    public static final char[] a = "0123456789abcdef".toCharArray();

    public static String a(byte[] value) {
        char[] out = new char[value.length * 2];
        int i = 0;
        while (i < value.length) {
            // Masking stops sign extension: byte -1 becomes 255 and is encoded as "ff".
            int v = value[i] & 0xFF;
            out[i * 2] = a[v >>> 4];
            out[(i * 2) + 1] = a[v & 0xF];
            i++;
        }
        return new String(out);
    }

    public final byte[] a(String value) {
        // Odd-length input cannot be decoded into whole bytes
        if (value.length() % 2 != 0) {
            return null;
        }
        byte[] out = new byte[(value.length() / 2)];
        for (int i = 0; i < value.length(); i += 2) {
            // The pair "4F" decodes as (4 << 4) + 15, giving byte 79.
            out[i / 2] = (byte) ((Character.digit(value.charAt(i), 16) << 4) + Character.digit(value.charAt(i + 1), 16));
        }
        return out;
    }
}
