// Stand-in for a chat event of a library compiled into the app.
package payloads;

public class ChatEventPayload {}
