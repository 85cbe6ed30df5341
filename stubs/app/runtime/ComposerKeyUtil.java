// Stands in for Compose runtime's changed-flag helper (updateChangedFlags): on restart, a parameter
// marked "different" becomes "same"; "same" and "static" stay.
package app.runtime;

public final class ComposerKeyUtil {
    private static final int LOW_BITS = 0x12492492;   // the "same" bit of each 3-bit parameter slot, slots 0..9 from bit 1
    private static final int HIGH_BITS = LOW_BITS << 1;
    private static final int OTHER_BITS = ~(LOW_BITS | HIGH_BITS);

    private ComposerKeyUtil() {
    }

    public static int normalizeFlags(int flags) {
        int low = flags & LOW_BITS;
        int high = flags & HIGH_BITS;
        return (flags & OTHER_BITS) | (low | (high >> 1)) | ((low << 1) & high);
    }
}
