/*
 * Saves the arguments of ExpandableTextKt.ExpandableText, including its ExpandableTextState and
 * two callbacks, and repeats that call with the Composer handed to invoke. changedFlags gains bit
 * 0 and passes through updateChangedFlags, while repeatFlags is forwarded without change.
 */
package controls.mts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

public final class TextFieldRecomposeLambda implements kotlin.jvm.functions.Function2 {
  public final Modifier modifier;

  public final String title;

  public final int maxLines;

  public final String hint;

  public final String subtitle;

  public final TextStyle textStyle;

  /**
   * Primitive long passed through as is. This class applies no conversion.
   */
  public final long color;

  /**
   * The same reference is passed on every invoke, and the holder never replaces it.
   */
  public final ExpandableTextState state;

  /**
   * Both callbacks are only forwarded. invoke calls neither of them.
   */
  public final kotlin.jvm.functions.Function1 onValueChange;

  public final kotlin.jvm.functions.Function0 onClick;

  public final int changedFlags;

  public final int repeatFlags;

  public TextFieldRecomposeLambda(Modifier modifier, String title, int maxLines, String hint, String subtitle,
        TextStyle textStyle, long color, ExpandableTextState state, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function0 onClick,
            int changedFlags, int repeatFlags) {
    this.modifier = modifier;
    this.title = title;
    this.maxLines = maxLines;
    this.hint = hint;
    this.subtitle = subtitle;
    this.textStyle = textStyle;
    this.color = color;
    this.state = state;
    this.onValueChange = onValueChange;
    this.onClick = onClick;
    this.changedFlags = changedFlags;
    this.repeatFlags = repeatFlags;
  }

  @Override
  public final Object invoke(Object arg, Object changed) {
    var composer = (Composer)arg;
    // Position matters here: maxLines is the third argument, between title and hint, and must stay
    // there.
    ExpandableTextKt.ExpandableText(this.modifier, this.title, this.maxLines,
        this.hint, this.subtitle, this.textStyle, this.color, this.state,
           this.onValueChange, this.onClick, composer,
        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.repeatFlags);
    return kotlin.Unit.INSTANCE;
  }
}
