/*
 * Calls MTSTabLayoutKt.StyledTab again with a stored modifier, text, tab state, two colours,
 * enabled flag and click handler on the Composer passed to invoke. changedFlags is forwarded with
 * bit 0 set through updateChangedFlags.
 */
package controls.mts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import form.FormEntityAttributeGroupTabStateStyle;

public final class TextRecomposeLambda implements kotlin.jvm.functions.Function2 {
  public final Modifier modifier;

  public final String text;

  public final FormEntityAttributeGroupTabStateStyle state;

  /**
   * Container and content colours are raw long values forwarded untouched. Swapping the two
   * constructor arguments swaps them in the call.
   */
  public final long containerColor;

  public final long contentColor;

  public final boolean enabled;

  /**
   * Forwarded only. The holder never calls it.
   */
  public final kotlin.jvm.functions.Function0 onClick;

  public final int changedFlags;

  public TextRecomposeLambda(Modifier modifier, String text,
      FormEntityAttributeGroupTabStateStyle state, long containerColor, long contentColor, boolean enabled,
      kotlin.jvm.functions.Function0 onClick, int changedFlags) {
    this.modifier = modifier;
    this.text = text;
    this.state = state;
    this.containerColor = containerColor;
    this.contentColor = contentColor;
    this.enabled = enabled;
    this.onClick = onClick;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object arg, Object changed) {
    var composer = (Composer)arg;
    MTSTabLayoutKt.StyledTab(this.modifier, this.text, this.state, this.containerColor,
        this.contentColor, this.enabled, this.onClick, composer,
        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
    return kotlin.Unit.INSTANCE;
  }
}
