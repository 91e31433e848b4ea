/*
 * Static helpers that build small objects and store them in maps. One joins a prefix string with a
 * throwable, one wraps a new PolyBlock in a provider, and two put entries into a HashMap under an
 * Integer or a String key.
 */
package analytics;

import app.di.PolyBlock;
import app.di2.DoubleCheckProvider;
import app.di2.ScopedProvider;

import java.util.HashMap;

import encoding.ApiModel;

import screen.ScreenArgs;
import screen.ScreenDependencies;

import entries.ApiEntry;
import entries.NamedEntry;

public abstract class AnalyticsHelpers {
    public static String messageOf(String ex, Throwable e) {
        return new StringBuilder(ex).append(e).toString();
    }

    public static ScopedProvider createWrapper(ScreenDependencies screenDependencies, ScreenArgs screenArgs, int i) {
        // The PolyBlock always gets 8 as its fourth argument, and the object returned by
        // DoubleCheckProvider.wrap is handed back as a ScopedProvider.
        return DoubleCheckProvider.wrap(new PolyBlock(screenDependencies, screenArgs, i, 8));
    }

    public static void putEntry(int i, int i2, ApiModel apiModel, HashMap hashMap, Integer num) {
        // HashMap.put replaces any entry already under num, and a null num is accepted as a key.
        hashMap.put(num, new ApiEntry(i, i2, apiModel));
    }

    public static void putNamedEntry(int i, String str, HashMap hashMap, String str2) {
        hashMap.put(str2, new NamedEntry(i, str));
    }
}
