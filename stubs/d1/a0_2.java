// Stand-in for Compose (compiled into the app; not on this class path)'s Outline.Rectangle under its shrunk name.
package d1;

public final class a0_2 {}
