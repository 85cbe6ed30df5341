// Stand-in for OkHttp's Util under its shrunk name: [a] the empty byte array.
package vh;

public final class b_2 {
    public static final byte[] a = new byte[0];
}
