/*
 * Replays a captured MTSBadgeContent call. invoke takes the composer, unboxes and discards the int
 * second argument (a null there throws), and passes every stored field along.
 */
package controls.mts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposableParams implements Function2 {

    @Override
    public final Object invoke(Object o, Object o1) {

        final Composer composer = (Composer) o;

        ((Integer) o1).intValue();

        // ORs 1 into the saved changed flags before updateChangedFlags converts them. For example,
        // saved flags 6 become 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

        // The composer comes from each invoke call, while defaultFlags are passed unchanged, so
        // parameters left at their defaults stay defaulted.
        MTSBadgeKt.MTSBadgeContent(this.modifier, this.leadingIcon, this.trailingIcon, this.contentColor, this.label, this.labelColor, this.fillColor, this.onClick, this.hint, composer, changed, this.defaultFlags);
        return Unit.INSTANCE;
    }

    public final Modifier modifier;

    public final long fillColor;

    public final int changedFlags;

    public final int defaultFlags;

    public final Integer trailingIcon;

    public final long contentColor;

    public final Integer leadingIcon;

    public final String label;

    public final long labelColor;

    public final String hint;

    public final DurationSize onClick;

    public ComposableParams(Modifier modifier, Integer leadingIcon, Integer trailingIcon, long contentColor, String label, long labelColor, long fillColor, DurationSize onClick, String hint, int i, int i2) {
        this.modifier = modifier;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.contentColor = contentColor;
        this.label = label;
        this.labelColor = labelColor;
        this.fillColor = fillColor;
        this.onClick = onClick;
        this.hint = hint;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

}
