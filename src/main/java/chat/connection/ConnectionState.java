package chat.connection;

public final class ConnectionState {

    /**
     * Shared instances for the four connection phases; each name is its
     * key.
     */
    public static final ConnectionState CONNECTED = new ConnectionState("Connected");
    public static final ConnectionState DISCONNECTED = new ConnectionState("Disconnected");
    public static final ConnectionState RECONNECTED = new ConnectionState("Reconnected");
    public static final ConnectionState RECONNECTING = new ConnectionState("Reconnecting");

    public final String key;

    public ConnectionState(String id) {
        this.key = id;
    }
}
