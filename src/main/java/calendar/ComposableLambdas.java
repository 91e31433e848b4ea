/*
 * Holds four composable lambdas, created untracked once at class load and shared by all callers.
 * Two wrap the MutexHolder and FormRecomposeBlock instances and serve as IconButtonContent's
 * button bodies. The other two wrap ThemeColorProvider's placeholder and preview blocks.
 */
package calendar;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
  public static final ComposableLambda firstComposable = ComposableLambdaKt.composableLambdaInstance(-883736258, false, MutexHolder.instance);
  public static final ComposableLambda secondComposable = ComposableLambdaKt.composableLambdaInstance(-926011481, false, FormRecomposeBlock.instance);
  public static final ComposableLambda firstIconContent = ComposableLambdaKt.composableLambdaInstance(-2109207719, false, ThemeColorProvider.placeholderContent);
  public static final ComposableLambda secondIconContent = ComposableLambdaKt.composableLambdaInstance(-1340375189, false, ThemeColorProvider.previewContent);
}
