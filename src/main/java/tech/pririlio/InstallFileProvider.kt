/*
 * Subclasses androidx FileProvider without overriding anything; RESERVED is a constant 0 exposed
 * to Java as a static field.
 */
package tech.pririlio

import androidx.core.content.FileProvider

class InstallFileProvider : FileProvider() {

    companion object {
        @JvmField
        val RESERVED: Int = 0
    }
}
