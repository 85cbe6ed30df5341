// Stand-in for Compose (compiled into the app; not on this class path)'s DrawStyle under its shrunk name.
package f1;

public abstract class c_2 {}
