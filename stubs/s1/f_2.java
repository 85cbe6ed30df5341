// Stand-in for Compose (compiled into the app; not on this class path)'s AlignmentLine under its shrunk name.
package s1;

public class f_2 {}
