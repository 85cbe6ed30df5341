// Stand-in for Gson's ObjectConstructor and UnsafeAllocator under the shrunk names the merged handler uses;
// the allocator hands on to Gson's.
package construct

import com.google.gson.internal.UnsafeAllocator

/** Makes one instance of the type it was built for. */
interface InstanceFactory {
    fun create(): Any?
}

/** Allocates an instance of a class without running any constructor. */
class Allocators private constructor() {
    fun allocate(type: Class<*>): Any = UnsafeAllocator.INSTANCE.newInstance(type)

    companion object {
        @JvmField
        val DEFAULT = Allocators()
    }
}
