/*
 * Picks one of several behaviours by the integer kind fixed at construction, with each dispatching
 * method switching on it. handleMessage unpacks a positional argument list, performs one WebView
 * or Android callback action, and answers on the reply channel with either a one-element result
 * list or an error triple built by errorList. The key methods convert XChaCha20-Poly1305 and
 * X-AES-GCM key objects to and from their protobuf forms. They reject wrong type URLs and versions
 * other than 0. createPrimitive and createProvider build runtime objects from a key or a context,
 * and kind is the only state the instance holds.
 */
package webview

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Message
import android.util.Log
import android.view.contentcapture.ContentCaptureSession
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import java.security.GeneralSecurityException
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import javax.crypto.Cipher

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.h_2

import serialization.ConversationTypingUpdate
import serialization.KeyCreator
import serialization.KeyProto
import serialization.KeyProtoInput
import serialization.KeySerialization
import serialization.KeysetWrapper
import serialization.MessageHandler
import serialization.OutputPrefixes
import serialization.PrimitiveCreator
import serialization.PrimitiveRegistry
import serialization.ReplyChannel

import proto.KeyMaterialType
import proto.KeyTemplateProto
import proto.XAesGcmKeyProto
import proto.XChaCha20Poly1305KeyFormatProto
import proto.XChaCha20Poly1305KeyProto

import core.KeyParameters
import core.Primitive

import aead.ResultWrapper
import aead.XAesGcmKey
import aead.XChaCha20Poly1305Key
import aead.XChaCha20Poly1305Parameters

import factories.ContextFactory
import factories.ProviderFactory
import handlers.ChannelHandler
import listeners.UrlListener
import core.Key
import secret.SecretBytes
import bytes.SecretBytesHolder
import ciphers.AesGcmSivCipherHolder
import flutter.FlutterError
import channels.ChannelErrors
import constants.Constants
import providers.KeyProvider
import providers.AesGcmProvider
import providers.ChaChaProvider
import legacy.LegacyProvider
import options.ProviderParams
import primitives.PrimitiveWrapper
import wrappers.KeyEntry
import keys.KeyAccessor
import keys.KeyValidator

/**
 * kind is read by handleMessage, parseKey, handleChannelMessage, createPrimitive and
 * createProvider; createKeyData, serializeKey and parseParameters ignore it. A kind matching no
 * listed case falls into each method's else branch, so it behaves like the last case there.
 */
class DispatchHandler(@JvmField val kind: Int) : MessageHandler, ConversationTypingUpdate, KeySerialization, KeyCreator, ChannelHandler, UrlListener, PrimitiveCreator, ProviderFactory, ContextFactory {

    /**
     * source is dropped; only kind is stored.
     */
    constructor(source: Any?, kind: Int) : this(kind)

    companion object {

        // Reads the cipher from AesGcmSivCipherHolder.localCipher. Both a null value and an
        // IllegalStateException from the holder surface as GeneralSecurityException, so callers
        // handle a single exception type.
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun getAesGcmSivCipher(): Cipher =
            try {
                AesGcmSivCipherHolder.localCipher.get() as Cipher?
                    ?: throw GeneralSecurityException("AES GCM SIV cipher is invalid.")
            } catch (e: IllegalStateException) {
                throw GeneralSecurityException("AES GCM SIV cipher is not available or is invalid.", e)
            }

        // These helpers cast without checking, so a null or mismatched argument throws at the call
        // site rather than returning.
        @JvmStatic
        fun asBiometricManager(obj: Any?): BiometricManager = obj as BiometricManager

        @JvmStatic
        fun asAuthenticationResult(obj: Any?): BiometricPrompt.AuthenticationResult = obj as BiometricPrompt.AuthenticationResult

        @JvmStatic
        fun asContentCaptureSession(obj: Any?): ContentCaptureSession = obj as ContentCaptureSession

        @JvmStatic
        fun getBiometricManagerClass(): Class<*> = BiometricManager::class.java

        // Builds the three-element error payload sent back over the channel. A FlutterError keeps
        // its own code, message and details, and any other throwable gives its simple class name,
        // its toString and a string with the cause and full stack trace. Example:
        // IllegalStateException("x") with no cause becomes ["IllegalStateException",
        // "java.lang.IllegalStateException: x", "Cause: null, Stacktrace: ..."].
        internal fun errorList(th: Throwable): List<Any?> =
            when (th) {
                is FlutterError -> listOf(th.code, th.message, th.details)
                else -> listOf(th.javaClass.simpleName, th.toString(), "Cause: " + th.cause + ", Stacktrace: " + Log.getStackTraceString(th))
            }
    }

    /**
     * Every branch reads positional arguments from a list. Success replies with a one-element list
     * (null or a value), which the receiver can tell apart from the three-element error list.
     */
    override fun handleMessage(message: Any?, reply: ReplyChannel) {
        when (this.kind) {
            23 -> {
                // Casts of the arguments sit outside the try, so a malformed argument list throws
                // here instead of producing an error reply.
                val target = (message as List<*>)[0] as Message
                val wrapped: List<Any?> = try {
                    // Delivers the Android Message to the handler it targets.
                    target.sendToTarget()
                    listOf(null)
                } catch (th: Throwable) {
                    errorList(th)
                }
                reply.send(wrapped)
            }

            24 -> {
                val certificate = (message as List<*>)[0] as Certificate
                val wrapped: List<Any?> = try {
                    // The checked CertificateEncodingException is wrapped so that the outer catch
                    // turns it into an error reply like any other failure. On success the reply
                    // carries the certificate's encoded bytes.
                    val encoded = try {
                        certificate.encoded
                    } catch (e: CertificateEncodingException) {
                        throw RuntimeException(e)
                    }
                    listOf(encoded)
                } catch (th: Throwable) {
                    errorList(th)
                }
                reply.send(wrapped)
            }

            25 -> {
                val callback = (message as List<*>)[0] as WebChromeClient.CustomViewCallback
                val wrapped: List<Any?> = try {
                    // Tells WebView that the custom view it was showing has been dismissed.
                    callback.onCustomViewHidden()
                    listOf(null)
                } catch (th: Throwable) {
                    errorList(th)
                }
                reply.send(wrapped)
            }

            27 -> {
                val list = message as List<*>
                val callback = list[0] as GeolocationPermissions.Callback
                // Arguments arrive in the order callback, origin, allow, retain; retain asks
                // WebView to remember the decision for that origin.
                val origin = list[1] as String
                val allow = list[2] as Boolean
                val retain = list[3] as Boolean
                val wrapped: List<Any?> = try {
                    callback.invoke(origin, allow, retain)
                    listOf(null)
                } catch (th: Throwable) {
                    errorList(th)
                }
                reply.send(wrapped)
            }

            else -> {
                // Any kind other than 23, 24, 25 and 27 lands here and grants a PermissionRequest,
                // turning the resource list into the array that grant takes.
                val list = message as List<*>
                val request = list[0] as PermissionRequest
                val resources = list[1] as List<String>
                val wrapped: List<Any?> = try {
                    request.grant(resources.toTypedArray())
                    listOf(null)
                } catch (th: Throwable) {
                    errorList(th)
                }
                reply.send(wrapped)
            }
        }
    }

    /**
     * Builds a key template with the XChaCha20-Poly1305 type URL, the default key format and an
     * output prefix type derived from the parameters' variant. parseParameters reads this form
     * back.
     */
    override fun createKeyData(keyParameters: KeyParameters): ReplyChannel {
        val parameters = keyParameters as XChaCha20Poly1305Parameters
        val builder = KeyTemplateProto.newBuilder()
        builder.setTypeUrl("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")
        builder.setValue(XChaCha20Poly1305KeyFormatProto.getDefaultInstance().e())
        builder.setOutputPrefixType(UrlHandler.toOutputPrefixType(parameters.variant))
        return ReplyChannel.create(builder.a() as KeyTemplateProto)
    }

    /**
     * kind 0 parses X-AES-GCM keys and every other kind parses XChaCha20-Poly1305 keys. Both
     * branches check the type URL first, throwing IllegalArgumentException on a mismatch, then
     * turn protobuf parse failures into GeneralSecurityException without attaching the cause.
     */
    override fun parseKey(serialization: KeyProtoInput): Key {
        val keyProto = serialization as KeyProto
        when (this.kind) {
            0 -> {
                if (keyProto.typeUrl != "type.googleapis.com/google.crypto.tink.XAesGcmKey") {
                    throw IllegalArgumentException("Wrong type URL in call to XAesGcmProtoSerialization.parseKey")
                }
                return try {
                    val parseFrom = XAesGcmKeyProto.parseFrom(keyProto.value, ExtensionRegistryLite.a())
                    // Only version 0 with exactly 32 key bytes is accepted; for example, a 16-byte
                    // key value fails here before any key object is built.
                    if (parseFrom.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    if (parseFrom.getKeyValue().size() != 32) {
                        throw GeneralSecurityException("Only 32 byte key size is accepted")
                    }
                    val variant = PrefixVariants.toVariant(keyProto.outputPrefixType)
                    // The salt size comes from the stored params and the variant from the output
                    // prefix type; the serialized idRequirement is passed through unchanged to the
                    // key.
                    val parameters = ResultWrapper.create(parseFrom.getParams().getSaltSize(), variant)
                    val bs = parseFrom.getKeyValue().i()
                    XAesGcmKey.create(parameters, SecretBytes(SecretBytesHolder.copyFrom(bs)), keyProto.idRequirement)
                } catch (unused: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing XAesGcmKey failed")
                }
            }

            else -> {
                if (keyProto.typeUrl != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
                    throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey")
                }
                val key = try {
                    val parseFrom2 = XChaCha20Poly1305KeyProto.parseFrom(keyProto.value, ExtensionRegistryLite.a())
                    // This branch checks only the version; it performs no key-length check of its
                    // own.
                    if (parseFrom2.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }

                    val variant = UrlHandler.toVariant(keyProto.outputPrefixType)
                    val bs = parseFrom2.getKeyValue().i()
                    XChaCha20Poly1305Key.create(variant, SecretBytes(SecretBytesHolder.copyFrom(bs)), keyProto.idRequirement)

                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
                }
                return key
            }
        }
    }

    /**
     * Reverses the XChaCha20 branch of parseKey. It puts the raw key bytes into a key proto,
     * serializes it, and packs it as symmetric key material under the same type URL with the
     * variant's output prefix type and the key's idRequirement, so parseKey can read it back.
     */
    override fun serializeKey(o: Key): KeyProto {
        val key = o as XChaCha20Poly1305Key

        val builder = XChaCha20Poly1305KeyProto.newBuilder()
        val bs = (key.keyBytes.bytes as SecretBytesHolder).toByteArray()
        val keyValue = h_2.e(0, bs.size, bs)
        builder.d()
        XChaCha20Poly1305KeyProto.setKeyValue(builder.e as XChaCha20Poly1305KeyProto, keyValue)
        val value = (builder.a() as XChaCha20Poly1305KeyProto).e()
        val outputPrefixType = UrlHandler.toOutputPrefixType(key.parameters.variant)
        val idRequirement = key.idRequirement

        return KeyProto.create("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", value, KeyMaterialType.SYMMETRIC, outputPrefixType, idRequirement)
    }

    // The reply is only checked; its result is not passed on.
    override fun handleChannelMessage(response: Any?) {
        // kind 26 reports on the download-start channel and every other kind on the JavaScript
        // channel postMessage. A non-list reply means the channel could not be reached.
        when (this.kind) {
            26 -> if (response is List<*>) {
                if (response.size > 1) {
                    // A list longer than one element is read as [code, message, details]. For
                    // example, ["e", "bad", null] gives a failure with code e, while [null] or an
                    // empty list counts as success.
                    Result.failure<Unit>(FlutterError(response[0] as String, response[1] as String, response[2] as String?))
                } else {
                    Result.success(Unit)
                }
            } else {
                ChannelErrors.createConnectionError(
                    "dev.flutter.pigeon.webview_flutter_android.DownloadListener.onDownloadStart",
                    "channelName",
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.DownloadListener.onDownloadStart'.",
                    "")
            }
            else -> {
                if (response is List<*>) {
                    if (response.size > 1) {
                        Result.failure<Unit>(FlutterError(response[0] as String, response[1] as String, response[2] as String?))
                    } else {
                        Result.success(Unit)
                    }
                } else ChannelErrors.createConnectionError(
                    "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                    "channelName",
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage'.",
                    "")
            }
        }
    }

    override fun onUrl(it: String) {
        Constants.DEFAULT
    }

    /**
     * Always returns false, whatever the five arguments are.
     */
    override fun shouldHandle(v: Int, x: Int, a: Int, b: Int, c: Int) = false

    /**
     * Reverses createKeyData by checking the type URL and quoting the received URL in the error.
     * It then parses the key format, accepts version 0 only, and keeps just the variant taken from
     * the output prefix type.
     */
    override fun parseParameters(parameters: ReplyChannel): KeyParameters {
        val keyTemplate = parameters.keyTemplate as KeyTemplateProto
        if (keyTemplate.getTypeUrl() != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
            throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseParameters: ${keyTemplate.getTypeUrl()}")
        }
        val parseFrom = try {
            XChaCha20Poly1305KeyFormatProto.parseFrom(keyTemplate.getValue(), ExtensionRegistryLite.a())
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", e)
        }
        if (parseFrom.getVersion() != 0) {
            throw GeneralSecurityException("Only version 0 parameters are accepted")
        }
        return XChaCha20Poly1305Parameters(UrlHandler.toVariant(keyTemplate.getOutputPrefixType()))
    }

    /**
     * kind 17 validates the key parameters and wraps the raw key bytes together with the key's
     * output prefix. Any other kind looks up a key manager by type URL in the registry, builds the
     * primitive from the serialized value, and pairs it with prefix bytes chosen below.
     */
    override fun createPrimitive(keysetWrapper: Key): Any =
        when (kind) {
            17 -> {
                val keyAccessor = keysetWrapper as KeyAccessor
                KeyValidator.validate(keyAccessor.parameters)
                PrimitiveWrapper((keyAccessor.keyBytes.bytes as SecretBytesHolder).toByteArray(), keyAccessor.outputPrefix)
            }
            else -> {
                val serialization = (keysetWrapper as KeysetWrapper).serialization
                KeysetWrapper.validate(serialization)
                val idRequirement = serialization.idRequirement
                val primitive = PrimitiveRegistry.registry.getKeyManager(Primitive::class.java, serialization.typeUrl).getPrimitive(serialization.value) as Primitive
                val outputPrefixType = serialization.outputPrefixType
                // Prefix bytes chosen by the output prefix type's ordinal
                val prefix: ByteArray = when (outputPrefixType.ordinal) {
                    // Ordinals 2 and 4 share the legacy prefix and ordinal 3 gets the empty
                    // prefix. Ordinal 0, or any ordinal above 4, is rejected with the type's
                    // number in the message.
                    1 -> OutputPrefixes.tinkPrefix(idRequirement).toByteArray()
                    2 -> OutputPrefixes.legacyPrefix(idRequirement).toByteArray()
                    3 -> OutputPrefixes.EMPTY.toByteArray()
                    4 -> OutputPrefixes.legacyPrefix(idRequirement).toByteArray()
                    else -> throw GeneralSecurityException("unknown output prefix type " + outputPrefixType.getNumber())
                }
                KeyEntry(primitive, outputPrefixType, prefix)
            }
        }

    /**
     * kind 19 yields LegacyProvider and 20 yields AesGcmProvider. Every other kind, not just one
     * value, yields ChaChaProvider, and any exception a constructor throws propagates to the
     * caller.
     */
    @Throws(Exception::class)
    fun createProvider(context: Context, providerParams: ProviderParams): KeyProvider =
        when (kind) {
            19 -> LegacyProvider(context, providerParams)
            20 -> AesGcmProvider(context, providerParams)
            else -> ChaChaProvider(context, providerParams)
        }
}
