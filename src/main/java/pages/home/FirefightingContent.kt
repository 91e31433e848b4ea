/*
 * Renders the expanded detail area for one firefighting product: a rounded card that stacks an
 * affected-products disclosure, an incidents disclosure and, when enabled, an analysis disclosure,
 * followed by a fading emergency-room corridor. The caller owns the expansion flags as
 * MutableState objects, and the toggles here flip them. Analysis and emergency-room data come from
 * State maps keyed by product id, so a change in either map recomposes this content. Clicks and
 * retries are routed to the view model.
 */
package pages.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme3.LocalTypography
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import controls.screen.Dimens
import app.firefighting.FirefightingAffectedProductsState
import app.firefighting.FirefightingAnalysisState
import app.firefighting.FirefightingEmergencyRoomState
import app.firefighting.FirefightingIncidentsState
import app.firefighting.FirefightingProductSummaryModel
import app.compose.ext.testTag
import app.compose.locals.LocalThemeColors
import viewmodels.firefighting.FirefightingViewModel

/**
 * Holds no state of its own, since every flag and map is passed in. The caller therefore decides
 * how long expansion survives. The nullable section states are passed to the disclosures
 * unchanged.
 */
class FirefightingContent(
    private val productSummary: FirefightingProductSummaryModel,
    private val sections: FirefightingAffectedProductsState?,
    private val productExpanded: MutableState<Boolean>,
    private val viewModel: FirefightingViewModel,
    private val incidentSections: FirefightingIncidentsState?,
    private val incidentExpanded: MutableState<Boolean>,
    private val analysisExpanded: MutableState<Boolean>,
    private val analysisByProduct: State<Map<String, FirefightingAnalysisState>>,
    private val emergencyRoomByProduct: State<Map<String, FirefightingEmergencyRoomState?>>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The product id appears in every test tag and is the key for both state maps.
        val productId = productSummary.id
        val corridorProductNumber = productSummary.rootIncidentNumber
        val hint = productSummary.hint
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("firefighting-product-details-$productId")
                .padding(horizontal = Dimens.contentPadding)
                .padding(bottom = Dimens.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The card is clipped to rounded corners before the background is painted, so the fill
            // stays inside the corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("firefighting-product-sections-$productId")
                    .clip(RoundedCornerShape(Dimens.cornerRadius))
                    .background(color = LocalThemeColors.current.cardBackground),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Retry builds a FirefightingAction from the view model, the product summary and
                // the number 2. The incidents section below passes 3 instead.
                affectedProductsDisclosure(
                    expanded = productExpanded.value,
                    product = productSummary,
                    state = sections,
                    onToggle = { productExpanded.value = !productExpanded.value },
                    onProductClick = viewModel::openProduct,
                    onRetry = FirefightingAction(viewModel, productSummary, 2)
                )
                // A divider separates two sections only while the section above it is collapsed.
                if (!productExpanded.value) {
                    detailsDivider()
                }
                incidentsDisclosure(
                    expanded = incidentExpanded.value,
                    productId = productSummary.id,
                    state = incidentSections,
                    onToggle = { incidentExpanded.value = !incidentExpanded.value },
                    onIncidentClick = viewModel::openIncident,
                    onRetry = FirefightingAction(viewModel, productSummary, 3)
                )
                // A null hint makes this false, so inside the branch below the hint is non-null,
                // which the hint!! fallback relies on. If either the flag or a non-blank
                // generateHintUrl is missing, the analysis card and its divider are left out.
                val aiHintEnabled = hint?.enabled == true
                val hasHintUrl = !productSummary.generateHintUrl.isNullOrBlank()
                if (aiHintEnabled && hasHintUrl) {
                    if (!incidentExpanded.value) {
                        detailsDivider()
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("firefighting-analysis-card-$productId"),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A per-product analysis entry with its own hint overrides the summary's
                        // hint. If the entry is absent or its hint is null, the summary's hint is
                        // shown.
                        analysisDisclosure(
                            analysisId = productSummary.id,
                            expanded = analysisExpanded.value,
                            onClick = { analysisExpanded.value = !analysisExpanded.value },
                            analysis = analysisByProduct.value[productId]?.hint ?: hint!!,
                            analysisState = analysisByProduct.value[productId],
                            onLinkClick = viewModel::openAnalysisLink
                        )
                    }
                }
            }
            // A product with no map entry yields null, which keeps the corridor hidden.
            val emergencyRoom = emergencyRoomByProduct.value[productId]
            // Both incident numbers pass through normalizeIncidentNumber before they are compared.
            // A null result for the summary's number hides the corridor.
            val corridorNumber = viewModel.normalizeIncidentNumber(corridorProductNumber)
            // The corridor for this product's incident has been left: keep showing its status label
            val suppressLingeringState = corridorNumber != null && emergencyRoom != null &&
                !emergencyRoom.isEntering &&
                viewModel.normalizeIncidentNumber(emergencyRoom.incidentNumber) == corridorNumber
            // A blank status label counts as no label, so a corridor that was left with a blank
            // label does not stay visible.
            val lingeringStatus = if (suppressLingeringState) {
                emergencyRoom?.statusLabel?.takeIf { !it.isBlank() }
            } else {
                null
            }
            // Example: the root number normalizes to N. An emergency room for N with isEntering
            // true makes the corridor visible. When isEntering turns false and statusLabel is
            // "Done", it stays visible through the lingering label. With a blank label it fades
            // out. A room for a different incident never makes it visible.
            val corridorVisible = (emergencyRoom != null && emergencyRoom.isEntering &&
                corridorNumber != null &&
                viewModel.normalizeIncidentNumber(emergencyRoom.incidentNumber) == corridorNumber) ||
                lingeringStatus != null
            // Both the appearance and the disappearance use a 250 ms fade.
            AnimatedVisibility(
                visible = corridorVisible,
                modifier = Modifier.testTag("firefighting-emergency-room-visibility-$productId"),
                enter = fadeIn(animationSpec = tween(durationMillis = 250)),
                exit = fadeOut(animationSpec = tween(durationMillis = 250))
            ) {
                val emergencyRoomModel = emergencyRoom
                if (emergencyRoomModel == null) {
                    lingeringStatus?.let { message ->
                        Text(
                            text = message,
                            modifier = Modifier.padding(top = Dimens.paddingSmall),
                            color = LocalThemeColors.current.textSecondary,
                            style = LocalTypography.current.p4.regularCompact
                        )
                    }
                } else {
                    // The product id is passed as the owner key. lingeringStatus is non-null only
                    // once the matching corridor has been left.
                    emergencyRoomBreathingCorridor(
                        state = emergencyRoomModel,
                        ownerKey = productId,
                        lingeringStatus = lingeringStatus
                    )
                }
            }
        }
    }
}
