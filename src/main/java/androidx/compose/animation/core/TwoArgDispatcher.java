/*
 * Packs thirty callbacks into one SuspendFunction2 class. Each instance carries a target object, a
 * saved flags int and a fixed index, and invoke(composer, changed) uses the index to pick which
 * function receives the target. Indexes 0 through 4 forward the target, saved flags, composer and
 * unboxed changed value to library helpers and return their result. Every higher index, and any
 * negative one, calls an app composable with flags rebuilt from the saved value, ignores changed,
 * and returns Unit.INSTANCE.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import app.compose.lambdas.DutyScheduleScreenKt;
import app.compose.lambdas.DutyScheduleSheetContent;
import app.compose.lambdas.DutyScreenKt;
import app.compose.lambdas.DutyTeamMembersSheetContent;

import app.ims.models.ImsLocationModel;
import app.ims.models.ImsScanResultModel;

import dashboard2.WidgetItem;
import dashboard2.WidgetItemModel;

import lang.Unit;

import users.UsersSearchScreen;

import duties.DutyItem;

import pages.easterEgg.EasterEggScreenKt;
import pages.forms.DepartmentScreens;
import pages.forms.FormFilterBottomSheet;
import pages.forms.FormFiltersPanelKt;
import pages.forms.FormScreenKt;
import pages.forms.FormScreenParameters;
import pages.forms.FormScreenSearchableTopBarKt;
import pages.home.FeedbackFragment;
import pages.home.HomeScreenKt;
import pages.home.views.DashboardDutiesNowViewsKt;
import pages.ims.ImsEnterBottomSheet;
import pages.ims.ImsEntityCardContent;
import pages.ims.ImsLocationCardScreenKt;
import pages.ims.ImsLocationsScreenKt;
import pages.ims.ImsScanResultsScreenKt;
import pages.ims.ImsScreenKt;

import launch.LaunchScreen;

import functions.SuspendFunction2;

import viewmodels.duty.DutyScheduleViewModel;
import viewmodels.duty.DutyViewModel;
import viewmodels.easterEgg.EasterEggViewModel;
import viewmodels.forms.DepartmentsSearchableViewModel;
import viewmodels.forms.FormSearchableViewModel;
import viewmodels.forms.FormViewModel;
import viewmodels.forms.UsersSearchableViewModel;
import viewmodels.home.HomeViewModel;
import viewmodels.ims.ImsEntityCardViewModel;
import viewmodels.ims.ImsLocationCardViewModel;
import viewmodels.ims.ImsLocationsViewModel;
import viewmodels.ims.ImsScanResultsViewModel;
import viewmodels.ims.ImsViewModel;
import viewmodels.launch.LaunchViewModel;

public final class TwoArgDispatcher implements SuspendFunction2 {
    /**
     * Selects the branch in invoke. Values 0 to 28 each have their own case, and every other value
     * runs the LaunchScreen branch.
     */
    public final int caseIndex;
    /**
     * Untyped so that one class can serve every case. Its real type is checked only by the cast in
     * the chosen branch, so a mismatch surfaces as ClassCastException when invoke runs.
     */
    public final Object target;
    /**
     * Saved at construction and reused on every call. Cases 0 to 4 pass it unchanged, while the
     * rest set bit 0 and run it through updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * No argument is checked here. A null target, or an index paired with a target of the wrong
     * type, fails only later inside invoke.
     */
    public TwoArgDispatcher(Object target, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    /**
     * composer must be a Composer in every case. changed is cast and unboxed as an Integer only in
     * cases 0 to 4, so there a null or non-Integer value throws; later cases never read it.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.caseIndex) {
            case 0:
                // Returns the helper's own result, unlike the composable cases below, which return
                // Unit.INSTANCE.
                return InfiniteTransition.a((InfiniteTransition) this.target, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return PagerLazyLayoutItemProvider.a((PagerLazyLayoutItemProvider) this.target, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return CoreTextFieldKt.g((TextFieldSelectionManager) this.target, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return TextLinkScope.m((TextLinkScope) this.target, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return DialogHostKt.b((DialogNavigator) this.target, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            // Cases 5, 9, 12, 17 and 21 call Content on the target itself, so the target must be
            // an instance of the cast class. The other composable cases pass the target as the
            // first argument to a function reached through its class.
            case 5:
                ((DutyScheduleSheetContent) this.target).Content((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                // Whatever the call yields is dropped, and Unit.INSTANCE is returned to satisfy
                // the Object result.
                return Unit.INSTANCE;
            case 6:
                // The | 1 sets bit 0 of the saved flags before updateChangedFlags sees them. For
                // example, saved flags 6 become 7 and 7 stays 7, so the bit is on whatever the
                // caller stored.
                DutyScheduleScreenKt.DutyScheduleScreen((DutyScheduleViewModel) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                // Shares DutyScheduleScreenKt with case 6 but casts the target to DutyItem. Two
                // indexes into the same file can still need different target types.
                DutyScheduleScreenKt.DutyMember((DutyItem) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                DutyScreenKt.DutyScreen((DutyViewModel) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                ((DutyTeamMembersSheetContent) this.target).Content((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                EasterEggScreenKt.EasterEggScreen((EasterEggViewModel) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                DepartmentScreens.DepartmentsSearchableScreen((DepartmentsSearchableViewModel) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 12:
                ((FormFilterBottomSheet) this.target).Content((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 13:
                FormFiltersPanelKt.formFiltersPanel((FormSearchableViewModel) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 14:
                FormScreenKt.FormScreen((FormViewModel) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 15:
                FormScreenSearchableTopBarKt.Shimmer((FormScreenParameters) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 16:
                UsersSearchScreen.Screen((UsersSearchableViewModel) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 17:
                ((FeedbackFragment) this.target).Content((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 18:
                HomeScreenKt.HomeScreen((HomeViewModel) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 19:
                // Cases 19 and 20 reach the same file but expect a WidgetItem and a
                // WidgetItemModel respectively. Swapping their indexes makes the cast throw.
                DashboardDutiesNowViewsKt.DashboardDutiesNowEmptyView((WidgetItem) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 20:
                DashboardDutiesNowViewsKt.DashboardDutiesNowView((WidgetItemModel) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 21:
                ((ImsEnterBottomSheet) this.target).Content((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 22:
                ImsEntityCardContent.entityCardScreen((ImsEntityCardViewModel) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 23:
                ImsLocationCardScreenKt.imsLocationCardScreen((ImsLocationCardViewModel) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 24:
                ImsLocationsScreenKt.ImsLocationsScreen((ImsLocationsViewModel) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 25:
                // Same file as case 24, but it takes an ImsLocationModel rather than the view
                // model.
                ImsLocationsScreenKt.Content((ImsLocationModel) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 26:
                ImsScanResultsScreenKt.ScanResultsScreen((ImsScanResultsViewModel) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 27:
                // Unlike case 26, this one casts the target to ImsScanResultModel.
                ImsScanResultsScreenKt.LeadingIcon((ImsScanResultModel) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 28:
                ImsScreenKt.imsScreen((ImsViewModel) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Reached for 29, for any larger index and for any negative index. Any index outside 0
            // to 28 therefore runs this branch, and the target must then be a LaunchViewModel.
            default:
                LaunchScreen.Screen((LaunchViewModel) this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
