// Stand-in for Kotlin's ReadOnlyProperty (a property delegate's getter) under the names TaggedHolder implements.
package app.credentials

import android.content.Context
import reflection.PropertyRef

interface ValueCreator {
    fun createValue(thisRef: Context, property: PropertyRef): Any?
}
