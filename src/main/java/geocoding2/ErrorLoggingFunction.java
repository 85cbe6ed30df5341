/*
 * Adapts one Function1 to many error-reporting callbacks, choosing behavior by the kind fixed at
 * construction. For every kind but 6 the input must be a Result. A success is ignored and Unit is
 * returned. A Failure has its Throwable extracted and passed, with a type label and the owner, to
 * one of two loggers. Kinds 0 to 5 use ErrorLog; kinds 7 to 28 and any other value use
 * WebViewErrorLogger. Kind 6 instead treats owner as ErrorCodes and turns an Integer index into
 * text.
 */
package geocoding2;

import cg.Failure;
import cg.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import oh.ErrorCodes;

import zf.WebViewErrorLogger;

public final class ErrorLoggingFunction implements Function1 {
    /**
     * Selects the branch in invoke and never changes, so one instance always behaves the same way.
     */
    public final int kind;
    /**
     * Passed unchanged to the logger in every logging kind; only kind 6 casts it, to ErrorCodes,
     * so for that kind it must be one.
     */
    public final Object owner;

    /**
     * Arguments arrive as owner then kind, the reverse of the field order.
     */
    public ErrorLoggingFunction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object input) {
        // Each case returns directly, so nothing falls through; values outside 0 to 28, negatives
        // included, reach the default branch.
        switch (kind) {
            case 0: {
                // The cast throws ClassCastException for a non-Result input; value holds either
                // the success payload or a Failure wrapper.
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        // exceptionOf pulls the Throwable out of the Failure, so the logger
                        // receives the error that was actually raised.
                        Throwable exception = Result.exceptionOf(result);
                        {
                            // Kind 0 reports under the Address label, with owner passed alongside
                            // the exception.
                            ErrorLog.log("Address", owner, exception);
                        }
                    }
                }
            }
            // Unit is returned for success and failure alike, so the caller cannot tell the
            // outcomes apart.
            return Unit.INSTANCE;

            // Kind 1 logs failures under GeographicBounds through ErrorLog; a success passes
            // silently.
            case 1: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            ErrorLog.log("GeographicBounds", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 2 follows the same pattern under the Build label.
            case 2: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            ErrorLog.log("Build", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 3 reports GeocodeListener failures through ErrorLog.
            case 3: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            ErrorLog.log("GeocodeListener", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 4 reports Geocoder failures through ErrorLog.
            case 4: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            ErrorLog.log("Geocoder", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 5, labelled Locale, is the last kind routed to ErrorLog.
            case 5: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            ErrorLog.log("Locale", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 6 is the only branch that takes no Result and returns text instead of Unit.
            case 6: {
                // The input must be a non-null Integer: null fails on unboxing with
                // NullPointerException, and other types fail the cast.
                int index = (Integer) input;
                // Builds code, colon, space, entry name, e.g. code 4 with entry name X gives "4:
                // X"; both lookups use the same index, and no range check happens here.
                return ((ErrorCodes) owner).getCode(index) + ": " + ((ErrorCodes) owner).getEntry(index).getName();
            }

            // Kind 7 opens the WebViewErrorLogger group, which runs through kind 28 and the
            // default; its label is WebResourceRequest.
            case 7: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("WebResourceRequest", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 8 labels failures GeolocationPermissionsCallback; a success returns Unit
            // without logging.
            case 8: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("GeolocationPermissionsCallback", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 9 logs failures as WebResourceResponse.
            case 9: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("WebResourceResponse", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 10 logs failures as HttpAuthHandler.
            case 10: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("HttpAuthHandler", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 11 logs failures as AndroidMessage.
            case 11: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("AndroidMessage", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 12 logs failures as ClientCertRequest.
            case 12: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("ClientCertRequest", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 13 logs failures as PrivateKey.
            case 13: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("PrivateKey", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 14 logs failures as X509Certificate.
            case 14: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("X509Certificate", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 15 logs failures as SslErrorHandler.
            case 15: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("SslErrorHandler", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 16 logs failures as SslError, a label separate from SslErrorHandler in kind 15.
            case 16: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("SslError", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 17 logs failures as SslCertificateDName.
            case 17: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("SslCertificateDName", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 18 logs failures as WebViewClient.
            case 18: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("WebViewClient", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 19 logs failures as SslCertificate.
            case 19: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("SslCertificate", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 20 logs failures as Certificate.
            case 20: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("Certificate", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 21 logs failures as WebResourceError.
            case 21: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("WebResourceError", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;
            // Kind 22 logs failures as WebResourceErrorCompat, a label distinct from kind 21's.
            case 22: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("WebResourceErrorCompat", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 23 logs failures as WebViewPoint.
            case 23: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("WebViewPoint", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 24 logs failures as ConsoleMessage.
            case 24: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("ConsoleMessage", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 25 logs failures as CookieManager.
            case 25: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("CookieManager", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 26 logs failures as WebView.
            case 26: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("WebView", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 27 logs failures as WebSettings.
            case 27: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("WebSettings", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Kind 28 logs failures as JavaScriptChannel, the last explicitly numbered kind.
            case 28: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("JavaScriptChannel", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;

            // Every unmatched kind, negative or above 28, is logged as DownloadListener, and its
            // input must still be a Result.
            default: {
                Object result = ((Result) input).value;
                {
                    if (result instanceof Failure) {
                        Throwable exception = Result.exceptionOf(result);
                        {
                            WebViewErrorLogger.log("DownloadListener", owner, exception);
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        }
    }
}
