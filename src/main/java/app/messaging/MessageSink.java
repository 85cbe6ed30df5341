/*
 * Extends style.ScreenTheme with one send method taking four values.
 */
package app.messaging;

import app.content.ContentType;
import messaging.screen.UrlSource;

public interface MessageSink extends style.ScreenTheme {
    void send(String ctx, UrlSource src, boolean flag, ContentType action);
}
