// Stand-in for the config-update flow's channel (Firebase (not served) Remote Config).
package channels;

public class ConfigHolder {
    public final java.util.List<Object> updates = new java.util.ArrayList<>();
}
