package converter

import kotlinx.serialization.json.Json

/** The converter over [json], as the dependency factory makes it. */
fun JsonConverter(json: Json) = app.converter.JsonConverter(rh.c_2(json), 0)
