/*
 * Dispatches to one of thirty parameterless composables, chosen by $$r8$classId, passing only the
 * Composer and the captured changed flags. Ids 0 to 28 each name one target, and every other id,
 * including negatives, reaches ServiceDeskScreenKt.SectionsShimmer. No values are captured besides
 * the two ints, so renumbering a branch changes what every creator of that id gets.
 */
package pages.forms.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import core.Unit;

import pages.home.FirefightingScreens;
import pages.home.SearchResultsShimmerKt;
import pages.home.views.HomeViewPlaceholder;
import pages.ims.ImsEntityCardContent;
import pages.ims.ImsLocationCardScreenKt;
import pages.ims.ImsLocationsScreenKt;
import pages.ppinfo.PPInfoBarSpacers;
import pages.ppinfo.PPInfoProductScreenKt;
import pages.ppinfo.PPInfoScreenKt;
import pages.searchUser.UserTeamAbsenceScreenKt;
import pages.approvals.ApprovalDetailsScreenKt;
import pages.approvals.ApprovalsBottomSheetKt;
import pages.servicedesk.ServiceDeskApplicationScreenKt;
import pages.servicedesk.ServiceDeskScreenKt;
import app.ui.composables.PushNotificationsScreenKt;
import widgets.CoroutineContextHolder;

import functions.SuspendFunction2;

public final class SwitchComposableLambda implements SuspendFunction2 {

    /**
     * Branch selector set once in the constructor; besides the flags, it is the only thing that
     * varies between instances.
     */
    public final int $$r8$classId;
    /**
     * Flags of the original call. Every branch ORs in bit 0 before updateChangedFlags, so 0 is
     * replayed as updateChangedFlags(1).
     */
    public final int $$changed;

    /**
     * Flags come first and the id second, the reverse of the field order. Both are int, so a
     * swapped call compiles and picks another branch. Example: new SwitchComposableLambda(0, 12)
     * reaches ObservabilityAttributeShimmer.
     */
    public SwitchComposableLambda(int changed, int classId) {
        this.$$r8$classId = classId;
        this.$$changed = changed;
    }

    /**
     * Every branch casts changedArg to Number, so a non-numeric second argument fails with
     * ClassCastException even though its value is never used. A non-Composer first argument fails
     * the same way.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$$r8$classId) {
            // Ids 0 and 1 call FormAttributeCellGroup and id 2 calls FormDividerKt, all in this
            // package, so these three need no import.
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                FormAttributeCellGroup.DefaultListAttributesShimmer(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                FormAttributeCellGroup.SingleAttributeShimmer(composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                FormDividerKt.formDivider(composer3, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Ids 3 to 6 reach FirefightingScreens, SearchResultsShimmerKt, CoroutineContextHolder
            // and HomeViewPlaceholder.
            case 3:
                Composer composer4 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                FirefightingScreens.productStatusShimmer(composer4, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                SearchResultsShimmerKt.SearchResultsShimmer(composer5, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Id 5 is the only branch reaching the widgets package, and its target is named
            // Content.
            case 5:
                Composer composer6 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                CoroutineContextHolder.Content(composer6, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                HomeViewPlaceholder.render(composer7, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Ids 7 to 10 go to the pages.ims classes. Ids 8 and 9 share ImsLocationCardScreenKt,
            // so renaming that file's functions affects both branches.
            case 7:
                Composer composer8 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ImsEntityCardContent.mainShimmer(composer8, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ImsLocationCardScreenKt.topShimmer(composer9, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ImsLocationCardScreenKt.equipmentShimmer(composer10, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ImsLocationsScreenKt.LeadingSpacing(composer11, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Ids 11 to 19 all go to pages.ppinfo: 11 to PPInfoBarSpacers, 12 to 16 to
            // PPInfoProductScreenKt, and 17 to 19 to PPInfoScreenKt.
            case 11:
                Composer composer12 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PPInfoBarSpacers.BottomBarSpacer(composer12, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PPInfoProductScreenKt.ObservabilityAttributeShimmer(composer13, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PPInfoProductScreenKt.ShortShimmeringTab(composer14, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // The numbering of ids 12 to 16 does not follow the functions' names, so look an id up
            // here rather than inferring it.
            case 14:
                Composer composer15 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PPInfoProductScreenKt.ProductDescriptionShimmer(composer15, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PPInfoProductScreenKt.TabLayoutShimmer(composer16, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PPInfoProductScreenKt.LongShimmeringTab(composer17, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Ids 17 and 18 are separate functions; id 19 reaches searchShimmerSubItem, not
            // searchShimmeringItem.
            case 17:
                Composer composer18 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PPInfoScreenKt.favouriteShimmeringItem(composer18, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PPInfoScreenKt.searchShimmeringItem(composer19, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PPInfoScreenKt.searchShimmerSubItem(composer20, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Id 20 is the only branch calling outside the pages packages, reaching
            // PushNotificationsScreenKt in app.ui.composables.
            case 20:
                Composer composer21 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PushNotificationsScreenKt.UnreadCircle(composer21, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Id 21 reaches UserTeamAbsenceScreenKt, not the calendar screen used by
            // ListComposableLambda.
            case 21:
                Composer composer22 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                UserTeamAbsenceScreenKt.ContentShimmer(composer22, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Ids 22 to 24 go to pages.approvals: 22 and 23 to ApprovalDetailsScreenKt, and 24 to
            // ApprovalsBottomSheetKt.
            case 22:
                Composer composer23 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ApprovalDetailsScreenKt.ApprovalTabLayoutShimmer(composer23, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 23:
                Composer composer24 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ApprovalDetailsScreenKt.TopScreenDetailedApprovalShimmer(composer24, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 24:
                Composer composer25 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ApprovalsBottomSheetKt.SheetBottomSpacer(composer25, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Ids 25 to 28 all call ServiceDeskApplicationScreenKt. TopShimmer at id 26 differs
            // from topShimmer at id 8 only in case and lives in another class.
            case 25:
                Composer composer26 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ServiceDeskApplicationScreenKt.StateShimmer(composer26, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ServiceDeskApplicationScreenKt.TopShimmer(composer27, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 27:
                Composer composer28 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ServiceDeskApplicationScreenKt.DescriptionShimmer(composer28, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 28:
                Composer composer29 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ServiceDeskApplicationScreenKt.CreatedShimmer(composer29, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // The default handles id 29 and every other unlisted value, including negatives, so an
            // unknown id still reaches SectionsShimmer instead of failing. Adding a branch for 29
            // would change what those creators get.
            default:
                Composer composer30 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ServiceDeskScreenKt.SectionsShimmer(composer30, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
