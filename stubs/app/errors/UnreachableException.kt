// Stand-in for Kotlin's KotlinNothingValueException under the name the Compose runtime code uses.
package app.errors

class UnreachableException(kind: Int) : RuntimeException()
