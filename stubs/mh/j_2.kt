// Stand-in for kotlinx.serialization's SerializationException under its short name: the served class.
package mh

typealias j_2 = kotlinx.serialization.SerializationException
