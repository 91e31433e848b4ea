package app.calendar;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.text.contextmenu.internal.j_2;

/**
 * Holds two composable lambdas created once when the class loads, each with its own fixed integer
 * key and false as the tracked flag, and each wrapping a j_2 built with 11 or 12.
 */
public abstract class CalendarComposables {
  public static final ComposableLambda lambdaFirst = ComposableLambdaKt.composableLambdaInstance(-1282818314, false, new j_2(11));
  public static final ComposableLambda lambdaSecond = ComposableLambdaKt.composableLambdaInstance(-2145794324, false, new j_2(12));
}
