/*
 * Draws one of two header pieces, picked by `classId`, which each constructor fixes. Branch 0
 * draws the home header bar, shifted and faded by a `ParallaxConfiguration`. Branch 1 draws a
 * padded, full-width `TitleColumn` for a service desk application, with nested content built from
 * the application, its state and its view model. Both constructors store their arguments in fields
 * typed `Any`, and `invoke` casts them back for its branch. When the composer allows it, `invoke`
 * draws its piece inside trace events. Otherwise it skips to the end of the group.
 */
package pages.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.s0_2
import androidx.compose.material3.carousel.a_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import controls.screen.ParallaxConfiguration
import controls.screen.TitleColumn
import servicedesk2.ServiceDeskApplication
import app.servicedesk2.ServiceDeskState
import pages.servicedesk.TextStyles
import viewmodels.home.HomeViewModel
import viewmodels.servicedesk.ServiceDeskApplicationViewModel
import app.home.ContentState

/**
 * The constructor used decides which casts `invoke` later makes, so a `classId` must always match
 * the types stored in `homeConfigPopup`, `savedItem` and `loader`.
 */
class HeaderLambda : Function3<Any, Composer, Int, Unit> {
    /**
     * 1 for the service desk constructor and 0 for the home constructor. Any other value falls
     * into the service desk branch.
     */
    val classId: Int
    /**
     * Branch 0 passes this straight to `HomeHeaderBar`. Branch 1 passes it, together with 16, to
     * `s0_2.b` to get the top padding of the title.
     */
    val targetIndex: Float
    val homeConfigPopup: Any
    val savedItem: Any
    val loader: Any

    /**
     * Service desk form, which sets `classId` to 1. Here `homeConfigPopup` holds the application,
     * `savedItem` holds the state and `loader` holds the view model.
     */
    constructor(targetIndex: Float, homeConfigPopup: ServiceDeskApplication, savedItem: ServiceDeskState, loader: ServiceDeskApplicationViewModel) {
        classId = 1
        this.targetIndex = targetIndex
        this.homeConfigPopup = homeConfigPopup
        this.savedItem = savedItem
        this.loader = loader
    }

    /**
     * Home form, which sets `classId` to 0. Here `homeConfigPopup` holds the home view model,
     * `savedItem` holds the parallax settings and `loader` holds the content state.
     */
    constructor(homeConfigPopup: HomeViewModel, targetIndex: Float, savedItem: ParallaxConfiguration, loader: ContentState) {
        classId = 0
        this.homeConfigPopup = homeConfigPopup
        this.targetIndex = targetIndex
        this.savedItem = savedItem
        this.loader = loader
    }

    override operator fun invoke(receiver: Any, composer: Composer, i: Int) {
        when (classId) {
            0 -> {
                // These casts hold only because the home constructor set `classId` to 0. Any other
                // pairing would throw a `ClassCastException` here.
                val homeViewModel = homeConfigPopup as HomeViewModel
                val parallax = savedItem as ParallaxConfiguration
                val contentState = loader as ContentState
                // If the composer reports nothing to redraw, `skipToGroupEnd` keeps the output of
                // the last composition.
                if (composer.shouldExecute((i and 17) != 16, i and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1913133781, i, -1, "pages.home.HomeScreenHeader.<anonymous>.<anonymous> (HomeScreen.Header.kt:202)")
                    }
                    // The offset is negated so the bar moves up as the parallax offset grows. For
                    // example, an offset of 12 lifts the bar 12 dp, and the alpha fades it at the
                    // same time.
                    val modifier = Modifier.offset(y = Dp(-parallax.offset)).alpha(parallax.alpha)
                    // The bar takes input only in the `Default` content state and while parallax
                    // leaves it enabled. In the `Search` state, for example, it is disabled.
                    val enabled = contentState == ContentState.Default && parallax.enabled
                    HomeHeaderBar(homeViewModel, targetIndex, modifier, enabled, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val application = homeConfigPopup as ServiceDeskApplication
                val state = savedItem as ServiceDeskState
                val viewModel = loader as ServiceDeskApplicationViewModel
                if (composer.shouldExecute((i and 17) != 16, i and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-504571997, i, -1, "pages.servicedesk.Title.<anonymous> (ServiceDeskApplicationScreen.kt:119)")
                    }
                    // The title gets 20 dp of padding at the start and end and 10 dp at the
                    // bottom. The top padding comes from `targetIndex`.
                    val modifier = Modifier.fillMaxWidth()
                    val bottom = Dp(10f)
                    val f = 20f
                    val start = Dp(f)
                    val end = Dp(f)
                    // The inner content lambda is remembered under a fixed key and built from the
                    // application, its state and its view model.
                    TitleColumn(
                        modifier.padding(start, s0_2.b(16, targetIndex), end, bottom),
                        Alignment.Start, null, 0L, TextStyles.title,
                        rememberComposableLambda(-839042553, true, a_2(application, state, viewModel, 20), composer, 54),
                        composer, 221232, 12
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
