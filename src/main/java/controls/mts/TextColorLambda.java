/*
 * Replays a captured tooltipBubble call with the composer passed to invoke. Bit 0 is added to the
 * saved flags through updateChangedFlags before the call. A null second argument throws when
 * unboxed.
 */
package controls.mts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TextColorLambda implements Function2 {

    @Override
    public final Object invoke(Object o, Object o1) {

        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Example: saved flags 4 become 5 before conversion; this call takes no separate default
        // mask.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        LiveScrubTooltipKt.tooltipBubble(this.modifier, this.text, this.primaryColor, this.secondaryColor, this.accentColor, composer, changed);
        return Unit.INSTANCE;
    }

    public final long accentColor;

    public final int flags;

    public final Modifier modifier;

    public final long primaryColor;

    public final long secondaryColor;

    public final String text;

    public TextColorLambda(Modifier modifier, String text, long primaryColor, long secondaryColor, long accentColor, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.accentColor = accentColor;
        this.flags = flags;
    }
}
