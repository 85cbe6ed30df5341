/*
 * Carries a text and a Long timestamp, both set once in the constructor; Companion hands out
 * ErrorLog.INSTANCE as serializer.
 */
package requests;

import org.jetbrains.annotations.NotNull;

@mh.i_2
public final class StatusPayload {

    @NotNull
    public static final ContinuationCompanionHolder Companion = new ContinuationCompanionHolder();
    public final String text;
    public final Long timestamp;

    /**
     * Both low bits of seen must be set: seen 3 passes, while seen 1 gives 1 & 3 = 1, not 3, so
     * qh.s0_2.i runs with ErrorLog's descriptor.
     */
    public StatusPayload(int seen, String text, Long timestamp) {
        // Both properties are required.
        if (3 != (seen & 3)) {
            qh.s0_2.i(seen, 3, ErrorLog.INSTANCE.getDescriptor());
            throw null;
        }
        this.text = text;
        this.timestamp = timestamp;
    }
}
