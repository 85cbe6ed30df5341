/*
 * Limits Java deserialization to a fixed set of class names by checking each class descriptor in
 * resolveClass before the standard lookup runs.
 */
package app.messaging2

import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectStreamClass

class AllowListObjectInputStream(inputStream: InputStream) : ObjectInputStream(inputStream) {
    @Throws(IOException::class, ClassNotFoundException::class)
    override fun resolveClass(osc: ObjectStreamClass?): Class<*> {
        val allowList = setOf(
            "java.util.Arrays\$ArrayList",
            "java.util.ArrayList",
            "java.lang.String",
            "[Ljava.lang.String;",
        )

        // A null descriptor, or one with a null name, skips the check and goes straight to the
        // superclass.
        osc?.let {
            if (osc.name != null && !allowList.contains(osc.name)) {
                throw ClassNotFoundException(osc.name)
            }
        }

        return super.resolveClass(osc)
    }
}
