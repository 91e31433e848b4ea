/*
 * Maps an integer kind to a zero-argument provider, letting one class replace many lambdas that
 * supply values on demand. The kind is fixed at construction, and each invoke re-evaluates its
 * branch. Most kinds build a fresh object per call, such as date formats, state holders, view
 * models or wrapped serializers. A few return a shared value, throw, or run a side effect.
 */
package app.config

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.tooling.animation.clock.InfiniteTransitionClock
import app.di2.ContributionHolder
import app.domain.model.ApiEndpoints
import app.files.model.BadgeModelSerializer
import app.forms.FormAttributeGroupSerializer
import app.serial2.FirefightingProductSummaryResponseSerializer
import app.sheets.ScreenStates
import app.util3.AppUtils
import controls.screen.launchOnMain
import duty.DutyDateScheduleSerializer
import duty.DutyMemberScheduleSerializer
import duty.DutyRowSerializer
import duty.DutyTeamMemberSerializer
import duty.DutyTeamSerializer
import form.FormTabGroupSerializer
import formatbuilder.CoroutineContextHolder
import formatsteps.FormatStep
import ru.telvolin.app.BuildKonfig
import services.ProvidedService
import viewmodels.content.ContentNewsViewModel
import viewmodels.content.ContentStoriesViewModel
import viewmodels.firefighting.FirefightingViewModel

class ProviderFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Kinds 0 and 1 configure an AccountSession builder and wrap the built result. Kind 0
        // passes FormatStep(26) in an array along with FormatStep(27), while kind 1 appends the
        // date and then the time.
        0 -> SnapAnimationJob(
            AccountSession(ContributionHolder(3)).apply {
                CoroutineContextHolder.withAlternatives(this, arrayOf(FormatStep(26)), FormatStep(27))
            }.build()
        )

        1 -> SnapAnimationJob(
            AccountSession(ContributionHolder(3)).apply {
                CalendarComposables.appendDate(this)
                CalendarComposables.appendTime(this)
            }.build()
        )

        // Appends the year, a '-' and the month, in that order, then passes 1 alongside the built
        // result.
        2 -> DutyItemRow(
            DashboardRepository(ContributionHolder(3)).apply {
                ContinuationCase2.appendYear(this)
                CoroutineContextHolder.appendChar(this, '-')
                ContinuationCase2.appendMonth(this)
            }.build(),
            1
        )

        // Each call yields a new state, so two callers never share one.
        3 -> mutableStateOf(false)

        4 -> FirefightingViewModel()

        5 -> ContentNewsViewModel()

        6 -> ContentStoriesViewModel()

        // Returns the shared ScreenStates.failed instead of a new object.
        7 -> ScreenStates.failed

        8 -> ProvidedService()

        9 -> InfiniteTransitionClock.a()
        // Collects the host of each endpoint URL (null where parsing fails), the authorized app
        // host and a literal address. It keeps only the entries for which qm.q_2.D0 is false.
        10 -> ej.t_2.r0(
            arrayOf(
                AppUtils.parseOrNull(ApiEndpoints.urlProd)?.host,
                AppUtils.parseOrNull(ApiEndpoints.urlStage)?.host,
                AppUtils.parseOrNull(ApiEndpoints.urlDev)?.host,
                AppUtils.parseOrNull(ApiEndpoints.urlMock)?.host,
                BuildKonfig.authorizedAppHost,
                "10.0.2.2",
            )
        ).filter { !qm.q_2.D0(it) }

        // Kinds 11 to 28 mostly wrap a serializer with jn.d_2 and 0. Several kinds share one
        // serializer: 15, 16, 19 and 20 use the same one, and so do 17 and 18.
        11 -> jn.d_2(FormTabGroupSerializer, 0)
        12 -> jn.d_2(DutyMemberScheduleSerializer, 0)
        13 -> jn.d_2(DutyDateScheduleSerializer, 0)
        14 -> jn.d_2(DutyRowSerializer, 0)
        15 -> jn.d_2(jn.p1.a, 0)
        16 -> jn.d_2(jn.p1.a, 0)
        17 -> jn.d_2(DutyTeamMemberSerializer, 0)
        18 -> jn.d_2(DutyTeamMemberSerializer, 0)
        19 -> jn.d_2(jn.p1.a, 0)
        20 -> jn.d_2(jn.p1.a, 0)
        21 -> jn.d_2(DutyTeamSerializer, 0)
        // Throws IllegalStateException with this message on every call for this kind.
        22 -> error("No typography provided")
        23 -> jn.d_2(jn.k0_2.a, 0)
        // Runs launchOnMain for its effect and returns Unit.
        24 -> {
            launchOnMain()
            Unit
        }
        // A 1x1 bitmap painter, created anew on each call.
        25 -> BitmapPainter(ImageBitmap(1, 1))
        27 -> jn.d_2(FormAttributeGroupSerializer, 0)
        28 -> jn.d_2(BadgeModelSerializer, 0)
        // Listed after 28 but matched by value. Any unlisted kind, negative or above 28, reaches
        // else.
        26 -> true
        else -> jn.d_2(FirefightingProductSummaryResponseSerializer, 0)
    }
}
