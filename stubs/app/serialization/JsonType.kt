// Stand-in for kotlinx.serialization's KSerializer under the name the settings DTOs use; it is a KSerializer.
package app.serialization

import kotlinx.serialization.KSerializer

interface JsonType<T> : KSerializer<T>
