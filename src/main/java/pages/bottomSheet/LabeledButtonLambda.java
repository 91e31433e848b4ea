/*
 * Captures every argument of one BottomSheetOptionView call, and when invoked with a composer it
 * repeats that call with the same values.
 */
package pages.bottomSheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledButtonLambda implements Function2 {
    public final String label;
    public final String description;
    public final long titleSize;
    public final String trailingText;
    public final Color color;
    public final Boolean enabled;
    public final Function0 onClick;
    /**
     * The caller's change mask; invoke sets bit 0 before passing it on through updateChangedFlags,
     * so 6 becomes 7 and 7 stays 7.
     */
    public final int changed;
    /**
     * Passed to BottomSheetOptionView unchanged as its last argument.
     */
    public final int defaults;

    public LabeledButtonLambda(String label, String description, long titleSize, String trailingText, Color color, Boolean enabled, Function0 onClick, int changed, int defaults) {
        this.label = label;
        this.description = description;
        this.titleSize = titleSize;
        this.trailingText = trailingText;
        this.color = color;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        BottomSheetOptionViewKt.BottomSheetOptionView(this.label, this.description, this.titleSize, this.trailingText, this.color, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
