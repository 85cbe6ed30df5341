/*
 * Answers one message by reading a single property of an android.location.Address, picked by the
 * selector fixed at construction. The reply is a one-element list holding the value, or a
 * three-element error list built by wrapError. handleMessage first casts the message to a list
 * whose first element is the Address; selector 0 also reads a Long line index from the second
 * element. The casts run before each try block, so a badly shaped message throws out of
 * handleMessage and no reply is sent.
 */
package geocoding2

import android.location.Address
import android.util.Log

import channel.ReplyChannel

import handler.MessageHandler

import geocoding.GeocodingApi

// Answers getter calls on an Address; the selector picks which property is read.
class AddressGetterHandler(val api: GeocodingApi, val selector: Int) : MessageHandler {
    /**
     * Each branch calls reply.reply once, after its try/catch. A receiver can tell the outcomes
     * apart by size: success is [value] and failure is [code, message, details].
     */
    override fun handleMessage(message: Any?, reply: ReplyChannel) {
        // Selectors 0 to 18 each map to one getter. Any other value, including negatives and 19 or
        // more, falls through to the else branch, which reads hasLatitude.
        when (this.selector) {
            0 -> {
                // If message is null or not a List, this cast throws before the try. If the list
                // is empty, args[0] throws. In both cases the exception reaches the caller and the
                // channel gets no reply.
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val lineArg = args[1] as Long
                val wrapped: List<Any?> = try {
                    // Android returns null for an index above getMaxAddressLineIndex, which
                    // replies [null]. A negative index throws IllegalArgumentException, which
                    // reaches the channel through wrapError.
                    listOf(addressArg.getAddressLine(lineArg.toInt()))
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            1 -> {
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val wrapped: List<Any?> = try {
                    // This only reports whether a longitude was set. Reading the longitude itself
                    // under selector 9 throws when it was never set.
                    listOf(addressArg.hasLongitude())
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            2 -> {
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val wrapped: List<Any?> = try {
                    // This and the other string getters may return null. The reply is then [null],
                    // which is still a one-element success list and not an error.
                    listOf(addressArg.adminArea)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            3 -> {
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val wrapped: List<Any?> = try {
                    listOf(addressArg.countryCode)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            4 -> {
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val wrapped: List<Any?> = try {
                    listOf(addressArg.countryName)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            5 -> {
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val wrapped: List<Any?> = try {
                    listOf(addressArg.featureName)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            6 -> {
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val wrapped: List<Any?> = try {
                    // Android throws IllegalStateException here when no latitude was set.
                    // wrapError turns it into ["IllegalStateException", ...]. Callers can check
                    // first with the else branch, which reads hasLatitude.
                    listOf(addressArg.latitude)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            7 -> {
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val wrapped: List<Any?> = try {
                    // The Locale object itself is placed in the reply, not a language tag or
                    // string.
                    val listReply = addressArg.locale
                    listOf(listReply)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            8 -> {
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val wrapped: List<Any?> = try {
                    listOf(addressArg.locality)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            9 -> {
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val wrapped: List<Any?> = try {
                    listOf(addressArg.longitude)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            10 -> {
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val wrapped: List<Any?> = try {
                    // The Int is widened to Long to match the Long index that selector 0 accepts.
                    // An address with two lines gives 1L, and one with no lines gives -1L.
                    listOf(addressArg.getMaxAddressLineIndex().toLong())
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            11 -> {
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val wrapped: List<Any?> = try {
                    listOf(addressArg.phone)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            12 -> {
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val wrapped: List<Any?> = try {
                    listOf(addressArg.postalCode)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            13 -> {
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val wrapped: List<Any?> = try {
                    listOf(addressArg.premises)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            14 -> {
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val wrapped: List<Any?> = try {
                    listOf(addressArg.subAdminArea)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            15 -> {
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val wrapped: List<Any?> = try {
                    listOf(addressArg.subLocality)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            16 -> {
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val wrapped: List<Any?> = try {
                    listOf(addressArg.subThoroughfare)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            17 -> {
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val wrapped: List<Any?> = try {
                    listOf(addressArg.thoroughfare)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            18 -> {
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val wrapped: List<Any?> = try {
                    listOf(addressArg.url)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            else -> {
                val args = message as List<Any?>
                val addressArg = args[0] as Address
                val wrapped: List<Any?> = try {
                    // This is the default for every selector outside 0 to 18, so an unexpected
                    // selector still gets a Boolean answer rather than an error.
                    listOf(addressArg.hasLatitude())
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
        }
    }

    // Encodes a failure as [code, message, details] for the reply.
    private fun wrapError(exception: Throwable): List<Any?> {
        // A GeocodingError passes through its own code, message and details unchanged.
        return if (exception is GeocodingError) {
            listOf(exception.code, exception.message, exception.details)
        } else {
            // Any other throwable uses its simple class name as the code and toString() as the
            // message. The details join the cause with the full stack trace. An exception with no
            // cause gives details that begin "Cause: null, Stacktrace: ".
            listOf(
                exception.javaClass.simpleName,
                exception.toString(),
                "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
            )
        }
    }
}
