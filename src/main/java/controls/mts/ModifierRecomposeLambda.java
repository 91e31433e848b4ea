/*
 * Stores the arguments of MtsCounterKt.MtsCounter and repeats the call on the Composer given to
 * invoke. bit 0 is set on changedFlags before updateChangedFlags, and repeatFlags is passed as is.
 */
package controls.mts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ModifierRecomposeLambda implements kotlin.jvm.functions.Function2 {
  public final Modifier modifier;

  /**
   * Nullable boxed Integer forwarded without unboxing.
   */
  public final Integer index;

  public final BadgeStyle state;

  public final float fraction;

  /**
   * Ordinary argument of MtsCounter, separate from the two mask fields below. invoke passes it
   * unchanged.
   */
  public final int flags;

  public final String label;

  public final int changedFlags;

  public final int repeatFlags;

  public ModifierRecomposeLambda(Modifier modifier, Integer index, BadgeStyle state, float fraction, int
      flags, String label, int changedFlags, int repeatFlags) {
    this.modifier = modifier;
    this.index = index;
    this.state = state;
    this.fraction = fraction;
    this.flags = flags;
    this.label = label;
    this.changedFlags = changedFlags;
    this.repeatFlags = repeatFlags;
  }

  @Override
  public final Object invoke(Object arg, Object changed) {
    var composer = (Composer)arg;
    MtsCounterKt.MtsCounter(this.modifier, this.index, this.state, this.fraction, this.flags,
        this.label, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
        this.repeatFlags);
    return kotlin.Unit.INSTANCE;
  }
}
