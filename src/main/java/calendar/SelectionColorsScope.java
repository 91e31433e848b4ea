/*
 * Provides the given theme colors through CompositionLocals.ProvideLocal. Inside that scope it
 * runs a remembered SelectionColorsTheme carrying the enabled flag, the selection colors and the
 * content. The whole block is skipped when the changed flags allow it and the composer is
 * skipping.
 */
package calendar;

import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.theme.ThemeColors;
import app.compose.locals.CompositionLocals;

public final class SelectionColorsScope implements Function2 {

    public final ThemeColors theme;
    public final boolean enabled;
    public final TextSelectionColors selectionColors;
    public final Function2 content;

    public SelectionColorsScope(ThemeColors themeColors, boolean z, TextSelectionColors textSelectionColors, Function2 content) {
        this.theme = themeColors;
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
            TextSelectionColors textSelectionColors = selectionColors;
            // rememberComposableLambda keeps one lambda for key -1242825221 across recompositions
            // and updates it with the new SelectionColorsTheme block each time. As a result,
            // ProvideLocal receives a stable instance.
            CompositionLocals.ProvideLocal(theme, (Function2) ComposableLambdaKt.rememberComposableLambda(-1242825221, true, new SelectionColorsTheme(enabled, textSelectionColors, content), composer, 54), composer, 48);
        }
        return Unit.INSTANCE;
    }
}
