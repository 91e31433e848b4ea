/*
 * Holds one static ComposableLambda, created once at class initialisation from a
 * ComposableLambda2(8) block under a fixed key, with tracking off.
 */
package pages.servicedesk;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PlaceholderComposables {
   public static final ComposableLambda placeholderContent = ComposableLambdaKt.composableLambdaInstance(264823872, false, new ComposableLambda2(8));
}
