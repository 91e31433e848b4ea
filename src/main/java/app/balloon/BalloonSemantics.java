package app.balloon;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

/**
 * Declares one shared semantics property key named IsBalloon, with its merge policy supplied
 * alongside.
 */
public abstract class BalloonSemantics {
   public static final SemanticsPropertyKey IsBalloonKey = new SemanticsPropertyKey<>("IsBalloon", new kotlinx.coroutines.a_2(21));
}
