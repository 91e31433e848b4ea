/*
 * Wraps content in a MaterialTheme. Its colors come from MaterialFallbacks.colors with the enabled
 * flag negated, and its typography uses the regular font family with the single style from
 * MaterialFallbacks.textStyle() in every slot. The themed content is a remembered SelectionContent
 * of kind 0 holding the selection colors. SelectionColorsScope builds this block inside its own
 * theme provider.
 */
package calendar;

import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.material.Colors;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;

import kotlin.Unit;
import typography.FontFamilies;
import kotlin.jvm.functions.Function2;

public final class SelectionColorsTheme implements Function2 {

    public final boolean enabled;
    public final TextSelectionColors selectionColors;
    public final Function2 content;

    public SelectionColorsTheme(boolean z, TextSelectionColors textSelectionColors, Function2 content) {
        this.enabled = z;
        this.selectionColors = textSelectionColors;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Colors colors = MaterialFallbacks.colors(!enabled);
            TextStyle style = MaterialFallbacks.textStyle();
            FontFamily regular = FontFamilies.INSTANCE.getRegular();
            // Typography takes the default font family and then thirteen styles, from h1 to
            // overline, all set to the same style here.
            Typography typography = new Typography(regular, style, style, style, style, style, style, style, style, style, style, style, style, style);
            // Default mask 4 makes MaterialTheme use its default shapes in place of the null third
            // argument. 3072 puts value 3 at shift 10, marking the content as static.
            MaterialThemeKt.MaterialTheme(colors, typography, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1691554649, true, new SelectionContent(0, selectionColors, content), composer, 54), composer, 3072, 4);
        }
        return Unit.INSTANCE;
    }
}
