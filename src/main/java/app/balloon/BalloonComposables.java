/*
 * Holds a single composable lambda, built once at class load from a fixed key, untracked, around a
 * shared block.
 */
package app.balloon;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import pages.servicedesk.ComposableLambda2;

public abstract class BalloonComposables {
   public static final ComposableLambda BalloonLambda = ComposableLambdaKt.composableLambdaInstance(-1734990613, false, new ComposableLambda2(9));
}
