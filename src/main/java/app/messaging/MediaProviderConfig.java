/*
 * Abstract ConfigEntry that holds a fixed key; each subclass supplies createProvider(Context) and
 * createSettings().
 */
package app.messaging;

import android.content.Context;

import app.config.ConfigEntry;

import player.base.PlayerSettings;
import player.provider.MediaProvider;

public abstract class MediaProviderConfig implements ConfigEntry {

    public abstract MediaProvider createProvider(Context context);

    public abstract PlayerSettings createSettings();

    /**
     * The key is set once in the constructor and never changes.
     */
    public final String key;

    public MediaProviderConfig(String key) {
        this.key = key;
    }
}
