/*
 * Serves three composables, chosen by which constructor built the instance. The String constructor
 * sets variant 0 and calls Cell.cellValue. The boolean-first constructor sets 1 and calls
 * SpinnerKt.AnimatedSpinner. The Modifier-first constructor sets 2 and calls NavigateBackArrow.
 * first and second are stored as Object and cast back in invoke to the types the matching
 * constructor accepted.
 */
package controls.mts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import controls.screen.NavigateBackArrowKt;

public final class MultiModeRecomposeLambda implements kotlin.jvm.functions.Function2 {
  /**
   * Set only by the constructors, to 0, 1 or 2. invoke's default branch handles 2.
   */
  public final int variant;

  public final Object first;

  public final boolean enabled;

  public final long color;

  public final Object second;

  public final int changedFlags;

  public final int repeatFlags;

  /**
   * Variant 2: first holds the Modifier and second the click callback.
   */
  public MultiModeRecomposeLambda(Modifier first, boolean enabled, long color, kotlin.jvm.functions.Function0 second,
      int changedFlags, int repeatFlags) {
    this.variant = 2;
    this.first = first;
    this.enabled = enabled;
    this.color = color;
    this.second = second;
    this.changedFlags = changedFlags;
    this.repeatFlags = repeatFlags;
  }

  public MultiModeRecomposeLambda(String first, long color, TextStyle second, boolean enabled, int changedFlags,
      int repeatFlags) {
    this.variant = 0;
    this.first = first;
    this.color = color;
    this.second = second;
    this.enabled = enabled;
    this.changedFlags = changedFlags;
    this.repeatFlags = repeatFlags;
  }

  /**
   * Variant 1: first holds the Modifier and second the SpinnerStyle.
   */
  public MultiModeRecomposeLambda(boolean enabled, Modifier first, SpinnerStyle second, long color,
      int changedFlags, int repeatFlags) {
    this.variant = 1;
    this.enabled = enabled;
    this.first = first;
    this.second = second;
    this.color = color;
    this.changedFlags = changedFlags;
    this.repeatFlags = repeatFlags;
  }

  @Override
  public final Object invoke(Object arg, Object changed) {
    switch (this.variant) {
      case 0: {
        var composer = (Composer) arg;
        // Here changedFlags is an ordinary cellValue argument, and it is repeatFlags that gets bit
        // 0 and updateChangedFlags, the reverse of the other branches. Example: repeatFlags 0
        // becomes updateChangedFlags(1).
        Cell.cellValue((String)this.first, this.color, (TextStyle) this.second,
            this.enabled, this.changedFlags, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.repeatFlags | 1));
        break;
      }
      case 1: {
        var composer = (Composer) arg;
        // Here, as in the default branch, changedFlags is the adjusted mask and repeatFlags is
        // forwarded raw.
        SpinnerKt.AnimatedSpinner(this.enabled, (Modifier)this.first, (SpinnerStyle) this.second,
            this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                this.repeatFlags);
        break;
      }
      default: {
        var composer = (Composer) arg;
        NavigateBackArrowKt.NavigateBackArrow((Modifier)this.first, this.enabled, this.color,
            (kotlin.jvm.functions.Function0) this.second, composer,
            RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.repeatFlags);
        break;
      }
    }
    return kotlin.Unit.INSTANCE;
  }
}
