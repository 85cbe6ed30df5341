// Stands in for kotlinx.serialization's Json under its short name: the served class.
package format

typealias Json = kotlinx.serialization.json.Json
