/*
 * Routes one two-argument callback to a user list composable chosen by classId: 0 calls Favorites,
 * 1 calls Birthdays, and any other id calls UserTeam. All three receive the same view model and
 * list.
 */
package pages.searchUser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import viewmodels.employees.SearchUserViewModel;

public final class UserListLambda implements sj.n_2 {
   // Selects which composable this shared lambda class invokes.
   public final int classId;
   public final SearchUserViewModel $model;
   /**
    * Raw List passed unchanged to whichever composable classId picks; its element type is not
    * checked here.
    */
   public final List $recentUsers;
   public final int $updateChanged;

   public UserListLambda(SearchUserViewModel model, List recentUsers, int updateChanged, int classId) {
      this.classId = classId;
      this.$model = model;
      this.$recentUsers = recentUsers;
      this.$updateChanged = updateChanged;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int flags;
      switch(this.classId) {
      case 0:
         ((Integer)changedArg).intValue();
         // Flags are rebuilt from $updateChanged with the low bit set, e.g. 0 becomes 1, not taken
         // from changedArg.
         flags = RecomposeScopeImplKt.updateChangedFlags(this.$updateChanged | 1);
         SearchUserScreenKt.Favorites(this.$model, this.$recentUsers, (Composer)composerArg, flags);
         break;
      case 1:
         ((Integer)changedArg).intValue();
         flags = RecomposeScopeImplKt.updateChangedFlags(this.$updateChanged | 1);
         SearchUserScreenKt.Birthdays(this.$model, this.$recentUsers, (Composer)composerArg, flags);
         break;
      // Ids of 2 and above, and negative ids, reach UserTeam.
      default:
         ((Integer)changedArg).intValue();
         flags = RecomposeScopeImplKt.updateChangedFlags(this.$updateChanged | 1);
         SearchUserScreenKt.UserTeam(this.$model, this.$recentUsers, (Composer)composerArg, flags);
      }

      return dj.c0_2.a;
   }
}
