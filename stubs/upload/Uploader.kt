// Stand-in for Firebase transport's Uploader (compiled into the app; not on this class path): the event store it uploads from.
package upload

import persistence.SqliteEventStore

class Uploader(@JvmField val eventStore: SqliteEventStore)
