// Stand-in for media3's RTSP client (compiled into the app; not on this class path)'s RTP-Info parser under its shrunk name: each track's fields, by name.
package z5;

public final class a0_2 {
    public static nc.g1_2 a(android.net.Uri session, String rtpInfo) {
        java.util.List<Object> timings = new java.util.ArrayList<>();
        for (String track : rtpInfo.split(",")) {
            java.util.Map<String, String> fields = new java.util.LinkedHashMap<>();
            for (String field : track.split(";")) {
                int eq = field.indexOf('=');
                if (eq > 0) fields.put(field.substring(0, eq).trim(), field.substring(eq + 1).trim());
            }
            timings.add(fields);
        }
        return new nc.g1_2(timings);
    }
}
