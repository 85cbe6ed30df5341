// Stand-in for a reCAPTCHA internal protobuf-lite message (the client's init request), as GuideArticleCoroutine
// case 13 builds it: w() a builder whose b() copies its instance e on write, the setters x..H fill it, e() builds.
package com.google.android.recaptcha.internal;

/**
 * Keeps each init-request field as a public value the single-letter setters write; the builder's
 * b() and e() copy every field shallowly, so a built message ignores later builder writes.
 */
public final class f5_2 {
    public Object identifier;
    public Object packageName;
    public Object version;
    public Object scopeDetail;
    public Object clientVersion;
    public Object token;
    public boolean scored;
    public Object flag;
    public Object settings;
    public Object platform;
    public int mode;

    public void x(Object value) { identifier = value; }
    public void y(Object value) { packageName = value; }
    public void z(Object value) { version = value; }
    public void A(Object value) { scopeDetail = value; }
    public void B(Object value) { clientVersion = value; }
    public void C(Object value) { token = value; }
    public void D(boolean value) { scored = value; }
    public void E(Object value) { flag = value; }
    public void F(Object value) { settings = value; }
    public void G(Object value) { platform = value; }
    public void H(int value) { mode = value; }

    private f5_2 copy() {
        f5_2 copy = new f5_2();
        copy.identifier = identifier;
        copy.packageName = packageName;
        copy.version = version;
        copy.scopeDetail = scopeDetail;
        copy.clientVersion = clientVersion;
        copy.token = token;
        copy.scored = scored;
        copy.flag = flag;
        copy.settings = settings;
        copy.platform = platform;
        copy.mode = mode;
        return copy;
    }

    public static Builder w() {
        return new Builder();
    }

    public static final class Builder {
        public f5_2 e = new f5_2();

        public void b() {
            e = e.copy();
        }

        public Object e() {
            return e.copy();
        }
    }
}
