/*
 * Repeats a SegmentedControlKt.SegmentedControl call with stored arguments against the Composer
 * passed to invoke. bit 0 is set on changedFlags before updateChangedFlags, and repeatFlags is
 * passed unchanged.
 */
package controls.mts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import java.util.Collection;

public final class ItemsRecomposeLambda implements kotlin.jvm.functions.Function2 {
  /**
   * Declared as Object although the constructor accepts only a Collection, so invoke casts it back
   * before the call.
   */
  public final Object items;

  public final int index;

  public final Modifier modifier;

  public final AccountSession colors;

  public final SnapAnimationJob shape;

  public final kotlin.jvm.functions.Function1 content;

  public final int changedFlags;

  public final int repeatFlags;

  public ItemsRecomposeLambda(Collection items, int index, Modifier modifier, AccountSession colors,
      SnapAnimationJob shape, kotlin.jvm.functions.Function1 content, int changedFlags, int repeatFlags) {
    this.items = items;
    this.index = index;
    this.modifier = modifier;
    this.colors = colors;
    this.shape = shape;
    this.content = content;
    this.changedFlags = changedFlags;
    this.repeatFlags = repeatFlags;
  }

  @Override
  public final Object invoke(Object arg, Object changed) {
    var composer = (Composer)arg;
    // The cast holds for every instance built through the constructor, since items is final and is
    // set only from a Collection parameter.
    SegmentedControlKt.SegmentedControl((Collection)this.items, this.index,
        this.modifier, this.colors, this.shape, this.content, composer,
        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.repeatFlags);
    return kotlin.Unit.INSTANCE;
  }
}
