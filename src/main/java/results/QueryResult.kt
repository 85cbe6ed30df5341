package results

/** What a query answers: its values by name. */
data class QueryResult(val values: Map<String, Any?> = emptyMap())
