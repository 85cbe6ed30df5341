// Stand-in for a Compose (compiled into the app; not on this class path) owner under its shrunk name.
package v1;

public class j1_2 {}
