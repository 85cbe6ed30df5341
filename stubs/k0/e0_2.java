// Stand-in for a Compose (compiled into the app; not on this class path) runtime type under its shrunk name.
package k0;

public class e0_2 {}
