/*
 * Lets one Function2 class stand for three different composable calls. The variant picks which
 * composable to call again with the stored owner, argument, size and subject, each cast back to
 * the type that composable takes. Variant 0 draws ppInfoShimmer, variant 1 draws DeleteSwipeIcon,
 * and any other value draws the service desk Title. Every branch receives a Composer and an
 * Integer, ignores the Integer, and passes the stored changed flags on with bit 1 set.
 */
package pages.ppinfo;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import viewmodels.base.BaseViewModel;
import viewmodels.servicedesk.ServiceDeskApplicationViewModel;

import app.ui.composables.PushNotificationsScreenKt;

import app.servicedesk2.ServiceDeskAlarmNews;

import servicedesk2.ApplicationComplexModel;

import pages.servicedesk.ServiceDeskApplicationScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {
    public final int variant;
    public final Object owner;
    public final Object argument;
    /**
     * Passed as the third argument in every branch, whatever that composable uses it for.
     */
    public final float size;
    public final Object subject;
    /**
     * The changed bitmask captured at construction, used instead of the Integer that invoke
     * receives.
     */
    public final int changedFlags;

    public ComposableDispatcher(Object owner, Object argument, float size, Object subject, int changedFlags, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.argument = argument;
        this.size = size;
        this.subject = subject;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The casts in each branch must match what the constructor was given for that variant; a
        // mismatch throws ClassCastException only when invoke runs.
        switch (variant) {
            case 0:
                {
                    BaseViewModel baseViewModel = (BaseViewModel) this.owner;
                    FirefightingEffect firefightingEffect = (FirefightingEffect) this.argument;
                    Function2 content = (Function2) this.subject;
                    final Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // OR-ing 1 sets the lowest bit before updateChangedFlags adjusts the mask. For
                    // example, changedFlags 6 becomes 7.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    PPInfoScreenKt.ppInfoShimmer(baseViewModel, firefightingEffect, size, content, composer, updateChangedFlags);
                    break;
                }
            case 1:
                {
                    BoxScope boxScope = (BoxScope) this.owner;
                    Modifier modifier = (Modifier) this.argument;
                    Function0 onDelete = (Function0) this.subject;
                    final Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    PushNotificationsScreenKt.DeleteSwipeIcon(boxScope, modifier, size, onDelete, composer, updateChangedFlags);
                    break;
                }
            // Catches every variant other than 0 and 1, not only 2.
            default:
                {
                    ApplicationComplexModel applicationComplexModel = (ApplicationComplexModel) this.owner;
                    ServiceDeskAlarmNews serviceDeskAlarmNews = (ServiceDeskAlarmNews) this.argument;
                    ServiceDeskApplicationViewModel serviceDeskApplicationViewModel = (ServiceDeskApplicationViewModel) this.subject;
                    final Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    ServiceDeskApplicationScreenKt.Title(applicationComplexModel, serviceDeskAlarmNews, size, serviceDeskApplicationViewModel, composer, updateChangedFlags);
                    break;
                }
        }

        return Unit.INSTANCE;
    }
}
