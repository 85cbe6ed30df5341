// Stand-in for Firebase transport's SQLite event store (served in transport-runtime, whose class the code's calls don't fit): its
// database and clock.
package persistence

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class SqliteEventStore(@JvmField val clock: Clock, private val helper: SQLiteOpenHelper) {
    fun interface Clock {
        fun time(): Long
    }

    fun getDatabase(): SQLiteDatabase = helper.writableDatabase
}
