/*
 * Stores the arguments of a file cell container so it can be composed again. invoke passes the
 * modifier, the colour as a long, width, height and the content lambda to
 * FormAttributeFileCellContainer along with the Composer. It returns c0_2.a.
 */
package pages.forms.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dj.c0_2;

import sj.n_2;
import sj.o_2;

public final class ModifiedBlock implements n_2 {
    public final Modifier modifier;
    public final long color;
    public final float width;
    public final float height;
    public final o_2 content;
    public final int changedFlags;
    /**
     * Passed through unchanged, unlike changedFlags, which gets its lowest bit set and goes
     * through updateChangedFlags first.
     */
    public final int flags;

    public ModifiedBlock(final Modifier modifier, final long color, final float width, final float height, final o_2 content, final int changedFlags, final int flags) {
        this.modifier = modifier;
        this.color = color;
        this.width = width;
        this.height = height;
        this.content = content;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object obj, final Object o) {
        // The second argument is cast to Integer and unboxed, but its value is not used.
        final Composer composer = (Composer)obj;
        ((Integer)o).intValue();
        final Modifier modifier = this.modifier;
        final long color = this.color;
        final float width = this.width;
        final float height = this.height;
        final o_2 composableFunction3 = this.content;
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        FormAttributeFileCellContainerKt.FormAttributeFileCellContainer(modifier, color, width, height, composableFunction3, composer, updateChangedFlags, this.flags);
        return c0_2.a;
    }
}
