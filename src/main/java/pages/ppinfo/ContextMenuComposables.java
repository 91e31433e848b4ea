/*
 * Holds two context-menu composable lambdas created once when the class loads. Each is built by
 * composableLambdaInstance from a fixed key and a block, with tracking off.
 */
package pages.ppinfo;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.chat2.ComposableLambdaDispatcher;

public abstract class ContextMenuComposables {
    public static final ComposableLambda contextMenuLambda = ComposableLambdaKt.composableLambdaInstance(-365738201, false, new androidx.compose.foundation.text.contextmenu.internal.j_2(14));
    public static final ComposableLambda contextMenuLambdaAlt = ComposableLambdaKt.composableLambdaInstance(1627087574, false, new ComposableLambdaDispatcher(6));
}
