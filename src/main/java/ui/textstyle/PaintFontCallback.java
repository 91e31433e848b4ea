/*
 * Wraps a caller's CameraPresence so that a late-loaded font is first applied to one TextPaint,
 * through the TextAppearance, before the caller is told; failures pass straight through.
 */
package ui.textstyle;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import presence.CameraPresence;

public final class PaintFontCallback extends CameraPresence {

    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint paint;
    public final CameraPresence delegate;

    public PaintFontCallback(
            TextAppearance appearance,
            Context context,
            TextPaint paint,
            CameraPresence delegate
    ) {
        this.appearance = appearance;
        this.context = context;
        this.paint = paint;
        this.delegate = delegate;
    }

    @Override
    public void onFontFailed(int reason) {
        delegate.onFontFailed(reason);
    }

    @Override
    public void onFontLoaded(Typeface typeface, boolean fromMemoryCache) {
        // Apply to the paint before notifying, so the delegate sees the paint already updated.
        appearance.applyFontToPaint(context, paint, typeface);
        delegate.onFontLoaded(typeface, fromMemoryCache);
    }

}
