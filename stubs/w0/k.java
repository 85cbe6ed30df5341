// Stand-in for a Compose (compiled into the app; not on this class path) item under its shrunk name.
package w0;

public class k {}
