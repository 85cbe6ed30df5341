// Stand-ins for the protobuf-lite that Tink shades, under the shrunk names the web view's merged DispatchHandler
// calls (ExtensionRegistryLite.a() is the empty registry, h_2 is ByteString: e copies a range in, i copies the bytes
// out). The served tink-android holds these classes under their full names only, so they are written here.
package com.google.crypto.tink.shaded.protobuf

import java.io.IOException

class ExtensionRegistryLite private constructor() {
    companion object {
        private val EMPTY = ExtensionRegistryLite()

        @JvmStatic
        fun a(): ExtensionRegistryLite = EMPTY
    }
}

class InvalidProtocolBufferException(message: String) : IOException(message)

class h_2 private constructor(private val bytes: ByteArray) {
    fun size(): Int = bytes.size

    fun i(): ByteArray = bytes.copyOf()

    companion object {
        @JvmField
        val EMPTY = h_2(ByteArray(0))

        @JvmStatic
        fun e(offset: Int, size: Int, bytes: ByteArray): h_2 = h_2(bytes.copyOfRange(offset, offset + size))
    }
}
