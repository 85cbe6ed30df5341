// Stand-in for kotlinx.serialization's SerialName annotation under its short name; read at run time for its value.
package mh

@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class h_2(val value: String)
