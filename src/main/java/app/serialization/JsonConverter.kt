package app.serialization

import app.json.JsonFormat

/** A converter over the SDK graph's JSON; its members are not in the sources. */
class JsonConverter(val json: JsonFormat)
