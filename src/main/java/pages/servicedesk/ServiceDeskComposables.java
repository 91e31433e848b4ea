/*
 * Holds two static ComposableLambda singletons built once at class load, each with its own fixed
 * integer key and with the tracked flag set to false.
 */
package pages.servicedesk;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ServiceDeskComposables {
   public static final ComposableLambda toolbarContent = ComposableLambdaKt.composableLambdaInstance(-1626605300, false, new ComposableLambda2(7));
   public static final ComposableLambda emptyContent = ComposableLambdaKt.composableLambdaInstance(1260304826, false, new kotlinx.coroutines.a_2(20));
}
