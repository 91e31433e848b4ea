/*
 * Renders the detail page of an observability product from the view model's detail flow. Until
 * that flow holds a model, it shows a shimmer placeholder. The screen function picks the nav bar
 * actions from flags on the model and hands a card stack to a searchable form screen. That
 * screen's item slot draws a title card, an expandable chart section and, when the model has a
 * primary chart, a details button. The expandable section keeps its own remembered state and loads
 * its contents through the view model on each expand, then lists services and clickable
 * indicators.
 */
package pages.observability

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.telvolin.app.R
import observability.ObservabilityProductDetailsModel
import observability.ObservabilityProductModel
import observability2.ObservabilityProductChartResponse
import app.theme3.LocalTypography
import app.ui.color.resolveThemeColor
import pages.forms.FormScreenParameters
import pages.forms.NavBarAction
import pages.forms.FormSearchableScreen
import controls.screen.BottomScreenRoundedColumn
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import viewmodels.observability.ObservabilityProductViewModel

@Composable
fun ObservabilityProductScreen(viewModel: ObservabilityProductViewModel) {
    // The flow is collected as Compose state, so each new detail model recomposes the screen and
    // rebuilds the nav bar actions below.
    val uiState = viewModel.detail.collectAsState()
    val detail = uiState.value
    // While the detail is still null, the title is the empty string.
    val productTitle = detail?.title.orEmpty()

    val navBarParams = FormScreenParameters()

    // Only an explicit true enables the summary action; a null model or a null flag both leave it
    // out.
    val summaryAction = if (uiState.value?.isGeneratedSummarySupported == true) {
        NavBarAction(
            icon = R.drawable.ic_spark_size_24_style_outline,
            onClick = viewModel::summary,
            color = localColors.getColor37()
        )
    } else {
        null
    }

    // Share is offered whenever the model has a share link, even an empty one, since only null is
    // checked.
    val shareAction = if (uiState.value?.shareLink != null) {
        NavBarAction(
            icon = R.drawable.ic_share_size_24_style_outline,
            onClick = viewModel::share,
            color = localColors.getColor37()
        )
    } else {
        null
    }

    // Summary comes before share, and with neither the list is empty. Example: a model with a
    // share link but no summary support yields one action, share.
    navBarParams.actions = arrayOf(summaryAction, shareAction).filterNotNull()

    // The model's one item is the product: the item slot draws its details.
    FormSearchableScreen(
        title = productTitle,
        params = navBarParams,
        viewModel = viewModel,
        item = {
            Column {
                // Animates the height change when the shimmer is replaced by the loaded cards, and
                // when the cards below grow or shrink.
                Column(modifier = Modifier.animateContentSize()) {
                    // Reads the flow again inside the slot and shadows the outer value, so this
                    // slot works from its own collected state.
                    val detail = viewModel.detail.collectAsState().value
                    if (detail == null) {
                        Shimmer(Dimens.shimmerHeavy)
                    } else {
                        Column {
                            PrimaryCard(detail)

                            SecondaryCard(detail, viewModel)

                            val primaryChart = detail.primaryChart
                            // With no primary chart the column returns early and the details
                            // button is skipped; the second card is still drawn but has nothing
                            // inside it.
                            if (primaryChart == null) {
                                return@Column
                            }

                            ActionButton(detail, viewModel)
                        }
                    }
                }
            }

        },
        loading = { Shimmer(Dimens.shimmerHeavy) }
    )
}

/**
 * Card with the product title, spaced half a section above and a full section below.
 */
@Composable
private fun PrimaryCard(
    detail: ObservabilityProductModel
) {
    MiddleScreenRoundedColumn(
        content = {
            Text(
                text = detail.title.orEmpty(),
                color = localColors.getColor2(),
                style = LocalTypography.current.p4.regularCompact
            )
        },
        modifier = Modifier
            .padding(top = Dimens.sectionSpacing / 2, bottom = Dimens.sectionSpacing)
            .animateContentSize(),
    )
}

/**
 * Lists the services of a loaded availability section. Tapping an indicator row hands the
 * indicator, the whole section and its service to the view model's openScenario. A null service
 * list leaves only the padded, rounded background.
 */
@Composable
private fun ProductServiceDetails(
    details: ObservabilityProductDetailsModel,
    viewModel: ObservabilityProductViewModel,
) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(localColors.color23)
            .padding(vertical = Dimens.cardVerticalPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        details.services?.forEachIndexed { index, service ->
            if (index != 0) {
                // A divider is drawn only between services, never above the first one.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
                    thickness = 1.dp,
                    color = localColors.getColor21()
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = service.title.orEmpty(),
                        color = localColors.getColor2(),
                        style = LocalTypography.current.p4.regularCompact,
                        maxLines = 3
                    )
                    // The value stays on one line without wrapping. Its color comes from the
                    // value's own color, falling back to the secondary text color when the value
                    // or its color is null.
                    Text(
                        text = service.value?.value.orEmpty(),
                        color = service.value?.color?.resolveThemeColor() ?: localColors.textSecondary,
                        style = LocalTypography.current.p4.regularCompact,
                        softWrap = false,
                        maxLines = 1
                    )
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    service.indicators?.forEach { scenario ->
                        Row(
                            modifier = Modifier
                                .clickable { viewModel.openScenario(scenario, details, service) }
                                .padding(
                                    horizontal = Dimens.horizontalPadding,
                                    vertical = Dimens.itemVerticalSpacing / 2
                                ),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The weight lets the label take all the width left after the value,
                            // so a long label wraps, up to three lines, instead of pushing the
                            // value off the row.
                            Text(
                                text = scenario.label.orEmpty(),
                                modifier = Modifier.weight(1f),
                                color = localColors.getColor8(),
                                style = LocalTypography.current.p4.mediumCompact,
                                maxLines = 3
                            )
                            Text(
                                text = scenario.value.orEmpty(),
                                modifier = Modifier.padding(start = Dimens.itemSpacing),
                                color = scenario.color?.resolveThemeColor() ?: localColors.textSecondary,
                                style = LocalTypography.current.p4.mediumCompact,
                                softWrap = false,
                                maxLines = 1
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Card with an expandable section for the primary chart. Its remembered state is local to this
 * composition: whether the section is expanded, the last details loaded, and a string resource id
 * for an error, where 0 means no message. Tapping the header row flips the flag and, when
 * expanding, requests the section again.
 */
@Composable
private fun SecondaryCard(
    detail: ObservabilityProductModel,
    viewModel: ObservabilityProductViewModel
) {
    MiddleScreenRoundedColumn(
        content = {
            val state = remember { mutableStateOf(false) }
            val lastResponse = remember { mutableStateOf<ObservabilityProductDetailsModel?>(null) }
            val messageRes = remember { mutableIntStateOf(0) }
            val coroutineScope = rememberCoroutineScope()

            detail.primaryChart?.let {
                Row(
                    modifier = Modifier
                        .clickable {
                            toggleAndLoad(
                                coroutineScope,
                                state,
                                viewModel,
                                it,
                                lastResponse,
                                messageRes
                            )
                        }
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = it.title ?: "",
                            color = localColors.getColor8(),
                            style = LocalTypography.current.p4.regularText
                        )
                    }
                    Spacer(modifier = Modifier.width(Dimens.itemSpacing))
                    // The collapse icon shows while expanded and the expand icon while collapsed.
                    Image(
                        painter = painterResource(
                            id = if (state.value) R.drawable.ic_panel_collapse_16_style_outline else R.drawable.ic_panel_expand_16_style_outline
                        ),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(localColors.getColor2())
                    )
                }
                if (state.value) {
                    // The error appears above the details. A failure does not clear the last
                    // response, so details from an earlier successful load can appear under the
                    // error text.
                    if (messageRes.intValue != 0) {
                        Text(
                            text = stringResource(id = messageRes.intValue),
                            modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                            color = localColors.color13,
                            style = LocalTypography.current.p4.mediumCompact,
                            maxLines = 1
                        )
                    }
                    // Nothing is drawn here until the first load succeeds. After that, the latest
                    // details stay and reappear at once on the next expand, before the new request
                    // returns.
                    lastResponse.value?.let { details ->
                        ProductServiceDetails(details, viewModel)
                    }
                }
            }
        },
        vertical = Arrangement.spacedBy(10.dp),
        modifier = Modifier
            .padding(top = Dimens.sectionSpacing, bottom = Dimens.sectionSpacing)
            .animateContentSize()
    )
}

/**
 * Toggles the section's expanded flag. Only on expand does it launch a load through the view
 * model, writing the outcome into the states passed in by SecondaryCard.
 */
private fun toggleAndLoad(
    coroutineScope: CoroutineScope,
    state: MutableState<Boolean>,
    viewModel: ObservabilityProductViewModel,
    response: ObservabilityProductChartResponse,
    result: MutableState<ObservabilityProductDetailsModel?>,
    errorRes: MutableState<Int>,
) {
    // Example: the first tap turns false to true and loads; the second turns true to false and
    // loads nothing; a third tap loads again.
    state.value = !state.value
    // Loading starts only when the section is being expanded
    if (state.value) {
        // The scope comes from rememberCoroutineScope, so the work is cancelled when SecondaryCard
        // leaves the composition. Collapsing alone does not cancel it, and a late result is still
        // stored.
        coroutineScope.launch {
            // Success stores the details and clears any error id. Failure sets the error string id
            // and leaves the previous details in place.
            viewModel.getAvailabilitySection(
                response = response,
                onSuccess = { result.value = it; errorRes.value = 0 },
                onError = { errorRes.value = R.string.availability_error }
            )
        }
    }
}

/**
 * Details button for the primary chart, drawn after a large spacer; a null chart draws nothing,
 * not even the spacer. The button text falls back to the empty string, and a tap passes the chart
 * to the view model's getDetail.
 */
@Composable
private fun ActionButton(
    detail: ObservabilityProductModel,
    viewModel: ObservabilityProductViewModel
) {
    detail.primaryChart?.let {
        VerticalSpacer(Dimens.spacingLarge)
        BottomScreenRoundedColumn(
            vertical = Arrangement.Top,
            content = {
                FlatColoredWideButton(
                    text = it.detailsButtonText ?: "",
                    action = { viewModel.getDetail(it) }
                )
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Loading placeholder used both by the form screen's loading slot and while the detail is null. It
 * draws an offset of the given height, then two rounded placeholder cards separated by a large
 * spacer.
 */
@Composable
private fun Shimmer(height: Dp) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VerticalSpacer(height)

        // The inner calls pass several Dp values, so they resolve to another Shimmer overload, not
        // back to this one-parameter function; there is no recursion.
        MiddleScreenRoundedColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.sectionSpacing)
                .padding(vertical = Dimens.sectionSpacing),
            vertical = Arrangement.spacedBy(Dimens.spacingSmall * 2),
            content = { Shimmer(32.dp, 12.dp, 8.dp, 8.dp) }
        )

        VerticalSpacer(Dimens.spacingLarge)

        MiddleScreenRoundedColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.sectionSpacing)
                .padding(vertical = Dimens.sectionSpacing),
            content = { Shimmer(node = 12.dp, center = 32.dp, paragraph = 12.dp) }
        )
    }
}
