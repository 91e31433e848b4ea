/*
 * Builds, once at class load, a map from font id to WebViewBundledFont for six bundled font
 * resources. Because it is a LinkedHashMap, the map keeps the list order. If two entries shared an
 * id, the later font would replace the earlier one but keep its position.
 */
package webview;

import app.util.CommonUtils;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import ru.telvolin.app.R;

import java.util.LinkedHashMap;

public abstract class BundledFonts
{
    public static final LinkedHashMap<String, WebViewBundledFont> fontsById;
    
    static {
        final Iterable iterable = CommonUtils.listOf(new WebViewBundledFont[] { new WebViewBundledFont("mts-text-regular", R.font.mts_text_regular), new WebViewBundledFont("mts-text-medium", R.font.mts_text_medium), new WebViewBundledFont("mts-wide-medium", R.font.mts_wide_medium), new WebViewBundledFont("mts-wide-bold", R.font.mts_wide_bold), new WebViewBundledFont("mts-compact-regular", R.font.mts_compact_regular), new WebViewBundledFont("mts-compact-medium", R.font.mts_compact_medium) });
        // The capacity is Kotlin's mapCapacity of the list size, or of 10 when the iterable is not
        // a collection, raised to at least 16. For six fonts the hint is below 16, so 16 is used.
        final int sizeHint = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        int capacity = sizeHint;
        if (sizeHint < 16) {
            capacity = 16;
        }
        final LinkedHashMap<String, WebViewBundledFont> map = new LinkedHashMap<>(capacity);
        for (final Object next : iterable) {
            map.put(((WebViewBundledFont)next).fontId, (WebViewBundledFont)next);
        }
        fontsById = map;
    }
}
