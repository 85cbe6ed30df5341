// Stand-in for Compose (compiled into the app; not on this class path)'s TransformOrigin companion under its shrunk name: [b] the centre.
package d1;

public final class k0_2 {
    public static final long b = (Float.floatToRawIntBits(0.5f) & 0xffffffffL) << 32 | (Float.floatToRawIntBits(0.5f) & 0xffffffffL);
}
