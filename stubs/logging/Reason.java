// Stands in for the transport runtime's reasons an event is dropped (served in transport-runtime, whose class the code's calls don't fit), as the code names them.
package logging;

public enum Reason {
    INVALID_PAYLOD,
    MAX_RETRIES_REACHED,
}
