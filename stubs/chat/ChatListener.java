// Stand-in for a chat event listener of a library compiled into the app.
package chat;

public interface ChatListener {
    void onEvent(payloads.ChatEventPayload payload);
}
