// Stand-ins for kotlinx.serialization's generated descriptors as an enum serializer makes its own (compiled into
// the app): GeneratedShape a plugin-generated descriptor's elements, EnumShape an enum's.
package app.shapes

open class GeneratedShape(val serialName: String, val elementsCount: Int) {
    val names = ArrayList<String>()
    val optional = ArrayList<Boolean>()

    fun addElement(name: String, isOptional: Boolean) {
        names.add(name)
        optional.add(isOptional)
    }
}

class EnumShape(serialName: String, elementsCount: Int) : GeneratedShape(serialName, elementsCount)
