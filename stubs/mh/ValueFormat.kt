// Stands in for kotlinx.serialization's SerialFormat under its short name (mh is kotlinx.serialization's shrunk
// package: mh.b_2 is KSerializer): the served interface. TaggedDelegate kind 8 holds one.
package mh

typealias ValueFormat = kotlinx.serialization.SerialFormat
