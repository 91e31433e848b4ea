/*
 * Replays a captured MTSTabLayout call with the composer given to invoke, unboxing and discarding
 * the int second argument. Both kinds take the same path. The saved changed flags get bit 0 set
 * and go through updateChangedFlags, while defaultFlags pass through unchanged.
 */
package controls.mts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.List;

public final class ItemListComposable implements Function2 {

    @Override
    public final Object invoke(Object o, Object o1) {

        int changed;
        int i2;

        // The kind only chooses a branch and the two calls are identical, so editing one branch
        // alone makes the kinds diverge.
        if (this.kind != 0) {

            Composer composer = (Composer) o;
            ((Integer) o1).intValue();
            // Example: saved flags 0 become 1 before updateChangedFlags converts them for this
            // call.
            changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            MTSTabLayoutKt.MTSTabLayout(this.items, this.columns, this.modifier, this.spacing, this.entries, this.enabled, this.onSelect, composer, changed, this.defaultFlags);
        } else {

            Composer composer = (Composer) o;
            ((Integer) o1).intValue();
            i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            MTSTabLayoutKt.MTSTabLayout(this.items, this.columns, this.modifier, this.spacing, this.entries, this.enabled, this.onSelect, composer, i2, this.defaultFlags);
        }
        return Unit.INSTANCE;
    }

    public final int kind;

    public final Modifier modifier;

    public final float spacing;

    public final int changedFlags;

    public final int columns;

    public final int defaultFlags;

    public final Function1 onSelect;

    public final boolean enabled;

    public final Collection items;

    public final List entries;

    /**
     * The argument order differs from the field order: i2 is the changed mask, i3 the default
     * mask, and the final i4 is the kind.
     */
    public ItemListComposable(Collection collection, int i, Modifier modifier, float f, List list, boolean z, Function1 valueCallback2, int i2, int i3, int i4) {
        this.kind = i4;
        this.items = collection;
        this.columns = i;
        this.modifier = modifier;
        this.spacing = f;
        this.entries = list;
        this.enabled = z;
        this.onSelect = valueCallback2;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }
}
