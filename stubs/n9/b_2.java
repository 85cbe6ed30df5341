// Stands in for outlined helpers under one short name (not served): AndroidX Credentials' Credential.createFrom
// (the credential of a framework response's type and data), and Compose's IntSize-to-Size conversion.
package n9;

import android.os.Bundle;

import j.y_2;

public class b_2 {
    public static y_2 r(Bundle data, String type) {
        return new y_2(type, data);
    }

    /** A packed int size as a packed float size. */
    public static long V(long size) {
        float w = (float) (int) (size >> 32);
        float h = (float) (int) size;
        return ((long) Float.floatToRawIntBits(w) << 32) | (Float.floatToRawIntBits(h) & 0xffffffffL);
    }
}
