// Stand-in for Gson's ReflectionHelper under its shrunk name; hands on to Gson's.
package reflection

import com.google.gson.internal.reflect.ReflectionHelper
import java.lang.reflect.Constructor

object ReflectionUtil {
    @JvmStatic
    fun describe(constructor: Constructor<*>): String = ReflectionHelper.constructorToString(constructor)
}
