/*
 * Compose UI for the screen that shows one approval's details. ApprovalDetailsScreen collects
 * three view-model flows (details, counter and loading) and passes their current values down. The
 * nullable details model feeds both the top bar and the tabbed attribute area, and each of them
 * draws shimmer placeholders while that model is null. The counter value becomes the pager index,
 * and the actions button stays disabled until the details carry at least one action. The remaining
 * composables only lay out fixed-size placeholder boxes.
 */
package pages.approvals

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.compose.locals.LocalAppColors
import app.theme3.LocalTypography
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.approvals.models.DetailedApprovalModel
import app.files.model.BadgeModel
import display.getScreenHeight
import display.getScreenWidth
import controls.minHeight
import app.ui.shimmer.ShimmerBox
import badges.Badge
import controls.mts.MTSButton
import controls.screen.Dimens
import controls.screen.ScreenScaffold
import controls.screen.TopScreenRoundedColumn
import controls.screen.VerticalSpacer
import app.ui.news.DefaultShimmer
import modifiers.roundedClip
import pages.ppinfo.LongShimmeringTab
import pages.ppinfo.ShortShimmeringTab
import spacing.VerticalGap
import app.ui.news.NullBasedShimmeringScreenState
import viewmodels.approvals.ApprovalDetailsViewModel

/**
 * Recomposes whenever any of the three collected flows emits. Because loading is compared with
 * true, any other value, including null if the flow allows it, hides the indicator, which is
 * placed first in the column above the top bar.
 */
@Suppress("LongMethod")
@Composable
fun ApprovalDetailsScreen(viewModel: ApprovalDetailsViewModel) {
    val details = viewModel.detailsFlow.collectAsState()
    val counter = viewModel.counter.collectAsState()
    val loading = viewModel.loadingFlow.collectAsState()
    ScreenScaffold(
        viewModel = viewModel,
        topBar = {},
    ) {
        Column {
            if (loading.value == true) {
                BaseLoadingIndicator()
            }
            DetailedApprovalTopBar(
                approval = details.value
            )
            // The counter's current value is passed as the pager index, so each new counter
            // emission selects the tab shown.
            AttrsWidget(details.value, counter.value, viewModel)
            // The decision sheet of the approval's actions, once it has any.
            MTSButton("Действия", { viewModel.showActions() }, Modifier.padding(Dimens.horizontalPadding), isEnabled = details.value?.actions.orEmpty().isNotEmpty())
        }
    }
}

/**
 * Placeholder for AttrsWidget's content: a row of three tab-shaped shimmers (long, short, long)
 * separated by 12 dp, above a generic shimmer block.
 */
@Composable
fun ApprovalTabLayoutShimmer() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.horizontalPadding, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            LongShimmeringTab()
            Spacer(modifier = Modifier.width(12.dp))
            ShortShimmeringTab()
            Spacer(modifier = Modifier.width(12.dp))
            LongShimmeringTab()
        }
        // Gets the same screen-height minimum as the pager in AttrsWidget, so the shimmer and the
        // real tabs take at least the same height.
        Column(
            modifier = Modifier.minHeight(getScreenHeight()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DefaultShimmer()
        }
    }
}

/**
 * NullBasedShimmeringScreenState draws the tab shimmer while approval is null and the content once
 * it is not. The content lambda runs with that state as receiver, and the labelled this hands the
 * receiver to the view model to build the tab layouts.
 */
@Composable
fun AttrsWidget(
    approval: DetailedApprovalModel?,
    index: Int,
    model: ApprovalDetailsViewModel
) {
    NullBasedShimmeringScreenState(
        value = approval,
        modifier = Modifier.padding(vertical = 14.dp),
        shimmer = { ApprovalTabLayoutShimmer() },
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AnimatedTabPager(
                    index = index,
                    layouts = model.getApprovalTabLayouts(this@NullBasedShimmeringScreenState),
                    modifier = Modifier.minHeight(getScreenHeight())
                )
            }
        }
    )
}

/**
 * With a null approval, the badge and title are both skipped and only the shimmer is drawn. With a
 * non-null approval, the shimmer disappears, the badge shows only if present and the title only if
 * non-null.
 */
@Composable
fun DetailedApprovalTopBar(
    approval: DetailedApprovalModel?
) {
    TopScreenRoundedColumn(
        modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        content = {
            Widget(approval?.badge)
            approval?.title?.let { Text(text = it, color = LocalAppColors.current.textPrimary, style = LocalTypography.current.h3.bold) }
            if (approval == null) {
                TopScreenDetailedApprovalShimmer()
            }
        }
    )
}

/**
 * fraction is an amount subtracted from the screen width, not a ratio: 0.dp gives a full
 * screen-width line, and 100.dp gives one 100 dp narrower.
 */
@Composable
fun LineShimmer(
    fraction: Dp
) {
    ShimmerBox(
        modifier = Modifier
            .width(getScreenWidth() - fraction)
            .height(24.dp)
            .roundedClip(8f)
    )
}

/**
 * Stands in for the top bar's content while loading: a title bar at 70% width, two badge-sized
 * boxes 82 and 52 dp wide, then five text lines.
 */
@Composable
fun TopScreenDetailedApprovalShimmer() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VerticalGap(10f, Modifier)
        ShimmerBox(
            modifier = Modifier
                .height(18.dp)
                .fillMaxWidth(0.7f)
                .roundedClip(7f)
        )
        VerticalGap(10f, Modifier)
        Row(
            modifier = Modifier.padding(top = 2.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            ShimmerBox(
                modifier = Modifier
                    .size(82.dp, 24.dp)
                    .roundedClip(8f)
            )
            ShimmerBox(
                modifier = Modifier
                    .size(52.dp, 24.dp)
                    .roundedClip(8f)
            )
        }
        VerticalSpacer(12.dp)
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The last line is drawn shorter than the others
            repeat(5) {
                // it runs from 0 to 4, so only the fifth pass subtracts 100 dp.
                LineShimmer(
                    fraction = if (it == 4) 100.dp else 0.dp
                )
                VerticalSpacer(10.dp)
            }
        }
        VerticalSpacer(10.dp)
    }
}

/**
 * Draws nothing for a null badge, so callers can pass approval?.badge directly.
 */
@Composable
fun Widget(
    badge: BadgeModel?
) {
    if (badge != null) {
        Badge(
            badge = badge
        )
    }
}
