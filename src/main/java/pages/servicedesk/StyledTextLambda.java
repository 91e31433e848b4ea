/*
 * Re-runs ServiceDeskApplicationScreenKt.CardHeader with a captured Modifier, text and TextStyle,
 * acting as a Function2(composer, changed).
 */
package pages.servicedesk;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextLambda implements Function2 {
   public final Modifier modifier;
   public final String text;
   public final TextStyle style;
   public final int changedFlags;
   public final int changedFlagsCopy;
   public final int flags;

   public StyledTextLambda(final Modifier modifier, final String text, final TextStyle style, final int changedFlags, final int changedFlagsCopy, final int flags) {
      this.modifier = modifier;
      this.text = text;
      this.style = style;
      this.changedFlags = changedFlags;
      this.changedFlagsCopy = changedFlagsCopy;
      this.flags = flags;
   }

   /**
    * The two int fields play different parts. changedFlags is passed as a plain argument ahead of
    * the composer, while changedFlagsCopy, with bit 0 set and run through updateChangedFlags,
    * becomes the composer flags. flags is passed last, unchanged, and the incoming changed value
    * is unboxed and discarded.
    */
   public final Object invoke(Object composer, Object changed) {
      ((Integer)changed).intValue();
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsCopy | 1);
      ServiceDeskApplicationScreenKt.CardHeader(this.modifier, this.text, this.style, this.changedFlags, (Composer)composer, updatedFlags, this.flags);
      return Unit.INSTANCE;
   }
}
