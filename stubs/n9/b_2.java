// Stands in for AndroidX Credentials' Credential.createFrom under a short name that also serves other outlined
// helpers (not served): the credential of a framework response's type and data. The same short name is the base
// class of the default typeface (app.model.DefaultTypeface, BaseDefaultTypeface), from a UI library; nothing calls
// a member of it there.
package n9;

import android.os.Bundle;

import j.y_2;

public abstract class b_2 {
    public static y_2 r(Bundle data, String type) {
        return new y_2(type, data);
    }
}
