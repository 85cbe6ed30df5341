// Stands in for Cronet's Java request's merged state change; kind 1 (enterUserErrorState) puts the request
// in the error state.
package cronet;

public final class ConnectionStateAction implements Runnable {
    public final Connection connection;
    public final int kind;

    public ConnectionStateAction(Connection connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            throw new UnsupportedOperationException("ConnectionStateAction kind " + kind);
        }
        connection.state.set(Connection.ERROR);
    }
}
