// Stand-in for Firebase transport's Uploader (served in transport-runtime, whose class the code's calls don't fit): the event store it uploads from.
package upload

import persistence.SqliteEventStore

class Uploader(@JvmField val eventStore: SqliteEventStore)
