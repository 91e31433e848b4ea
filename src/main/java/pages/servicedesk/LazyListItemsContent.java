/*
 * Re-runs ServiceDeskSectionScreenKt.SectionContent with the spacing, LazyListState, item list and
 * item and header builders captured at construction, so that a fixed call can be used as a
 * Function2(composer, changed).
 */
package pages.servicedesk;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyListItemsContent implements Function2 {
   public final float spacing;
   public final LazyListState listState;
   public final List items;
   public final Function1 itemBuilder;
   public final Function1 headerBuilder;
   public final int changedFlags;

   public LazyListItemsContent(final float spacing, final LazyListState listState, final List items, final Function1 itemBuilder, final Function1 headerBuilder, final int changedFlags) {
      this.spacing = spacing;
      this.listState = listState;
      this.items = items;
      this.itemBuilder = itemBuilder;
      this.headerBuilder = headerBuilder;
      this.changedFlags = changedFlags;
   }

   /**
    * There is no mode and no branch: each invocation makes the same call. The composer is cast
    * from the first argument, and the captured changedFlags are OR'd with 1 (for example, 2
    * becomes 3) before running through updateChangedFlags.
    */
   public final Object invoke(Object composer, Object changed) {
      ((Integer)changed).intValue();
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      ServiceDeskSectionScreenKt.SectionContent(this.spacing, this.listState, this.items, this.itemBuilder, this.headerBuilder, (Composer)composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
