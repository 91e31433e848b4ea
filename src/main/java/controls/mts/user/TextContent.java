/*
 * Replays one MTSUserViewKt.Title call. The text, modifier, line limits, style, colour and
 * alignment are stored by the constructor. invoke passes them back together with the composer, a
 * changed mask rebuilt with the forced bit set, and the defaults mask exactly as stored.
 */
package controls.mts.user;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

public final class TextContent implements kotlin.jvm.functions.Function2 {

    public final String text;

    public final Modifier modifier;

    /**
     * maxLines and minLines are forwarded as received; nothing here checks that they are positive
     * or that minLines does not exceed maxLines.
     */
    public final int maxLines;

    public final int minLines;

    public final TextStyle textStyle;

    public final Color color;

    public final int textAlign;

    public final int changed;

    /**
     * Records which Title parameters took their defaults in the original call, so the replay
     * resolves those parameters the same way.
     */
    public final int defaults;

    public TextContent(String text, Modifier modifier, int maxLines, int minLines, TextStyle textStyle, Color color, int textAlign, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.textStyle = textStyle;
        this.color = color;
        this.textAlign = textAlign;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        androidx.compose.runtime.Composer container = (androidx.compose.runtime.Composer) composer;
        int value2 = ((Integer) changedArg).intValue();
        int value = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MTSUserViewKt.Title(this.text, this.modifier, this.maxLines, this.minLines, this.textStyle, this.color, this.textAlign, container, value, this.defaults);

        return kotlin.Unit.INSTANCE;
    }
}
