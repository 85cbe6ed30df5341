/*
 * Callback contract that takes an id, an ActionPayload and a ContentType.
 */
package app.messaging;

import app.model.ActionPayload;
import app.content.ContentType;

public interface MessageActionHandler {
    void handle(String id, ActionPayload payload, ContentType action);
}
