/*
 * Calls MTSTabLayoutKt.MTSTabLayoutStyled again with stored lists, index, weight, enabled flag and
 * content, using the Composer given to invoke. Since the call takes a single changed mask, only
 * changedFlags is kept, and it is forwarded with bit 0 set through updateChangedFlags.
 */
package controls.mts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import java.util.List;

public final class ListRecomposeLambda implements kotlin.jvm.functions.Function2 {
  public final List items;

  public final int index;

  public final Modifier modifier;

  public final float weight;

  /**
   * Second list passed straight after weight. The holder keeps the reference it was given and
   * never reads or checks it.
   */
  public final List secondaryItems;

  public final boolean enabled;

  public final kotlin.jvm.functions.Function1 content;

  public final int changedFlags;

  public ListRecomposeLambda(List items, int index, Modifier modifier, float weight, List secondaryItems,
      boolean enabled, kotlin.jvm.functions.Function1 content, int changedFlags) {
    this.items = items;
    this.index = index;
    this.modifier = modifier;
    this.weight = weight;
    this.secondaryItems = secondaryItems;
    this.enabled = enabled;
    this.content = content;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object arg, Object changed) {
    var composer = (Composer)arg;
    MTSTabLayoutKt.MTSTabLayoutStyled(this.items, this.index, this.modifier, this.weight,
        this.secondaryItems, this.enabled, this.content, composer,
        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
    return kotlin.Unit.INSTANCE;
  }
}
