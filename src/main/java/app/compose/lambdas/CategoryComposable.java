/*
 * Replays one of twenty-seven composable calls that each take a single float and the composer,
 * with the target chosen by an integer kind fixed at construction. An instance captures the float
 * and the caller's change bitmask. When invoked as a two-argument function with a Composer and an
 * Integer, it sets the bitmask's low bit, passes the result through
 * RecomposeScopeImplKt.updateChangedFlags, and calls the chosen target with the same float. Kinds
 * 0 to 25 each map to their own target, and every other kind falls through to the department
 * shimmer, so an out-of-range kind still draws something.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import pages.home.HomeNewsSection;

import pages.searchUser.BirthdaysScreenKt;
import pages.searchUser.UserFavoritesScreenKt;
import pages.searchUser.UserTeamScreenKt;

import pages.servicedesk.ServiceDeskApplicationsKt;
import pages.servicedesk.ServiceDeskFavouriteScreenKt;
import pages.servicedesk.ServiceDeskServiceScreens;

import pages.veltaLix.VeltaLixScreenKt;
import pages.veltaLix.VeltaLixWorkDetailsScreenKt;

import pages.approvals.ApprovalDetailsScreenKt;
import pages.approvals.ApprovalsScreenKt;

import controls.screen.ScreenScaffoldKt;

import pages.ims.ImsEntityCardContent;
import pages.ims.ImsLocationsScreenKt;

import pages.observability.ObservabilityProductScreenKt;
import pages.observability.ObservabilityScreenKt;

import app.ui.composables.PushNotificationsSettingsComposables;

import app.actions2.StatusPageProductScreenKt;
import app.actions2.StatusPageComposables;

import pages.bottomSheet.BottomSheetScrollableContentKt;

import pages.obneVex.ObneVexScreenKt;
import pages.obneVex.ObneVexWorkDetailsScreenKt;

import pages.track.TrackEntityCommentsScreenKt;

import pages.department.DepartmentScreenKt;

/**
 * Implements the raw Kotlin Function2, so invoke takes and returns plain Object. That lets an
 * instance be handed to any API expecting a function of a composer and an int, as the
 * recompose-scope update callbacks elsewhere in this package do.
 */
public final class CategoryComposable implements kotlin.jvm.functions.Function2 {

    /**
     * Selects the target in invoke. Values 0 to 25 pick a specific call, and anything else,
     * negatives included, picks the default branch.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument to whichever target kind selects; nothing here checks
     * or scales it.
     */
    public final float size;
    /**
     * Bitmask the original call received. invoke never passes it on raw: it ORs in 1 and rewrites
     * it through updateChangedFlags before each call.
     */
    public final int changedFlags;

    /**
     * Parameter order (value, flags, kind) differs from field order. new CategoryComposable(8f, 0,
     * 3) stores size 8f, changedFlags 0 and kind 3, so invoke later calls
     * ScreenScaffoldKt.VerticalSpacer with 8f.
     */
    public CategoryComposable(float value, int flags, int kind) {
        this.kind = kind;

        this.size = value;
        this.changedFlags = flags;
    }

    /**
     * Every branch casts the first argument to Composer and touches the second as an Integer
     * before emitting anything. A wrongly typed argument throws ClassCastException, and a null
     * second argument throws NullPointerException. The integer's value itself is never read.
     */
    @Override
    public final Object invoke(Object composerObject, Object intValue) {
        int localFlags;
        // kind is final, so one instance always replays the same target no matter how often the
        // runtime calls it.
        switch (this.kind) {
            case 0:
                // Casting then unboxing the second argument only checks that it is a non-null
                // Integer; the result is discarded because none of the targets takes such a value.
                Composer composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                // OR-ing 1 sets bit 0 of the change mask, which the composer's shouldExecute
                // treats as a force flag, so the replayed call runs instead of being skipped.
                // updateChangedFlags then adapts the remaining parameter bits for the re-run. With
                // changedFlags 6, updateChangedFlags receives 7.
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DutyScheduleScreenKt.Shimmer(this.size, composer, localFlags);
                // Function2 must return an Object; Unit.INSTANCE is Kotlin's no-result value, and
                // every branch returns it.
                return Unit.INSTANCE;

            case 1:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DutyScreenKt.Shimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;

            case 2:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeNewsSection.NewsShimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;
            // Kinds 3 and 4 both call into ScreenScaffoldKt and differ only in VerticalSpacer
            // versus HorizontalSpacer, so exchanging these two kind values at a call site
            // exchanges which spacer is drawn.
            case 3:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ScreenScaffoldKt.VerticalSpacer(this.size, composer, localFlags);
                return Unit.INSTANCE;
            case 4:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ScreenScaffoldKt.HorizontalSpacer(this.size, composer, localFlags);
                return Unit.INSTANCE;
            case 5:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ImsEntityCardContent.topShimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;
            case 6:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ImsLocationsScreenKt.Shimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;
            case 7:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ObservabilityProductScreenKt.Shimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;
            case 8:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ObservabilityScreenKt.searchShimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;
            case 9:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PushNotificationsSettingsComposables.shimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;
            case 10:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BirthdaysScreenKt.Shimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;
            case 11:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UserFavoritesScreenKt.Shimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;
            case 12:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UserTeamScreenKt.Shimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;
            // Here and in kind 22, the second argument is checked with getClass() instead of
            // intValue(). Both throw NullPointerException on null and discard the result, so the
            // behaviour matches the other branches.
            case 13:
                composer = (Composer) composerObject;
                ((Integer) intValue).getClass();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ApprovalDetailsScreenKt.LineShimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;
            case 14:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ApprovalsScreenKt.Shimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;
            case 15:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ServiceDeskApplicationsKt.Shimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;
            case 16:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ServiceDeskFavouriteScreenKt.FavouriteShimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;

            case 17:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ServiceDeskServiceScreens.Shimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;

            case 18:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VeltaLixScreenKt.Shimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;

            case 19:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VeltaLixWorkDetailsScreenKt.LoadingShimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;
            case 20:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                StatusPageProductScreenKt.Shimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;

            case 21:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                StatusPageComposables.Shimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;

            case 22:
                composer = (Composer) composerObject;
                ((Integer) intValue).getClass();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BottomSheetScrollableContentKt.BottomSheetShimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;

            case 23:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ObneVexScreenKt.Shimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;

            case 24:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ObneVexWorkDetailsScreenKt.loadingShimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;
            case 25:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TrackEntityCommentsScreenKt.trackEntityCommentsShimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;
            // Catches kind 26 and every value outside 0 to 25. Adding a new case numbered 26 would
            // take that value away from DepartmentScreenKt.shimmer for any caller already passing
            // it.
            default:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DepartmentScreenKt.shimmer(this.size, composer, localFlags);
                return Unit.INSTANCE;

        }
    }
}
