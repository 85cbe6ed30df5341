// Stand-in for Compose (compiled into the app; not on this class path)'s LayoutDirection under its shrunk name.
package p2;

public enum j_2 {
    Ltr,
    Rtl
}
