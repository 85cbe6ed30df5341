// Stand-in for a channel of a library compiled into the app: its sink [b] takes each value.
// Library: not named by the first commit; no use of it tells which library it is.
package de;

public class j_2 {
    public final Sink b;

    public j_2(Sink sink) {
        b = sink;
    }

    public interface Sink {
        void a(Object value);
    }
}
