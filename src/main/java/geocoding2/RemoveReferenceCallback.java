/*
 * Logs an error under the PigeonProxyApiRegistrar tag when a Result holds a Failure, naming the
 * identifier given at construction; a success returns Unit silently. Both branches of the kind
 * switch run identical code, so every kind value behaves the same.
 */
package geocoding2;

import android.util.Log;

import cg.Failure;
import cg.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemoveReferenceCallback implements Function1 {
    public final int kind;
    public final long identifier;

    public RemoveReferenceCallback(long identifier, int kind) {
        this.kind = kind;
        this.identifier = identifier;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0: {
                // A non-Result input throws ClassCastException; only the identifier is logged,
                // never the failure's exception.
                Object value = ((Result) input).value;
                {
                    if (!(value instanceof Failure)) {
                        return Unit.INSTANCE;
                    }
                    String tag = "PigeonProxyApiRegistrar";
                    StringBuilder sb = new StringBuilder();
                    sb.append("Failed to remove Dart strong reference with identifier: ");
                    // The long is appended as decimal text, e.g. 42 makes the message end in
                    // "identifier: 42".
                    sb.append(this.identifier);
                    Log.e(tag, sb.toString());
                    return Unit.INSTANCE;
                }
            }

            default: {
                Object value = ((Result) input).value;
                {
                    if (!(value instanceof Failure)) {
                        return Unit.INSTANCE;
                    }
                    String tag = "PigeonProxyApiRegistrar";
                    StringBuilder sb = new StringBuilder();
                    sb.append("Failed to remove Dart strong reference with identifier: ");
                    sb.append(this.identifier);
                    Log.e(tag, sb.toString());
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
