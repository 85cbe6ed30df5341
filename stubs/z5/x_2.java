// Stand-in for media3's RTSP client (compiled into the app; not on this class path)'s message utilities under their shrunk name: status and request line patterns, method names and codes, header value parsing.
package z5;

public final class x_2 {
    private static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY",
        "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    public static final java.util.regex.Pattern a = java.util.regex.Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    public static final java.util.regex.Pattern b = java.util.regex.Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final String h = "\r\n";

    public static String g(int method) {
        return METHODS[method];
    }

    public static int a(String method) {
        int code = java.util.Arrays.asList(METHODS).indexOf(method);
        if (code <= 0) throw new IllegalArgumentException(method);
        return code;
    }

    /** The method codes of a Public header; none without one. */
    public static java.util.List<Integer> b(String publicHeader) {
        java.util.List<Integer> codes = new java.util.ArrayList<>();
        if (publicHeader == null) return codes;
        for (String name : publicHeader.split(",\\s?")) codes.add(a(name.trim()));
        return codes;
    }

    /** The user info of a URI ("user:password"), or null. */
    public static Object d(android.net.Uri uri) {
        String info = uri.getUserInfo();
        return info != null && info.contains(":") ? info : null;
    }

    public static AuthInfo e(String challenge) {
        return new AuthInfo(challenge.startsWith("Digest") ? 2 : 1, challenge);
    }

    public static SessionInfo c(String header) {
        String[] parts = header.split(";");
        long timeoutMs = 60_000L;
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i].trim();
            if (part.startsWith("timeout=")) timeoutMs = Long.parseLong(part.substring(8)) * 1000L;
        }
        return new SessionInfo(parts[0], timeoutMs);
    }

    /** An authentication challenge: its scheme [a] (1 basic, 2 digest). */
    public static final class AuthInfo {
        public final int a;
        public final String challenge;

        AuthInfo(int scheme, String challenge) {
            a = scheme;
            this.challenge = challenge;
        }
    }

    /** A Session header: the id [i] and the timeout [e] in milliseconds. */
    public static final class SessionInfo {
        public final Object i;
        public final long e;

        SessionInfo(Object id, long timeoutMs) {
            i = id;
            e = timeoutMs;
        }
    }
}
