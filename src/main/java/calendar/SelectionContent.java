package calendar;

import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Innermost layer of the theme: runs content with the selection colors provided (kind 0).
 */
public final class SelectionContent implements Function2 {

    public final int kind;
    public final TextSelectionColors selectionColors;
    public final Function2 content;

    public SelectionContent(int i, TextSelectionColors textSelectionColors, Function2 content) {
        this.kind = i;
        this.selectionColors = textSelectionColors;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            CompositionLocalKt.CompositionLocalProvider(TextSelectionColorsKt.getLocalTextSelectionColors().provides(selectionColors), content, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
