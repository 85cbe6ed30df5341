// Stands in for outlined helpers and a base class under one short name (not served): AndroidX Credentials'
// Credential.createFrom (the credential of a framework response's type and data), Compose's IntSize-to-Size
// conversion, and the base class of the default typeface (app.model.DefaultTypeface, BaseDefaultTypeface) from a
// UI library whose body is not in the sources.
package n9;

import android.os.Bundle;

import j.y_2;

public abstract class b_2 {
    /** Kotlin's toList: an unmodifiable copy of [items]. */
    public static <T> java.util.List<T> T(java.util.List<? extends T> items) {
        return java.util.Collections.unmodifiableList(new java.util.ArrayList<T>(items));
    }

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
