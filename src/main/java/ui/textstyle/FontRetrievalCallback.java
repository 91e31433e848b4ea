/*
 * Forwards font-resource retrieval results to a CameraPresence, first recording them on the shared
 * TextAppearance.
 */
package ui.textstyle;

import android.graphics.Typeface;

import fontres.FontCallback;

import presence.CameraPresence;

/**
 * Callback used when fetching a font resource for a text appearance.
 */
public final class FontRetrievalCallback extends FontCallback {

    public final TextAppearance appearance;
    public final CameraPresence callback;

    public FontRetrievalCallback(
            TextAppearance appearance,
            CameraPresence callback
    ) {
        this.appearance = appearance;
        this.callback = callback;
    }

    @Override public void onFontRetrievalFailed(int reason) {
        // Set on failure too, so later fetchFont calls reuse resolvedTypeface instead of retrying.
        appearance.fontResolved = true;
        callback.onFontFailed(reason);
    }

    @Override public void onFontRetrieved(Typeface typeface) {
        // Restyle with textStyle and cache before notifying; false reports a fresh load, not a
        // memory-cache hit.
        appearance.resolvedTypeface = Typeface.create(typeface, appearance.textStyle);
        appearance.fontResolved = true;
        callback.onFontLoaded(
            appearance.resolvedTypeface, false
        );
    }

}
