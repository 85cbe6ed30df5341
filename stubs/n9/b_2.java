// Stands in for outlined helpers and a base class under one short name (served, but a sign-in service: a plain stand-in): AndroidX Credentials'
// Credential.createFrom (the credential of a framework response's type and data), Compose's IntSize-to-Size
// conversion, Compose runtime's trace of a group (`m`), and the base class of the default typeface (app.model.DefaultTypeface, BaseDefaultTypeface) from a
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

    /** The trace entries of [group] read by [reader]: its source key, then each parent's, up to the root. */
    public static java.util.List<v0.a_2> m(k0.w1 reader, Object sourceInformation, int group, Object parentTrace) {
        java.util.List<v0.a_2> trace = new java.util.ArrayList<>();
        for (int g = group; g >= 0 && g < reader.keys.length; g = reader.parents[g]) {
            trace.add(new v0.a_2(sourceInformation, reader.keys[g]));
        }
        return trace;
    }

    /** A packed int size as a packed float size. */
    public static long V(long size) {
        float w = (float) (int) (size >> 32);
        float h = (float) (int) size;
        return ((long) Float.floatToRawIntBits(w) << 32) | (Float.floatToRawIntBits(h) & 0xffffffffL);
    }
}
