// Stand-in for Compose (compiled into the app; not on this class path)'s border draw that draws only the content, under its shrunk name.
package x;

public final class g_2 {
    public static final Object e = new Object();
}
