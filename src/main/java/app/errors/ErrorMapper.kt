/*
 * Sends the outcome of a finished Result back over a ReplyChannel exactly once, formatted by the
 * integer select fixed at construction. invoke branches on select, then folds the result. On
 * success it sends a one-element list. On failure it always sends three elements. Each select
 * value unpacks one exception type (ApiException, ValidationException, NetworkException or
 * SignInException) into those slots; any other throwable gets its class name, toString text and a
 * cause-and-stack-trace string. Because the class implements a function type from Result to Unit,
 * an instance can be passed wherever such a callback is taken, and channel and select stay fixed
 * afterwards.
 */
package app.errors

import android.util.Log
import auth.signin.SignInException
import messaging.ReplyChannel
import network.NetworkException
import validation.ValidationException

/**
 * Replies to [channel] with the outcome of a [Result]: a one-element list on success,
 * or a list of code, message and details on failure.
 * [select] decides which exception type carries its own code and message and
 * whether the success value is passed on.
 */
class ErrorMapper (
    val channel: ReplyChannel,
    val select: Int
    ) : (Result<Any?>) -> Unit {

        /**
         * Each call sends exactly one reply, from either the success or the failure lambda of
         * fold; nothing is retried, so an exception thrown by channel.reply itself reaches whoever
         * called invoke.
         */
        override fun invoke(result: Result<Any?>) {
            // Select ranges: 0 to 11 unpack ApiException, 12 to 20 ValidationException, 21 to 26
            // NetworkException, and 27, 28 and every other value SignInException. The success
            // value is forwarded only for 4, 10, 14, 16, 17, 19, 21, 22, 25 and 28; every other
            // select replies with a lone null.
            when (select) {
                // Select 0 drops the success value: Result.success(42) still replies [null], so
                // the single element only signals that the work finished.
                0 -> result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ApiException) {
                                // The third slot is padded with null so an ApiException reply has
                                // three elements like the generic form, and a receiver can tell
                                // any failure from the one-element success reply by size alone.
                                listOf(exception.code, exception.body, null)
                            } else {
                                // Generic fallback, traced: IllegalStateException("boom") with no
                                // cause gives ["IllegalStateException",
                                // "java.lang.IllegalStateException: boom", "Cause: null,
                                // Stacktrace: ..."]. For an anonymous exception class, simpleName
                                // is an empty string.
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 1 behaves exactly like select 0: the success value is discarded and only
                // ApiException is unpacked.
                1 -> result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ApiException) {
                                // ApiException's code goes first and its body second, whatever
                                // their types; the list is List<Any?>, so the receiver sees them
                                // as they are.
                                listOf(exception.code, exception.body, null)
                            } else {
                                // The cause is interpolated with its own toString, or the word
                                // null when there is none. Android's Log.getStackTraceString
                                // returns an empty string when the chain contains an
                                // UnknownHostException, which leaves the text after "Stacktrace:"
                                // empty.
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 2 acknowledges success with [null] and unpacks ApiException on failure,
                // the same as select 0.
                2 -> result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ApiException) {
                                // A subclass of ApiException also passes the is check, so it is
                                // reported by its code and body rather than by its class name.
                                listOf(exception.code, exception.body, null)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 3 matches selects 0 to 2: value discarded, ApiException unpacked.
                3 -> result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ApiException) {
                                // For an ApiException the reply carries no class name or stack
                                // trace; only code and body identify the failure.
                                listOf(exception.code, exception.body, null)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 4 is the first to forward the success value: Result.success("id-7")
                // replies ["id-7"]. Result.success(null) replies [null], which cannot be told
                // apart from the acknowledgement the non-forwarding selects send.
                4 -> result.fold(
                    onSuccess = { value -> channel.reply(listOf(value)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ApiException) {
                                // The failure shape here is the same as in the non-forwarding
                                // ApiException selects; forwarding affects only the success reply.
                                listOf(exception.code, exception.body, null)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 5 returns to discarding the success value while still unpacking
                // ApiException.
                5 -> result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ApiException) {
                                listOf(exception.code, exception.body, null)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 6 acknowledges with [null] and unpacks ApiException.
                6 -> result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ApiException) {
                                listOf(exception.code, exception.body, null)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 7 behaves like select 6.
                7 -> result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ApiException) {
                                // Code and body are read from the exception at the moment of the
                                // reply, not captured earlier.
                                listOf(exception.code, exception.body, null)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 8 acknowledges with [null] and unpacks ApiException.
                8 -> result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ApiException) {
                                listOf(exception.code, exception.body, null)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 9 behaves like select 8.
                9 -> result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ApiException) {
                                listOf(exception.code, exception.body, null)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 10 forwards the success value, like select 4, and unpacks ApiException on
                // failure.
                10 -> result.fold(
                    onSuccess = { value -> channel.reply(listOf(value)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ApiException) {
                                // A forwarded success value that is itself a list still arrives
                                // wrapped, for example [[1, 2]], so the outer list on success
                                // always has one element.
                                listOf(exception.code, exception.body, null)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 11 is the last ApiException select; it discards the success value.
                11 -> result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ApiException) {
                                // A throwable of any other listed type, such as a
                                // ValidationException, is unpacked only if it is also an
                                // ApiException; otherwise it gets the generic three strings.
                                listOf(exception.code, exception.body, null)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // From select 12 on, ValidationException is the unpacked type. Its third slot
                // carries details instead of null, so all three slots may hold data.
                12 -> result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ValidationException) {
                                // The slot order is field, reason, details. A ValidationException
                                // whose details is null produces a list shaped like the
                                // ApiException form.
                                listOf(exception.field, exception.reason, exception.details)
                            } else {
                                // An ApiException raised under a ValidationException select is not
                                // unpacked unless it is also a ValidationException; it is
                                // described by class name, toString and stack trace.
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 13 acknowledges success with [null] and unpacks ValidationException.
                13 -> result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ValidationException) {
                                listOf(exception.field, exception.reason, exception.details)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 14 forwards the success value: Result.success(true) replies [true], while
                // select 13 would reply [null].
                14 -> result.fold(
                    onSuccess = { value -> channel.reply(listOf(value)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ValidationException) {
                                // The failure reply here does not depend on forwarding; it matches
                                // selects 12 and 13.
                                listOf(exception.field, exception.reason, exception.details)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 15 discards the success value.
                15 -> result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ValidationException) {
                                listOf(exception.field, exception.reason, exception.details)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Selects 16 and 17 both forward the success value and unpack ValidationException,
                // so they produce identical replies.
                16 -> result.fold(
                    onSuccess = { value -> channel.reply(listOf(value)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ValidationException) {
                                listOf(exception.field, exception.reason, exception.details)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 17 forwards the success value, like select 16.
                17 -> result.fold(
                    onSuccess = { value -> channel.reply(listOf(value)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ValidationException) {
                                listOf(exception.field, exception.reason, exception.details)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 18 discards the success value.
                18 -> result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ValidationException) {
                                // field and reason come first, so a receiver reading only two
                                // slots still gets the failing field and the reason.
                                listOf(exception.field, exception.reason, exception.details)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 19 forwards the success value and unpacks ValidationException.
                19 -> result.fold(
                    onSuccess = { value -> channel.reply(listOf(value)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ValidationException) {
                                listOf(exception.field, exception.reason, exception.details)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 20 is the last ValidationException select; it acknowledges with [null].
                20 -> result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is ValidationException) {
                                // Every failure reply in this class is a fresh three-element list
                                // built inside the failure lambda.
                                listOf(exception.field, exception.reason, exception.details)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // From select 21 on, NetworkException is the unpacked type. Select 21 also
                // forwards the success value.
                21 -> result.fold(
                    onSuccess = { value -> channel.reply(listOf(value)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is NetworkException) {
                                // A NetworkException fills status and detail; the third slot is
                                // null, matching the ApiException layout.
                                listOf(exception.status, exception.detail, null)
                            } else {
                                // For any other throwable the reply includes the full stack trace
                                // text, which can be long for deeply nested causes.
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 22 behaves like select 21: the value is forwarded and NetworkException is
                // unpacked.
                22 -> result.fold(
                    onSuccess = { value -> channel.reply(listOf(value)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is NetworkException) {
                                listOf(exception.status, exception.detail, null)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Selects 23 and 24 discard the success value and unpack NetworkException.
                23 -> result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is NetworkException) {
                                listOf(exception.status, exception.detail, null)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 24 behaves like select 23.
                24 -> result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is NetworkException) {
                                listOf(exception.status, exception.detail, null)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 25 forwards the success value, like selects 21 and 22.
                25 -> result.fold(
                    onSuccess = { value -> channel.reply(listOf(value)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is NetworkException) {
                                listOf(exception.status, exception.detail, null)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 26 is the last NetworkException select; it acknowledges with [null].
                26 -> result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is NetworkException) {
                                // status goes first and detail second, in the slots an
                                // ApiException uses for code and body.
                                listOf(exception.status, exception.detail, null)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // From select 27 on, SignInException is the unpacked type. Select 27 discards the
                // success value.
                27 -> result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is SignInException) {
                                // SignInException's code and reason fill the first two slots, with
                                // null padding the third.
                                listOf(exception.code, exception.reason, null)
                            } else {
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                // Select 28 forwards the success value and unpacks SignInException.
                28 -> result.fold(
                    onSuccess = { value -> channel.reply(listOf(value)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is SignInException) {
                                // Result.failure of a SignInException gives [code, reason, null];
                                // the same failure under select 28 and under select 27 produces
                                // the same list.
                                listOf(exception.code, exception.reason, null)
                            } else {
                                // The generic form is the same three-string layout in every
                                // branch, whatever type the select unpacks.
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
                else ->    result.fold(
                    onSuccess = { channel.reply(listOf(null)) },
                    onFailure = { exception ->
                        channel.reply(
                            if (exception is SignInException) {
                                // The else branch covers every select outside 0 to 28, for example
                                // -1 or 99, and it behaves exactly like select 27: value
                                // discarded, SignInException unpacked.
                                listOf(exception.code, exception.reason, null)
                            } else {
                                // Any throwable that is not a SignInException, including one
                                // raised by the work that produced this result, is reported with
                                // its class name, toString text and cause with stack trace.
                                listOf(
                                    exception::class.java.simpleName,
                                    exception.toString(),
                                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                                )
                            }
                        )
                    }
                )
            }
        }
    }
