// Stand-in for a reCAPTCHA internal protobuf-lite message (a response holding an entry), as the merged
// androidx.lifecycle.k0_2 builds it: x() a builder whose b() copies its instance e on write, y(entry) sets the
// entry, e() builds.
package com.google.android.recaptcha.internal;

public final class c5_2 {
    public b5_2 entry;

    public void y(b5_2 entry) {
        this.entry = entry;
    }

    public static Builder x() {
        return new Builder();
    }

    public static final class Builder {
        public c5_2 e = new c5_2();

        public void b() {
            c5_2 copy = new c5_2();
            copy.entry = e.entry;
            e = copy;
        }

        public Object e() {
            c5_2 built = new c5_2();
            built.entry = e.entry;
            return built;
        }
    }
}
