package serialization

import kotlinx.serialization.json.Json

/** The JSON a storage keeps its values in. */
class JsonSerializer(val json: Json)
