/*
 * Dispatches one two-argument callback to three composables by classId: 0 shows
 * UserAbsenceCalendarShimmer, 1 shows NavBar, and any other id shows StickyStatusBar. Each branch
 * gets the same two floats, the Composer from the first argument and flags rebuilt from
 * $updateChanged.
 */
package pages.searchUser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.scroll.ServicesScreenKt;

public final class SectionLambda implements sj.n_2 {
   // Selects which composable this shared lambda class invokes.
   public final int classId;
   public final float $contentPadding;
   public final float $bottomPadding;
   public final int $updateChanged;

   public SectionLambda(float contentPadding, float bottomPadding, int updateChanged, int classId) {
      this.classId = classId;
      this.$contentPadding = contentPadding;
      this.$bottomPadding = bottomPadding;
      this.$updateChanged = updateChanged;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int flags;
      switch(this.classId) {
      case 0:
         Composer shimmerComposer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         // changedArg is cast and unboxed but its value is not used; flags come from
         // $updateChanged with bit 0 set, so a stored 4 becomes 5.
         flags = RecomposeScopeImplKt.updateChangedFlags(this.$updateChanged | 1);
         UserAbsenceCalendarScreenKt.UserAbsenceCalendarShimmer(this.$contentPadding, this.$bottomPadding, shimmerComposer, flags);
         break;
      case 1:
         Composer navBarComposer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         flags = RecomposeScopeImplKt.updateChangedFlags(this.$updateChanged | 1);
         ServicesScreenKt.NavBar(this.$contentPadding, this.$bottomPadding, navBarComposer, flags);
         break;
      // Every id outside 0 and 1, such as 2 or -1, lands here.
      default:
         Composer statusBarComposer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         flags = RecomposeScopeImplKt.updateChangedFlags(this.$updateChanged | 1);
         ServicesScreenKt.StickyStatusBar(this.$contentPadding, this.$bottomPadding, statusBarComposer, flags);
      }

      return dj.c0_2.a;
   }
}
