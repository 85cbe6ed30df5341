// Stand-in for a Compose (compiled into the app; not on this class path) collection under its shrunk name.
package v;

public class c0_2 {}
