package analytics

import bd.DataSource

/** Analytics data read from [source]. */
class DataRepository(val source: DataSource)
