/*
 * Holds three shared ComposableLambda constants, each created once when the class loads by
 * composableLambdaInstance with its own integer key, tracked set to false, and a block object from
 * a different class.
 */
package pages.forms;

import androidx.compose.foundation.text.contextmenu.internal.j_2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.tasks2.ComposableLambdaRouter;

public abstract class ChipLambdas {
    public static final ComposableLambda chipLambda1 = ComposableLambdaKt.composableLambdaInstance(-3599461, false, new ChipLambdaContent(0));
    public static final ComposableLambda chipLambda2 = ComposableLambdaKt.composableLambdaInstance(-681257859, false, new ComposableLambdaRouter(10));
    public static final ComposableLambda chipLambda3 = ComposableLambdaKt.composableLambdaInstance(-1440893595, false, new j_2(8));
}
