// Stand-in for a Compose (compiled into the app; not on this class path) traversal owner under its shrunk name.
package sn;

public class c_2 {}
