/*
 * Adapts three composables to one two-argument callback: invoke takes a Composer and a boxed
 * changed int, picks a target by classId, and forwards the stored scope or model, the second
 * object, both floats and rebuilt flags. $state and $onSettingsClicked are untyped and are cast
 * per branch, so what is stored at construction must fit the branch classId selects.
 */
package pages.searchUser;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import pages.servicedesk.ServiceDeskScreenKt;
import viewmodels.employees.SearchUserViewModel;
import viewmodels.servicedesk.ServiceDeskViewModel;

public final class ScreenContentLambda implements sj.n_2 {
   // Selects which composable this shared lambda class invokes.
   public final int classId;
   public final Object $onSettingsClicked;
   public final float $paddingValues;
   public final float $safeDrawingBottom;
   public final Object $state;
   public final int $updateChanged;

   /**
    * General constructor; state and onSettingsClicked must have runtime types that fit the casts
    * in the branch for classId, or invoke throws ClassCastException.
    */
   public ScreenContentLambda(Object state, Object onSettingsClicked, float paddingValues, float safeDrawingBottom, int updateChanged, int classId) {
      this.classId = classId;
      this.$state = state;
      this.$onSettingsClicked = onSettingsClicked;
      this.$paddingValues = paddingValues;
      this.$safeDrawingBottom = safeDrawingBottom;
      this.$updateChanged = updateChanged;
   }

   /**
    * Fixes classId to 2, which reaches the default branch and so NoResults, and takes typed
    * arguments that already match that branch's casts.
    */
   public ScreenContentLambda(ColumnScope state, float paddingValues, float safeDrawingBottom, sj.a_2 onSettingsClicked, int updateChanged) {
      this.classId = 2;
      this.$state = state;
      this.$paddingValues = paddingValues;
      this.$safeDrawingBottom = safeDrawingBottom;
      this.$onSettingsClicked = onSettingsClicked;
      this.$updateChanged = updateChanged;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.classId) {
      case 0:
         Composer boxComposer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         BoxScope boxScope = (BoxScope)this.$state;
         // Case 0 reads $onSettingsClicked as the SearchUserViewModel, whatever the field name
         // suggests.
         SearchUserViewModel model = (SearchUserViewModel)this.$onSettingsClicked;
         // changedArg is only unboxed; flags come from $updateChanged with bit 0 set, so a stored
         // 6 becomes 7 before updateChangedFlags.
         int boxFlags = RecomposeScopeImplKt.updateChangedFlags(this.$updateChanged | 1);
         SearchUserScreenKt.BaseContent(boxScope, model, this.$paddingValues, this.$safeDrawingBottom, boxComposer, boxFlags);
         break;
      case 1:
         Composer dashboardComposer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         ServiceDeskViewModel serviceDeskModel = (ServiceDeskViewModel)this.$state;
         LazyListState listState = (LazyListState)this.$onSettingsClicked;
         int dashboardFlags = RecomposeScopeImplKt.updateChangedFlags(this.$updateChanged | 1);
         ServiceDeskScreenKt.Dashboard(serviceDeskModel, listState, this.$paddingValues, this.$safeDrawingBottom, dashboardComposer, dashboardFlags);
         break;
      default:
         ColumnScope columnScope = (ColumnScope)this.$state;
         Composer columnComposer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         int columnFlags = RecomposeScopeImplKt.updateChangedFlags(this.$updateChanged | 1);
         ServiceDeskScreenKt.NoResults(columnScope, this.$paddingValues, this.$safeDrawingBottom, (sj.a_2)this.$onSettingsClicked, columnComposer, columnFlags);
      }

      return dj.c0_2.a;
   }
}
