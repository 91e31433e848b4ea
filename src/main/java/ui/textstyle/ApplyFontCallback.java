package ui.textstyle;

import android.graphics.Typeface;

import fonttarget.FontTarget;

import presence.CameraPresence;

/**
 * Font callback that hands the loaded font to the font target
 * kept in the holder.
 */
public final class ApplyFontCallback extends CameraPresence {

    /**
     * When set, loading results are ignored.
     */
    public boolean cancelled;

    public final Typeface typeface;
    public final androidx.core.view.c_2 target;

    /**
     * @param holder   holder of the font target object
     * @param typeface font applied when loading fails
     */
    public ApplyFontCallback(androidx.core.view.c_2 holder, Typeface typeface) {
        // The fallback is applied only by onFontFailed; a successful load applies the typeface
        // passed to onFontLoaded.
        this.typeface = typeface;
        this.target = holder;
    }

    /**
     * Handles font loading failure event by applying the fallback typeface.
     */
    @Override public void onFontFailed(int reason) { if (!cancelled) {
        FontTarget fontTarget = (FontTarget)target.b;
        // Pending is cleared only when the target accepts the new typeface; a cancelled callback
        // changes nothing.
        if ( fontTarget.updateTypeface(typeface) ) {
            fontTarget.setPending(false);
        }
    } }

    /**
     * Handles successful font loading event by applying the loaded typeface.
     */
    @Override public void onFontLoaded(
            Typeface typeface,
            boolean fromMemoryCache
    ) { if (!cancelled) {
        FontTarget fontTarget = (FontTarget)target.b;
        // This is the loaded parameter, which shadows the fallback field.
        if ( fontTarget.updateTypeface(typeface) ) {
            fontTarget.setPending(false);
        }
    } }

}
