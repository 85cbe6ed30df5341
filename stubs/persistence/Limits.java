// Stands in for the transport runtime's event store config (served in transport-runtime, whose class the code's calls don't fit): how many events one batch loads.
package persistence;

public final class Limits {
    public final int loadBatchSize;

    public Limits(int loadBatchSize) {
        this.loadBatchSize = loadBatchSize;
    }
}
