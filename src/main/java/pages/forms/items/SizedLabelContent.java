/*
 * Stores a label's width, height, padding, title and subtitle. On invoke it passes them with the
 * Composer to FormLabel and returns c0_2.a.
 */
package pages.forms.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dj.c0_2;

import sj.n_2;

public final class SizedLabelContent implements n_2 {
    public final float width;
    public final float height;
    public final float padding;
    public final String title;
    public final String subtitle;
    public final int changedFlags;

    public SizedLabelContent(final float width, final float height, final float padding, final String title, final String subtitle, final int changedFlags) {
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.title = title;
        this.subtitle = subtitle;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object obj, final Object o) {
        // The Integer argument is only checked by the cast; its value is not read.
        final Composer composer = (Composer)obj;
        ((Integer)o).intValue();
        final float width = this.width;
        final float height = this.height;
        final float padding = this.padding;
        // Only the flags are transformed; the sizes and both strings pass through as stored.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        FormLabelKt.FormLabel(width, height, padding, this.title, this.subtitle, composer, updateChangedFlags);
        return c0_2.a;
    }
}
