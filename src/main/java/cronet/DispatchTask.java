/*
 * Holds two untyped operands and a kind code, and acts as whichever callback the caller needs: a
 * database transaction step, a supplier, a package matcher, an authentication completion handler,
 * or a job that reads from a connection's channel. Only apply and get branch on kind; the other
 * methods cast first and second to fixed types, so the creator must pair the operands with the
 * method that will be called. The read job posts each successful read to the dispatcher. On end of
 * stream it closes the channel, and only the caller that moves the connection from state 5 to 7
 * posts success.
 */
package cronet;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.errors.ErrorMapper;
import app.localauth.AuthCompletionHandler;
import app.localauth.AuthPlugin;
import app.localauth.AuthResult;
import messaging.ui.MessagingHelpers;

import builders.EventBuilder;
import app.conversation2.ConversationRepository;
import lifecycle.viewmodel.Dispatcher;
import logging.Reason;
import app.dispatch4.Matcher2;
import app.dispatch4.PackageInfo;
import app.dispatch4.PackageUtils;
import persistence.EventMetadata;
import persistence.EventRecord;
import persistence.EventStore;
import persistence.Limits;
import persistence.Transaction;
import player.base.RequestConfig;
import ranking.Tier;
import sync.Supplier;
import transport.Priority;

import java.nio.ByteBuffer;
import java.nio.channels.Channel;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class DispatchTask implements Job, Supplier, Matcher2, Transaction, AuthCompletionHandler {
	public final Object first;
	public final Object second;
	/**
	 * In apply, 5 selects the retry sweep and anything else selects batch loading; in get, 2
	 * selects deletion by id and anything else selects dropped-event reporting.
	 */
	public final int kind;

    public DispatchTask(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public Object apply(Object database) {
        switch (this.kind) {
            case 5:
                EventStore eventStore = (EventStore) this.first;
                ((SQLiteDatabase) database).compileStatement((String) this.second).execute();
                // Counts, per transport, the events attempted 16 or more times, so each drop is
                // recorded before its rows are deleted; for example, 3 such rows for one transport
                // yield a single recordDropped(3, ...) call.
                Cursor rawQuery = ((SQLiteDatabase) database).rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
                try {
                    while (rawQuery.moveToNext()) {
                        int count = rawQuery.getInt(0);
                        String string = rawQuery.getString(1);
                        eventStore.recordDropped(count, Reason.MAX_RETRIES_REACHED, string);
                    }
                } finally {
                    // Closing in finally releases the cursor even if recordDropped throws.
                    rawQuery.close();
                }
                ((SQLiteDatabase) database).compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            default:
                EventStore eventStore2 = (EventStore) this.first;
                Priority priority = (Priority) this.second;
                SQLiteDatabase db = (SQLiteDatabase) database;
                Limits limits = eventStore2.limits;
                // Loads up to loadBatchSize events at the requested priority first, then tops up
                // from the other tiers in Tier order until the batch is full.
                ArrayList records = eventStore2.loadEvents(db, priority, limits.loadBatchSize);
                for (Tier tier : Tier.values()) {
                    if (tier != priority.tier) {
                        // This is the remaining room; for example, a batch size of 100 with 70
                        // loaded leaves 30 for the next tier, and a result of 0 ends the loop.
                        int size = limits.loadBatchSize - records.size();
                        if (size <= 0) {
                            break;
                        }
                        Priority tierPriority = priority.withTier(tier);
                        records.addAll(eventStore2.loadEvents(db, tierPriority, size));
                    }
                }
                HashMap hashMap = new HashMap();
                // Builds the id filter from the loaded records; with ids 4 and 9 it reads
                // "event_id IN (4,9)".
                StringBuilder sb = new StringBuilder("event_id IN (");
                for (int i = 0; i < records.size(); i++) {
                    sb.append(((EventRecord) records.get(i)).id);
                    if (i < records.size() - 1) {
                        sb.append(',');
                    }
                }
                sb.append(')');
                Cursor query = db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
                try {
                    while (query.moveToNext()) {
                        long eventId = query.getLong(0);
                        // Groups metadata rows by event id; the key is a boxed Long, matching the
                        // boxed lookups in the loop below.
                        Set set = (Set) hashMap.get(eventId);
                        if (set == null) {
                            set = new HashSet();
                            hashMap.put(eventId, set);
                        }
                        set.add(new EventMetadata(query.getString(1), query.getString(2)));
                    }
                } finally {
                    query.close();
                }
                // Each record that has metadata is replaced with a rebuilt event carrying those
                // name/value pairs, keeping its id and priority; records without metadata stay as
                // loaded.
                ListIterator listIterator = records.listIterator();
                while (listIterator.hasNext()) {
                    EventRecord eventRecord = (EventRecord) listIterator.next();
                    long id = eventRecord.id;
                    if (hashMap.containsKey(id)) {
                        EventBuilder builder = eventRecord.event.toBuilder();
                        for (EventMetadata eventMetadata : (Set<EventMetadata>) hashMap.get(id)) {
                            builder.addMetadata(eventMetadata.name, eventMetadata.value);
                        }
                        listIterator.set(new EventRecord(id, eventRecord.priority, builder.build()));
                    }
                }
                return records;
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 2:
                ConversationRepository repository = (ConversationRepository) this.first;
                Iterable ids = (Iterable) this.second;
                EventStore eventStore = (EventStore) repository.conversationKitStorage;
                // An empty id collection issues no statement at all.
                if (ids.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids);
                    eventStore.getDatabase().compileStatement(sql).execute();
                }
                return null;
            default:
                ConversationRepository conversationRepository = (ConversationRepository) this.first;
                // second maps a string key to a count; each entry becomes one recordDropped call,
                // with the key in the same position as the transport name in apply.
                for (Map.Entry<String, Integer> entry : ((HashMap<String, Integer>) this.second).entrySet()) {
                    ((EventStore) conversationRepository.jwtDecoder).recordDropped(((Integer) entry.getValue()).intValue(), Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override
    public void complete(AuthResult result) {
        // Kind 1 ends a local authentication: first is the plug-in, which may start another one, and
        // second the pending Dart call, which gets the result.
        ((AuthPlugin) this.first).inProgress.set(false);
        MessagingHelpers.Companion.notifyResult((ErrorMapper) this.second, result);
    }

    @Override
    public int matchScore(Object test1) {
        RequestConfig req = (RequestConfig) this.second;
        PackageInfo test = (PackageInfo) test1;
        Context context = (Context) this.first;
        // The score is 1 only when the package type equals the request type or its alternative and
        // the package is both compatible with and supports the request; anything else scores 0, so
        // the result works as a yes/no match.
        if (!(test.type.equals(req.type) || test.type.equals(PackageUtils.alternativeType(req))) || 
         !test.isCompatible(context, req, false) || !test.supports(req)) {
            return 0;
        }
        return 1;
    }

    @Override
    public void run() {
        try {
            Connection connection = (Connection) this.first;
            ByteBuffer byteBuffer = (ByteBuffer) this.second;
            ReadableByteChannel readableByteChannel = connection.channel;
            int read;
            // A null channel is treated as end of stream, and readCount is then left unchanged.
            if (readableByteChannel != null) {
                connection.readCount++;
                read = readableByteChannel.read(byteBuffer);
            } else {
                read = -1;
            }
            Dispatcher dispatcher = connection.dispatcher;
            // Any count other than -1, including 0, is posted as a completed read; only -1 ends
            // the stream.
            if (read != -1) {
                dispatcher.post(new com.google.firebase.crashlytics.internal.concurrency.a_2(dispatcher, connection.requestInfo, byteBuffer, 10), "onReadCompleted");
                return;
            }
            Channel channel = connection.channel;
            if (channel != null) {
                channel.close();
            }
            // Only the caller that wins the 5 to 7 transition fires disconnect and success, so a
            // concurrent state change cannot produce a second onSucceeded.
            if (connection.state.compareAndSet(5, 7)) {
                connection.runTask(new ConnectionRunnable(connection, 2), "fireDisconnect");
                // Kind 1 selects the success branch of CallbackRunnable.
                dispatcher.postTerminal(new CallbackRunnable(dispatcher, connection.requestInfo, 1), "onSucceeded");
            }
        } catch (Throwable thrown) {
            // Channel read and close throw IOException, which run cannot declare, so the original
            // throwable is rethrown as is.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged from a method that does not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to a type variable is unchecked at run time, so the original throwable is
        // thrown without wrapping.
        throw (T) thrown;
    }
}
