// Stands in for AndroidX Credentials' Credential.createFrom under a short name that also serves other outlined
// helpers (not served): the credential of a framework response's type and data. The same short name is the base
// class of the default typeface (app.model.DefaultTypeface, BaseDefaultTypeface), from a UI library; nothing calls
// a member of it there. Its V is Compose's IntSize-to-Size conversion.
package n9;

import android.os.Bundle;

import j.y_2;

public abstract class b_2 {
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
