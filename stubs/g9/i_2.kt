// Stand-ins for an image decoding interface of a library compiled into the app (not on this class path) under
// its short names: the decoder's input, its result, and the decoder.
// Library: not named by the first commit; no use of it tells which library it is.
package g9

import android.graphics.Bitmap

class b_2

class c_2

interface i_2 {
    fun f(registry: b_2, realName: Bitmap, uncompiled: MutableMap<*, *>, mode: Int)

    fun b(input: b_2): c_2?
}
