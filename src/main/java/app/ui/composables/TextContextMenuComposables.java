/*
 * Holds one composable lambda, created once at class load from a fixed key with tracking disabled,
 * and a j_2 body built with 15.
 */
package app.ui.composables;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TextContextMenuComposables {

    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(
            -1063029621,
            false,
            new androidx.compose.foundation.text.contextmenu.internal.j_2(15));
}
