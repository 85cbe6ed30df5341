// Stand-in for kotlinx.serialization's Serializable annotation under the name app/brilera uses (a marker only: the
// classes it marks name their decompiled serializers, which their companions hand out).
package serialcore

@Target(AnnotationTarget.CLASS)
annotation class SerialModel
