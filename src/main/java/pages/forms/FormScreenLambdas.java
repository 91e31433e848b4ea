/*
 * Declares fourteen static ComposableLambda constants. Each is created once, when the class
 * initializes, by composableLambdaInstance with its own integer key, tracked set to false, and a
 * block object from one of four classes: ComposableLambdaRouter, j_2, ScreenContentLambda or
 * LambdaInvoker. Each block object is built with an integer argument. Several constants share a
 * block class and differ only in that argument.
 */
package pages.forms;

import androidx.compose.foundation.text.contextmenu.internal.j_2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import controls.mts.LambdaInvoker;
import app.compose.lambdas.ScreenContentLambda;
import app.tasks2.ComposableLambdaRouter;

/**
 * The class is abstract and has only static fields, so it is never instantiated. The first read of
 * any constant runs the static initializer, which creates all fourteen lambdas together.
 */
public abstract class FormScreenLambdas {
    /**
     * The first argument is the key that composableLambdaInstance records for the lambda. Every
     * constant here uses a different one. The numeric suffix in the field name does not follow the
     * argument given to the block class.
     */
    public static final ComposableLambda formContentLambda1 = ComposableLambdaKt.composableLambdaInstance(1223570727, false, new ComposableLambdaRouter(5));
    public static final ComposableLambda formContentLambda2 = ComposableLambdaKt.composableLambdaInstance(586501214, false, new j_2(7));
    public static final ComposableLambda formContentLambda3 = ComposableLambdaKt.composableLambdaInstance(-397300064, false, new ScreenContentLambda(7));
    public static final ComposableLambda formContentLambda4 = ComposableLambdaKt.composableLambdaInstance(1090187930, false, new ScreenContentLambda(8));
    public static final ComposableLambda formContentLambda5 = ComposableLambdaKt.composableLambdaInstance(1753320736, false, new ScreenContentLambda(9));
    public static final ComposableLambda formContentLambda6 = ComposableLambdaKt.composableLambdaInstance(911302546, false, new ComposableLambdaRouter(8));
    public static final ComposableLambda formContentLambda7 = ComposableLambdaKt.composableLambdaInstance(-15272210, false, new LambdaInvoker(6));
    public static final ComposableLambda formContentLambda8 = ComposableLambdaKt.composableLambdaInstance(743195611, false, new ComposableLambdaRouter(6));
    public static final ComposableLambda formContentLambda9 = ComposableLambdaKt.composableLambdaInstance(1331105012, false, new LambdaInvoker(7));
    public static final ComposableLambda formContentLambda10 = ComposableLambdaKt.composableLambdaInstance(631670148, false, new j_2(6));
    public static final ComposableLambda formContentLambda11 = ComposableLambdaKt.composableLambdaInstance(481175426, false, new ScreenContentLambda(4));
    public static final ComposableLambda formContentLambda12 = ComposableLambdaKt.composableLambdaInstance(1789439688, false, new ScreenContentLambda(5));
    public static final ComposableLambda formContentLambda13 = ComposableLambdaKt.composableLambdaInstance(-544401150, false, new ScreenContentLambda(6));
    public static final ComposableLambda formContentLambda14 = ComposableLambdaKt.composableLambdaInstance(836735900, false, new ComposableLambdaRouter(7));
}
