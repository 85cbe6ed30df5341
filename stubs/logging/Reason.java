// Stands in for the transport runtime's reasons an event is dropped (not served), as the code names them.
package logging;

public enum Reason {
    INVALID_PAYLOD,
    MAX_RETRIES_REACHED,
}
