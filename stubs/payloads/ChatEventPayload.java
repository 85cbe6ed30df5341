// Stand-in for a chat event of a library compiled into the app.
// Library: not named by the first commit; no use of it tells which library it is.
package payloads;

public class ChatEventPayload {}
