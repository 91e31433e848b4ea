/*
 * Stores every argument of MTSTextAreaKt.MTSTextArea and repeats that call with the Composer
 * supplied to invoke. The second invoke argument is ignored. changedFlags is ORed with 1 and
 * passed through updateChangedFlags, while repeatFlags is forwarded as is.
 */
package controls.mts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.inputfields.InputSize;

public final class ItemRecomposeLambda implements kotlin.jvm.functions.Function2 {
  public final Modifier modifier;

  public final InputSize item;

  public final String title;

  public final String subtitle;

  public final String description;

  public final boolean enabled;

  public final int maxLines;

  public final int count;

  public final boolean selected;

  public final kotlin.jvm.functions.Function1 content;

  /**
   * Changed mask captured with the call. invoke sets bit 0 before forwarding, so 4 becomes 5
   * before updateChangedFlags.
   */
  public final int changedFlags;

  /**
   * Forwarded untouched as MTSTextArea's last argument. Unlike changedFlags, it does not go
   * through updateChangedFlags.
   */
  public final int repeatFlags;

  public ItemRecomposeLambda(Modifier modifier, InputSize item, String title, String subtitle,
        String description, boolean enabled, int maxLines, int count, boolean selected, kotlin.jvm.functions.Function1 content,
        int changedFlags, int repeatFlags) {
    this.modifier = modifier;
    this.item = item;
    this.title = title;
    this.subtitle = subtitle;
    this.description = description;
    this.enabled = enabled;
    this.maxLines = maxLines;
    this.count = count;
    this.selected = selected;
    this.content = content;
    this.changedFlags = changedFlags;
    this.repeatFlags = repeatFlags;
  }

  @Override
  public final Object invoke(Object arg, Object changed) {
    // A first argument that is not a Composer fails here with ClassCastException.
    var composer = (Composer) arg;
    MTSTextAreaKt.MTSTextArea(this.modifier, this.item, this.title, this.subtitle,
        this.description, this.enabled, this.maxLines, this.count, this.selected,
        this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
        this.repeatFlags);
    return kotlin.Unit.INSTANCE;
  }
}
