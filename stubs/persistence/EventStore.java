// Stands in for the transport runtime's SQLite event store (served in transport-runtime, whose class the code's calls don't fit) with the members the merged
// cronet.DispatchTask calls: its database (tables events and event_metadata), batch loading, dropped-event
// counts.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import builders.EventBuilder;
import logging.Reason;
import transport.Priority;

public final class EventStore {
    public final SQLiteDatabase database;
    public final Limits limits;
    /** Dropped events per transport name and reason. */
    public final Map<String, Integer> dropped = new HashMap<>();

    public EventStore(SQLiteDatabase database, Limits limits) {
        this.database = database;
        this.limits = limits;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void recordDropped(int count, Reason reason, String transportName) {
        dropped.merge(transportName + "/" + reason, count, Integer::sum);
    }

    /** Loads up to limit events of the context's backend and tier, oldest first. */
    public ArrayList<EventRecord> loadEvents(SQLiteDatabase db, Priority priority, int limit) {
        ArrayList<EventRecord> records = new ArrayList<>();
        try (Cursor cursor = db.query("events", new String[]{"_id"}, "backend_name = ? AND priority = ?",
                new String[]{priority.backendName, String.valueOf(priority.tier.ordinal())}, null, null, "_id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                records.add(new EventRecord(cursor.getLong(0), priority, new EventBuilder.Event(new HashMap<>())));
            }
        }
        return records;
    }

    /** The ids as an SQL list: "(3,7,9)". */
    public static String toIdList(Iterable<?> ids) {
        StringBuilder list = new StringBuilder("(");
        for (Object id : ids) {
            list.append(list.length() > 1 ? "," : "").append(id);
        }
        return list.append(')').toString();
    }
}
