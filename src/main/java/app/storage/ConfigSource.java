/*
 * Declares accessors for settings, a title and a key-value store.
 */
package app.storage;

import settings.Settings;

public interface ConfigSource {
    Settings getSettings();

    String getTitle();

    KeyValueStore getStore();
}
