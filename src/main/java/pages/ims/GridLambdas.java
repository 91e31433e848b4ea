package pages.ims;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.tasks2.BackgroundType;

import controls.mts.LambdaInvoker;

/**
 * Holds four composable lambdas that are built once at class load and shared across all
 * compositions. Each is made with composableLambdaInstance, using a fixed key and tracking turned
 * off, and the bodies alternate between LambdaInvoker and BackgroundType instances. Each body is
 * one instance, so every read of a field runs the same object.
 */
public abstract class GridLambdas {
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(384952471, false, new LambdaInvoker(19));
    public static final ComposableLambda subtitleLambda = ComposableLambdaKt.composableLambdaInstance(-1575587647, false, new BackgroundType(20));
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(-1554496384, false, new LambdaInvoker(20));
    public static final ComposableLambda actionLambda = ComposableLambdaKt.composableLambdaInstance(-1577483633, false, new BackgroundType(21));
}
