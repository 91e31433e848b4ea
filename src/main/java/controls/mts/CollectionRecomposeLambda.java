/*
 * Holds every argument of MTSTabLayoutKt.MTSTabLayoutStroke so the call can be repeated through a
 * Function2 that receives only a Composer. The second invoke argument is ignored. The stored
 * changedFlags, with bit 0 set and run through updateChangedFlags, is passed instead.
 */
package controls.mts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import java.util.Collection;

public final class CollectionRecomposeLambda implements kotlin.jvm.functions.Function2 {
  public final Collection items;

  public final int count;

  public final Modifier modifier;

  public final float weight;

  public final kotlin.jvm.functions.Function1 content;

  /**
   * Changed mask captured with the call. invoke always ORs in 1 before forwarding it, so 4 becomes
   * 5.
   */
  public final int changedFlags;

  public CollectionRecomposeLambda(Collection items, int count, Modifier modifier, float weight,
      kotlin.jvm.functions.Function1 content, int changedFlags) {
    this.items = items;
    this.count = count;
    this.modifier = modifier;
    this.weight = weight;
    this.content = content;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object arg, Object changed) {
    var composer = (Composer)arg;
    MTSTabLayoutKt.MTSTabLayoutStroke(this.items, this.count, this.modifier, this.weight,
        this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
    return kotlin.Unit.INSTANCE;
  }
}
