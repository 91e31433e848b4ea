/*
 * Adapts an untyped eight-argument ClickHandler call to ComposableSingletons$ContextMenuUiKt.b. It
 * casts each argument, in order, to the type that call expects and returns whatever the call
 * returns.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import functions.ClickHandler;
import functions.ComposableFunction3;
import functions.NodeFactory;

public final class a_2 implements ClickHandler {
    @Override
    public final Object invoke(Object modifierArg, Object textArg, Object enabledArg, Object colorsArg, Object contentArg, Object actionArg, Object composerArg, Object changedArg) {
        // A changedArg that is not an Integer fails with ClassCastException, and a null one fails
        // with NullPointerException when it is unboxed.
        return ComposableSingletons$ContextMenuUiKt.b((Modifier) modifierArg, (String) textArg, (Boolean) enabledArg, (ContextMenuColors) colorsArg, (ComposableFunction3) contentArg, (NodeFactory) actionArg, (Composer) composerArg, ((Integer) changedArg).intValue());
    }
}
