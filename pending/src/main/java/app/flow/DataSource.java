/*
 * Declares a data source with two lookups by a ConversationSyncCoroutine key and two bulk writes
 * that each take a callback, all returning a plain Object.
 */
package app.flow;

import java.util.List;
import java.util.Map;

import app.messaging.ConversationSyncCoroutine;

import app.messaging.MessagingSuspendLambda;

import app.pipeline.ResumeV;

public interface DataSource {
    Object getItem(ConversationSyncCoroutine key);
    Object saveAll(List items, MessagingSuspendLambda cb);
    Object getItemByKey(ConversationSyncCoroutine key);
    Object updateAll(Map items, ResumeV cb);
}
