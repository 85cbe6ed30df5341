// Stand-ins for kotlinx.serialization.json pieces under the names the merged dispatcher uses: the Json format and
// the JsonNames annotation (served).
package app.json

typealias JsonFormat = kotlinx.serialization.json.Json

@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
typealias AlternativeNames = kotlinx.serialization.json.JsonNames
