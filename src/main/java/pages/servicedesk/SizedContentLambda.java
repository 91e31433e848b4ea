/*
 * Re-runs ServiceDeskApplicationScreenKt.EntityColumn with a captured Modifier, width, height and
 * Function3 content block, for use as a Function2(composer, changed).
 */
package pages.servicedesk;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SizedContentLambda implements Function2 {
   public final Modifier modifier;
   public final float width;
   public final float height;
   public final Function3 content;
   public final int changedFlags;
   public final int flags;

   public SizedContentLambda(final Modifier modifier, final float width, final float height, final Function3 content, final int changedFlags, final int flags) {
      this.modifier = modifier;
      this.width = width;
      this.height = height;
      this.content = content;
      this.changedFlags = changedFlags;
      this.flags = flags;
   }

   /**
    * Only changedFlags is updated, with bit 0 set and then passed to updateChangedFlags. flags
    * goes through untouched as the final argument, after the composer and updated flags, so a
    * flags value of 3 stays 3.
    */
   public final Object invoke(Object composer, Object changed) {
      ((Integer)changed).intValue();
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      ServiceDeskApplicationScreenKt.EntityColumn(this.modifier, this.width, this.height, this.content, (Composer)composer, updatedFlags, this.flags);
      return Unit.INSTANCE;
   }
}
