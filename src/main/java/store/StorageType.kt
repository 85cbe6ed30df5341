package store

import kotlinx.serialization.json.Json

/** How a storage keeps its values: as JSON made with [json]. */
class StorageType(val json: Json)
