// Stand-ins for Tink's proto serializations' variant mapping, under the names the web view's merged
// DispatchHandler calls: UrlHandler is XChaCha20-Poly1305's (both directions), PrefixVariants X-AES-GCM's.
package webview

import aead.Variant
import proto.OutputPrefixType
import java.security.GeneralSecurityException

object UrlHandler {
    @JvmStatic
    fun toOutputPrefixType(variant: Variant): OutputPrefixType = when (variant) {
        Variant.TINK -> OutputPrefixType.TINK
        Variant.CRUNCHY -> OutputPrefixType.CRUNCHY
        Variant.NO_PREFIX -> OutputPrefixType.RAW
    }

    @JvmStatic
    fun toVariant(type: OutputPrefixType): Variant = when (type) {
        OutputPrefixType.TINK -> Variant.TINK
        OutputPrefixType.CRUNCHY, OutputPrefixType.LEGACY -> Variant.CRUNCHY
        OutputPrefixType.RAW -> Variant.NO_PREFIX
        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + type.getNumber())
    }
}

object PrefixVariants {
    @JvmStatic
    fun toVariant(type: OutputPrefixType): Variant = when (type) {
        OutputPrefixType.TINK -> Variant.TINK
        OutputPrefixType.RAW -> Variant.NO_PREFIX
        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + type.getNumber())
    }
}
