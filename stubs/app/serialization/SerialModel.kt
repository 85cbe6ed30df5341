// Stand-in for kotlinx.serialization's Serializable annotation under the name the settings DTOs use (a marker only).
package app.serialization

@Target(AnnotationTarget.CLASS)
annotation class SerialModel
