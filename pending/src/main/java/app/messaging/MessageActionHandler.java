package app.messaging;

import messaging.action.ActionPayload;
import messaging.action.MessageAction;

/**
 * Callback that handles a message action for an id and its payload.
 */
public interface MessageActionHandler {
    void handle(String id, ActionPayload payload, MessageAction action);
}
