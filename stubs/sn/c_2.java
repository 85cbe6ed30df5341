// Stand-in for two classes under one shrunk name: a Compose traversal owner, and media3's RTSP headers builder
// (compiled into the app; not on this class path): header values by lower-cased name.
package sn;

public class c_2 {
    public final java.util.LinkedHashMap<String, java.util.List<String>> headers = new java.util.LinkedHashMap<>();

    public c_2(int kind) {}

    /** The headers of a request: user agent, session, sequence number. */
    public c_2(String userAgent, String session, int cseq) {
        if (userAgent != null) add("User-Agent", userAgent);
        if (session != null) add("Session", session);
        add("CSeq", String.valueOf(cseq));
    }

    /** Adds each "Name: value" line. */
    public void t(java.util.List<String> lines) {
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon > 0) add(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
        }
    }

    private void add(String name, String value) {
        headers.computeIfAbsent(name.toLowerCase(java.util.Locale.US), k -> new java.util.ArrayList<>()).add(value);
    }
}
