// kotlinx.serialization JSON's descriptor schema cache key under its short name.
package keys

class Key
