// Stand-in for a chat event listener of a library compiled into the app.
// Library: not named by the first commit; no use of it tells which library it is.
package chat;

public interface ChatListener {
    void onEvent(payloads.ChatEventPayload payload);
}
