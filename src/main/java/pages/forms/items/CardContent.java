/*
 * Stores the arguments of a file cell so it can be rendered again with a Composer. invoke passes
 * the FileItem, both colours, elevation, radius, the enabled flag and the action to
 * renderFileCell, with the saved changed flags adjusted and the second flags value as stored. It
 * returns c0_2.a.
 */
package pages.forms.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;

import app.files.model.FileItem;

import dj.c0_2;

import sj.a_2;
import sj.n_2;

public final class CardContent implements n_2 {
    public final FileItem model;
    public final Color background;
    public final Color contentColor;
    public final float elevation;
    public final float radius;
    public final boolean enabled;
    public final a_2 onAction;
    public final int changedFlags;
    public final int flags;

    public CardContent(final FileItem model, final Color background, final Color contentColor, final float elevation, final float radius, final boolean enabled, final a_2 onAction, final int changedFlags, final int flags) {
        this.model = model;
        this.background = background;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.radius = radius;
        this.enabled = enabled;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object obj, final Object o) {
        // The Composer arrives as the first argument; the second must be an Integer or the cast
        // throws, and its value is not read.
        final Composer composer = (Composer)obj;
        ((Integer)o).intValue();
        final FileItem fileItem = this.model;
        final Color color = this.background;
        final Color contentColor = this.contentColor;
        final float elevation = this.elevation;
        final float radius = this.radius;
        final boolean enabled = this.enabled;
        final a_2 nodeFactory = this.onAction;
        // Only changedFlags has its lowest bit set and goes through updateChangedFlags; flags
        // reaches renderFileCell unchanged.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        FormAttributeFileCellKt.renderFileCell(fileItem, color, contentColor, elevation, radius, enabled, nodeFactory, composer, updateChangedFlags, this.flags);
        return c0_2.a;
    }
}
