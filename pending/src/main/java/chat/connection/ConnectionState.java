package chat.connection;

import app.messaging.MediaProviderConfig;

public final class ConnectionState extends MediaProviderConfig {

    /**
     * Shared instances for the four connection phases; each name is passed to the parent as its
     * id.
     */
    public static final ConnectionState CONNECTED = new ConnectionState("Connected");
    public static final ConnectionState DISCONNECTED = new ConnectionState("Disconnected");
    public static final ConnectionState RECONNECTED = new ConnectionState("Reconnected");
    public static final ConnectionState RECONNECTING = new ConnectionState("Reconnecting");

    public ConnectionState(String id) {
        super(id);
    }
}
