/*
 * Re-runs a list-based service desk composable with a captured List and item-builder Function1.
 * Mode 0 calls ServiceDeskScreenKt.ServiceDeskSections and any other mode calls Popular, both with
 * the same arguments.
 */
package pages.servicedesk;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemsContentLambda implements Function2 {
   public final int mode;
   public final List items;
   public final Function1 itemBuilder;
   public final int changedFlags;

   public ItemsContentLambda(final int changedFlags, final int mode, final List items, final Function1 itemBuilder) {
      this.mode = mode;
      this.items = items;
      this.itemBuilder = itemBuilder;
      this.changedFlags = changedFlags;
   }

   /**
    * The composer argument is cast to Composer, and the incoming changed Integer is unboxed and
    * dropped. The captured changedFlags, with bit 0 set, go to updateChangedFlags instead.
    */
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ((Integer)changed).intValue();
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      switch(this.mode) {
         case 0:
            ServiceDeskScreenKt.ServiceDeskSections(this.items, this.itemBuilder, composer, updatedFlags);
            break;
         default:
            ServiceDeskScreenKt.Popular(this.items, this.itemBuilder, composer, updatedFlags);
      }

      return Unit.INSTANCE;
   }
}
