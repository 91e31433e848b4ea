/*
 * Re-runs one of two spacing-aware list composables with the same captured arguments: two float
 * spacings, a LazyListState, an item list, and item and header builders. Mode 0 calls
 * ServiceDeskFavouriteScreenKt.FavouriteContent and any other mode calls
 * ServiceDeskServiceScreens.ServiceDeskContent. Both receive the composer from the call and flags
 * derived from the captured changedFlags.
 */
package pages.servicedesk;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
   public final int mode;
   public final float horizontalSpacing;
   public final float verticalSpacing;
   public final LazyListState listState;
   public final List items;
   public final Function1 itemBuilder;
   public final Function1 headerBuilder;
   public final int changedFlags;

   /**
    * mode is the last constructor parameter but the first field assigned; callers pass arguments
    * in parameter order, with horizontal spacing before vertical.
    */
   public ListContentLambda(final float horizontalSpacing, final float verticalSpacing, final LazyListState listState, final List items, final Function1 itemBuilder, final Function1 headerBuilder, final int changedFlags, final int mode) {
      this.mode = mode;
      this.horizontalSpacing = horizontalSpacing;
      this.verticalSpacing = verticalSpacing;
      this.listState = listState;
      this.items = items;
      this.itemBuilder = itemBuilder;
      this.headerBuilder = headerBuilder;
      this.changedFlags = changedFlags;
   }

   public final Object invoke(Object composer, Object changed) {
      switch(this.mode) {
         // Each branch unboxes the changed Integer only as a type check and recomputes the same
         // flag value, so a captured 0 becomes updateChangedFlags(1) in both.
         case 0: {
            ((Integer)changed).intValue();
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ServiceDeskFavouriteScreenKt.FavouriteContent(this.horizontalSpacing, this.verticalSpacing, this.listState, this.items, this.itemBuilder, this.headerBuilder, (Composer)composer, updatedFlags);
            break;
         }
         default: {
            ((Integer)changed).intValue();
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ServiceDeskServiceScreens.ServiceDeskContent(this.horizontalSpacing, this.verticalSpacing, this.listState, this.items, this.itemBuilder, this.headerBuilder, (Composer)composer, updatedFlags);
         }
      }

      return Unit.INSTANCE;
   }
}
