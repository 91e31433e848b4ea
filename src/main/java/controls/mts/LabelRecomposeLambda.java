/*
 * Holds the values needed to call MTSEmptyScreenKt.MTSEmptyScreen again and makes that call
 * whenever invoked with a Composer. Only changedFlags is adjusted, by setting bit 0 and running
 * updateChangedFlags. repeatFlags and the stored dimensions go through unchanged.
 */
package controls.mts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class LabelRecomposeLambda implements kotlin.jvm.functions.Function2 {
  public final String text;

  public final Modifier modifier;

  public final String contentDescription;

  /**
   * Boxed and nullable. It is passed on without unboxing, so null reaches MTSEmptyScreen directly.
   */
  public final Integer badge;

  public final float minWidth;

  public final float minHeight;

  public final float padding;

  /**
   * Nested content slot forwarded untouched. This class never invokes it.
   */
  public final kotlin.jvm.functions.Function2 content;

  public final int changedFlags;

  public final int repeatFlags;

  public LabelRecomposeLambda(String text, Modifier modifier, String contentDescription, Integer badge,
      float minWidth, float minHeight, float padding, kotlin.jvm.functions.Function2 content, int changedFlags, int repeatFlags) {
    this.text = text;
    this.modifier = modifier;
    this.contentDescription = contentDescription;
    this.badge = badge;
    this.minWidth = minWidth;
    this.minHeight = minHeight;
    this.padding = padding;
    this.content = content;
    this.changedFlags = changedFlags;
    this.repeatFlags = repeatFlags;
  }

  @Override
  public final Object invoke(Object arg, Object changed) {
    var composer = (Composer)arg;
    MTSEmptyScreenKt.MTSEmptyScreen(this.text, this.modifier, this.contentDescription,
        this.badge, this.minWidth, this.minHeight, this.padding, this.content,
        composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
        this.repeatFlags);
    return kotlin.Unit.INSTANCE;
  }
}
