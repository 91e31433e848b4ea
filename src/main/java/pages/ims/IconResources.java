package pages.ims;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.tasks2.BackgroundType;

import controls.mts.LambdaInvoker;

/**
 * Holds five composable lambdas that are created once at class load and reused wherever these
 * fields are read. Each is made with composableLambdaInstance, using its own fixed key and
 * tracking turned off.
 */
public abstract class IconResources {
    /**
     * Bodies of the same class differ only in the integer passed to their constructor, so changing
     * one of these integers changes which body a field runs.
     */
    public static final ComposableLambda leadingLambda = ComposableLambdaKt.composableLambdaInstance(-441669082, false, new LambdaInvoker(21));
    public static final ComposableLambda trailingLambda = ComposableLambdaKt.composableLambdaInstance(-2058229326, false, new BackgroundType(22));
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-833120113, false, new LambdaInvoker(22));
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(503764971, false, new BackgroundType(23));
    public static final ComposableLambda overlayLambda = ComposableLambdaKt.composableLambdaInstance(1778684114, false, new BackgroundType(24));
}
