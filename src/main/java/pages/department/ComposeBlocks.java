/*
 * Three ComposableLambda singletons, created once when the class loads. Each is built from a fixed
 * int key, tracking turned off, and a lambda object picked by a small int.
 */
package pages.department;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.actions2.ScreenComposableLambda5;
import pages.track.ComposableLambdaSingleton;

public abstract class ComposeBlocks {
    /**
     * composableLambdaInstance identifies each lambda by its int key, so the three keys must stay
     * distinct and unchanged.
     */
    public static final ComposableLambda firstBlock = ComposableLambdaKt.composableLambdaInstance(-1147501988, false, new ScreenComposableLambda5(7));
    public static final ComposableLambda secondBlock = ComposableLambdaKt.composableLambdaInstance(-1865976378, false, new ComposableLambdaSingleton(10));
    public static final ComposableLambda thirdBlock = ComposableLambdaKt.composableLambdaInstance(1787904775, false, new ComposableLambdaSingleton(11));
}
