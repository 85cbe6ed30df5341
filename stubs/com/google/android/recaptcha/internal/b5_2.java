// Stand-in for a reCAPTCHA internal protobuf-lite message (a response entry), as the merged androidx.lifecycle.k0_2
// builds it: w() a builder, g(text) sets its text, e() builds.
package com.google.android.recaptcha.internal;

public final class b5_2 {
    public final String text;

    private b5_2(String text) {
        this.text = text;
    }

    public static Builder w() {
        return new Builder();
    }

    public static final class Builder {
        private String text = "";

        public void g(String text) {
            this.text = text;
        }

        public Object e() {
            return new b5_2(text);
        }
    }
}
