/*
 * Creates three composable lambda instances once, at class initialization, each bound to a fixed
 * integer key and a block object built with an integer argument.
 */
package app.chat2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.tasks2.ComposableLambda2;
import app.tasks2.ComposableLambdaRouter;

/**
 * Shared composable lambda instances.
 */
public abstract class ComposableLambdas {
   /**
    * The false argument marks each instance as untracked by the runtime.
    */
   public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-1484028995, false, new ComposableLambdaDispatcher(0));
   public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(969820486, false, new ComposableLambdaRouter(29));
   public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(256062763, false, new ComposableLambda2(19));

}
