// Stands in for Cronet's Java request's merged network runnable; kind 2 (fireDisconnect) closes the
// request's HTTP connection.
package cronet;

public final class ConnectionRunnable implements Runnable {
    public final Connection connection;
    public final int kind;

    public ConnectionRunnable(Connection connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            throw new UnsupportedOperationException("ConnectionRunnable kind " + kind);
        }
        if (connection.urlConnection != null) {
            connection.urlConnection.disconnect();
            connection.urlConnection = null;
        }
    }
}
