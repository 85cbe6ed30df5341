// Stand-in for a Compose (compiled into the app; not on this class path) once-only flag under its shrunk name.
package v1;

public final class n1_2 {
    public static final java.util.concurrent.atomic.AtomicBoolean b = new java.util.concurrent.atomic.AtomicBoolean();
}
