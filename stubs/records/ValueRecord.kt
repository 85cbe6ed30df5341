// A library's value that a converter takes, under its short name; its body is not in the sources.
package records

open class ValueRecord
