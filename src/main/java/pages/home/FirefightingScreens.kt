/*
 * Draws a scrollable list of product cards with their incidents, affected products and analysis
 * sections, all fed from a view model's state flows. FirefightingHomeContent collects those flows
 * and picks a placeholder or the product list. Each card starts with rootProductHeader, whose tap
 * toggles the card; the expanded body is built elsewhere from the per-product states passed down.
 * The incident and affected-product sections both go through itemsDisclosure, which turns loading,
 * error and empty flags into a header counter and an animated body, and can hold a tap made while
 * loading until loading ends. Expansion and load states belong to the callers; these composables
 * only show them and report taps.
 */
@file:JvmName("FirefightingScreens")

package pages.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import app.ui.color.resolveThemeColor
import app.files.model.BadgeModel
import app.sheets.CardItem
import app.sheets.InfoItem
import app.sheets.LoadingState
import controls.mts.DurationSize
import controls.mts.MTSBadge
import controls.mts.MTSEmptyScreen
import controls.rememberResourceId
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import kotlinx.coroutines.launch
import jalnefen.SmartEntityHintResponse
import app.compose.locals.LocalAppColors
import ru.telvolin.app.R
import app.firefighting.FirefightingAffectedProductsState
import app.firefighting.FirefightingAnalysisState
import app.firefighting.FirefightingEmergencyRoomState
import app.firefighting.FirefightingIncidentSummaryModel
import app.firefighting.FirefightingIncidentTreeItemModel
import app.firefighting.FirefightingIncidentsState
import app.firefighting.FirefightingProductSummaryModel
import popup.TooltipDirection
import popup.TooltipState
import popup.showTooltip
import app.compose.ext.testTag
import viewmodels.firefighting.FirefightingViewModel
import app.theme3.LocalAppTypography

/**
 * One row in the affected-products list: the name takes the free width and the badges sit to its
 * right. Its test tags carry the product id.
 */
@Composable
fun affectedProductItem(
    product: FirefightingProductSummaryModel,
    onClick: (FirefightingProductSummaryModel) -> Unit
) {
    // Used only to build test tags, so rows for different products can be found apart in UI tests.
    val productId = product.id
    // Only products with a details link react to clicks
    val clickable = !product.tapUrl.isNullOrBlank()
    // Read once here so the nested layouts below share one lookup of the theme colours and text
    // styles.
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current

    // The outer column holds the click target, so the whole row including its padding reacts to a
    // tap. A row without a tap link gets the plain Modifier and no button role.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 36.dp)
            .testTag("firefighting-product-$productId")
            .then(
                if (clickable) {
                    // The lambda passes the whole product back, so the caller decides what to open
                    // from its tapUrl.
                    Modifier.clickable(
                        role = Role.Button,
                        onClick = { onClick(product) }
                    )
                } else {
                    Modifier
                }
            )
            .padding(Dimens.paddingExtraSmall)
    ) {
        // The header column is nested inside the clickable column, so its test tag marks only the
        // visible content and not the padded click area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("firefighting-product-header-$productId"),
            verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimens.paddingSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weighted box gives the name all width the badges leave free. The name is
                // held to one line but is not ellipsized.
                Box(modifier = Modifier.weight(1f)) {
                    Text(
                        text = product.name,
                        color = colors.textPrimary,
                        style = typography.p4.regularCompact,
                        maxLines = 1,
                        overflow = TextOverflow.Visible
                    )
                }
                // Badges here are plain labels, each wrapped in a BadgeModel at the small size.
                product.badges.forEach { badge ->
                    MTSBadge(
                        badgeModel = BadgeModel(label = badge),
                        durationSize = DurationSize.Small
                    )
                }
            }
        }
    }
}

/**
 * Affected-products section of a card, built on itemsDisclosure. It gets its items either from the
 * product or from a loaded state.
 */
@Composable
@Suppress("LongParameterList")
fun affectedProductsDisclosure(
    expanded: Boolean,
    product: FirefightingProductSummaryModel,
    state: FirefightingAffectedProductsState?,
    onToggle: () -> Unit,
    onProductClick: (FirefightingProductSummaryModel) -> Unit,
    onRetry: () -> Unit
) {
    // Without a source id the affected products come with the product itself
    val inline = product.affectedProductsUrl.isNullOrBlank()
    // In inline mode the state is ignored. Otherwise a missing state gives an empty list, and
    // itemsDisclosure then shows loading rather than the empty label.
    val items: List<Any> = if (inline) product.affectedProducts else state?.items ?: emptyList()

    // Case trace: with an inline list, showItems is true and loading and error are both false.
    // With a source URL and a null state, isLoading is true. With a state that is not loaded and
    // has an error, isLoading is false and hasError is true, so the retry label shows.
    // cardHasExpandingContent puts dividers between rows.
    itemsDisclosure(
        expanded = expanded,
        idPrefix = "firefighting-affected-products",
        productId = product.id,
        title = "Затронутые продукты",
        items = items,
        showItems = inline || (state != null && state.isLoaded && !state.isLoading),
        isLoading = !inline && (state == null || !state.isLoaded) &&
            (state == null || !state.hasError),
        hasError = !inline && state != null && state.hasError,
        errorLabel = "Не удалось загрузить затронутые продукты",
        emptyLabel = "Отсутствует воздействие на другие продукты",
        chevronTestTag = "firefighting-chevron",
        disableHeaderClick = true,
        cardHasExpandingContent = true,
        onToggle = onToggle,
        onRetry = onRetry
    ) { affectedProduct ->
        // An inline product is only its name.
        if (affectedProduct is FirefightingProductSummaryModel) {
            // Full product models get a tappable row that forwards to onProductClick.
            affectedProductItem(
                product = affectedProduct,
                onClick = onProductClick
            )
        } else {
            // Any other item is shown through toString with the same padding and style as a
            // product row.
            Text(
                text = affectedProduct.toString(),
                modifier = Modifier.padding(Dimens.paddingExtraSmall),
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.p4.regularCompact
            )
        }
    }
}

/**
 * Analysis section of a card. Until the analysis is loaded and ready, its header shows a spinner
 * and a waiting title and cannot be tapped. Once ready, it becomes a disclosure with a rotating
 * chevron.
 */
@Composable
@Suppress("LongMethod", "LongParameterList")
fun analysisDisclosure(
    analysisId: String,
    expanded: Boolean,
    onClick: () -> Unit,
    analysis: SmartEntityHintResponse,
    analysisState: FirefightingAnalysisState?,
    onLinkClick: (String) -> Unit
) {
    // True only if a state exists, is neither loading nor failed, and the response marks itself
    // ready. A null ready counts as not ready.
    val disclosureExpanded = analysisState != null && !analysisState.isLoading &&
        !analysisState.hasError && analysis.ready == true
    // The two titles differ, so the AnimatedContent below crossfades the text when readiness
    // changes.
    val title = if (disclosureExpanded) "ИИ-анализ аварии" else "ИИ-анализирует аварию"
    val accentColor = analysis.titleColor
    val background = analysis.background
    // The response's title colour is resolved against the theme. The fixed colour is used only
    // when the response gives none.
    val tintColor = accentColor?.resolveThemeColor() ?: Color(0xFF8B33FF)
    val titleStyle = LocalAppTypography.current.p1.regular
    // chevronSize sizes both the icon box and the header's minimum height, and it sets the title's
    // top padding. Example: with a 20dp line height the title gets (24 - 20) / 2 = 2dp. A line
    // height of 24dp or more gives 0dp.
    val chevronSize = 24.dp
    // Centers the first title line against the 24dp icon
    val chevronPadding = with(LocalDensity.current) {
        ((chevronSize - titleStyle.lineHeight.toDp()) / 2)
            .coerceAtLeast(0.dp)
    }
    // The analysis body is drawn in the primary text colour, whatever tint the title uses.
    val contentColor = LocalAppColors.current.textPrimary

    // Without any background value, the secondary app background is used.
    val backgroundModifier = Modifier.background(
        background?.color?.resolveThemeColor() ?: LocalAppColors.current.backgroundSecondary
    )

    // The background goes on the outer column, so the header and the expanded body share one
    // colour.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(backgroundModifier)
    ) {
        // animateContentSize smooths height changes when the title changes length, for example
        // when it wraps to a different number of lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("firefighting-analysis-header-$analysisId")
                .then(
                    if (disclosureExpanded) {
                        // Only a ready analysis can be toggled. While it is waiting, taps on the
                        // header do nothing.
                        Modifier.clickable(
                            role = Role.Button,
                            onClick = onClick
                        )
                    } else {
                        Modifier
                    }
                )
                .animateContentSize(
                    animationSpec = tween(durationMillis = 250),
                    alignment = Alignment.TopStart
                )
                .padding(
                    horizontal = Dimens.paddingLarge,
                    vertical = 6.dp + Dimens.paddingMedium
                )
                .heightIn(min = chevronSize),
            horizontalArrangement = Arrangement.spacedBy(Dimens.paddingMedium),
            verticalAlignment = Alignment.Top
        ) {
            // The target state bundles the title, readiness and tint, so a change in any of them
            // triggers the fade.
            AnimatedContent(
                targetState = AnalysisTitleState(title, disclosureExpanded, tintColor),
                modifier = Modifier
                    .weight(1f)
                    .padding(top = chevronPadding),
                transitionSpec = {
                    fadeIn(animationSpec = tween(durationMillis = 250)) togetherWith
                        fadeOut(animationSpec = tween(durationMillis = 250))
                },
                contentAlignment = Alignment.TopStart,
                label = "Firefighting analysis title"
            ) { titleState ->
                Text(
                    text = titleState.title,
                    color = titleState.tintColor,
                    style = titleStyle
                )
            }
            // The spinner and the chevron occupy the same 24dp slot, so the header does not shift
            // when the analysis becomes ready.
            Crossfade(
                targetState = disclosureExpanded,
                modifier = Modifier
                    .align(Alignment.Top)
                    .size(chevronSize),
                animationSpec = tween(durationMillis = 250),
                label = "Firefighting analysis icon"
            ) { iconDisclosureExpanded ->
                if (iconDisclosureExpanded) {
                    // The chevron shows the caller's expanded flag, which can be true while the
                    // analysis is still waiting. It is drawn in the analysis tint rather than the
                    // default icon colour.
                    disclosureChevron(
                        expanded = expanded,
                        modifier = Modifier,
                        iconTint = tintColor
                    )
                } else {
                    // The spinner takes the analysis tint too, so the colour holds when the
                    // chevron replaces it.
                    CircularProgressIndicator(
                        modifier = Modifier.size(chevronSize),
                        color = tintColor
                    )
                }
            }
        }
        // The body needs both the caller's expanded flag and readiness. If the analysis becomes
        // not ready again, an expanded body collapses even though expanded stays true.
        AnimatedVisibility(
            visible = expanded && disclosureExpanded,
            enter = expandVertically(
                animationSpec = tween(durationMillis = 250),
                expandFrom = Alignment.Top
            ) + fadeIn(animationSpec = tween(durationMillis = 250)),
            exit = shrinkVertically(
                animationSpec = tween(durationMillis = 250),
                shrinkTowards = Alignment.Top
            ) + fadeOut(animationSpec = tween(durationMillis = 250))
        ) {
            // The analysis itself is markdown: its links go to onLinkClick.
            FirefightingAnalysisDisclosure(analysisId, analysis, contentColor, onLinkClick)(this)
        }
    }
}

/**
 * The emergency room of a product's root incident while it is being entered: a spinner and the
 * room's status (or the status left after leaving, [lingeringStatus]).
 */
@Composable
fun emergencyRoomBreathingCorridor(
    state: FirefightingEmergencyRoomState,
    ownerKey: String,
    lingeringStatus: String?
) {
    // The row is tagged with the owner key, so each corridor can be found in tests apart from
    // other products.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("firefighting-emergency-room-$ownerKey")
            .padding(top = Dimens.paddingSmall),
        horizontalArrangement = Arrangement.spacedBy(Dimens.paddingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spinner shows while entering or loading. For the status, a blank label counts as
        // missing and lingeringStatus is used. When both are null, only the spinner, or nothing,
        // is shown.
        if (state.isEntering || state.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = LocalAppColors.current.textSecondary
            )
        }
        (state.statusLabel?.takeUnless { it.isBlank() } ?: lingeringStatus)?.let { status ->
            Text(
                text = status,
                color = LocalAppColors.current.textSecondary,
                style = LocalAppTypography.current.p4.regularCompact
            )
        }
    }
}

/** What the analysis title animates between: its text, whether the analysis is ready, its tint. */
private data class AnalysisTitleState(val title: String, val isReady: Boolean, val tintColor: Color)

/**
 * Counter that fades in and out as count turns non-null or null. It keeps the last non-null number
 * on screen while it fades out.
 */
@Composable
fun animatedCounter(
    count: Int?,
    label: String
) {
    /**
     * Kept across recompositions. A null count never overwrites it. Example: count goes 5 then
     * null; visibility turns false, but the text keeps showing 5 while it fades out instead of
     * jumping to 0.
     */
    val displayedCount = remember { mutableIntStateOf(count ?: 0) }

    /**
     * The value is written in a SideEffect, which runs after composition. The new number therefore
     * shows on the recomposition that this state write triggers.
     */
    if (count != null) {
        SideEffect {
            displayedCount.intValue = count
        }
    }

    /**
     * Visibility follows the incoming count, not the stored value, so a count of zero is still
     * shown.
     */
    AnimatedVisibility(
        visible = count != null,
        enter = fadeIn(animationSpec = tween(durationMillis = 250)),
        exit = fadeOut(animationSpec = tween(durationMillis = 250))
    ) {
        // The test tag comes from the caller's label, so each section's counter can be found on
        // its own in tests.
        Text(
            text = displayedCount.intValue.toString(),
            modifier = Modifier.testTag(label),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.p4.regularCompact
        )
    }
}

/**
 * Thin separator inset from both sides by horizontalPadding. It uses the primary text colour at
 * 10% alpha, so it follows the theme.
 */
@JvmName("detailsDivider")
@Composable
fun detailsDivider(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = Dimens.paddingLarge
) {
    // The padding is applied after the caller's modifier, so it adds to any padding the caller
    // set.
    HorizontalDivider(
        modifier = modifier.padding(horizontal = horizontalPadding),
        color = LocalAppColors.current.textPrimary.copy(alpha = 0.1f)
    )
}

/**
 * Down-pointing chevron that turns 180 degrees when expanded, animated over 250ms.
 */
@JvmName("disclosureChevron")
@Composable
fun disclosureChevron(
    expanded: Boolean,
    modifier: Modifier,
    iconTint: Color = LocalAppColors.current.iconSecondary
) {
    // animateFloatAsState keeps animating toward the latest target. A quick second toggle reverses
    // from the current angle rather than jumping.
    val rotation = animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = 250),
        label = "Disclosure icon rotation"
    )

    // The icon has no content description, so the clickable header around it carries the meaning
    // for accessibility.
    Icon(
        painter = painterResource(
            id = R.drawable.ic_chevron_down_size_24_style_outline
        ),
        contentDescription = null,
        modifier = modifier
            .size(24.dp)
            .rotate(rotation.value),
        tint = iconTint
    )
}

/**
 * Duration text of a product's root incident, with an optional icon before it. The colours come
 * from the product and fall back to the secondary text colour.
 */
@Composable
fun durationLabel(
    product: FirefightingProductSummaryModel,
    duration: String,
    modifier: Modifier = Modifier
) {
    // Used only to build test tags.
    val productId = product.id

    // Its minimum height matches the default duration size, so the row lines up with badges of
    // that size.
    Row(
        modifier = modifier
            .testTag("firefighting-product-duration-$productId")
            .heightIn(min = DurationSize.Default.height),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn only when the product's icon name maps to a drawable. Otherwise the
        // text stands alone.
        rememberResourceId(product.rootIncidentDurationIcon)?.let { icon ->
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .testTag("firefighting-product-duration-icon-$productId")
                    .size(16.dp)
                    .alpha(0.7f),
                tint = product.rootIncidentDurationIconColor?.resolveThemeColor()
                    ?: LocalAppColors.current.textSecondary
            )
        }
        // Held to one line with an ellipsis, so a long duration cannot push the badges row taller.
        Text(
            text = duration,
            modifier = Modifier.testTag("firefighting-product-duration-text-$productId"),
            color = product.rootIncidentDurationColor?.resolveThemeColor()
                ?: LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.p4.regularCompact,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Incident row with optional tree lines on its left. A null treeModel draws a flat row with no
 * lines.
 */
@JvmName("incidentRow")
@Composable
@Suppress("LongParameterList")
fun incidentRow(
    incidentObject: FirefightingIncidentSummaryModel,
    onClick: (FirefightingIncidentSummaryModel) -> Unit,
    horizontalPadding: Dp,
    treeModel: FirefightingIncidentTreeItemModel?,
    treeMarkerWidth: Dp
) {
    // Used for tests and as the title fallback.
    val incidentId = incidentObject.id
    // A null or blank title falls back to the raw incident id.
    val title = incidentObject.title
        ?.takeUnless { it.isBlank() }
        ?: incidentId
    // Rows without a tap link are not clickable and have no button role.
    val clickModifier = if (!incidentObject.tapUrl.isNullOrBlank()) {
        Modifier.clickable(
            role = Role.Button,
            onClick = { onClick(incidentObject) }
        )
    } else {
        Modifier
    }
    val colors = LocalAppColors.current
    // Tree lines use the secondary text colour at half alpha.
    val lineColor = colors.textSecondary.copy(alpha = 0.5f)
    // A last item gets another 20dp of start padding on top of the marker width.
    val treePadding = if (treeModel != null && treeModel.isLast) {
        20.dp
    } else {
        0.dp
    }

    // The test tag prefers the tree item id, so the same incident appearing in two groups still
    // gets distinct tags.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 36.dp)
            .testTag("firefighting-incident-${treeModel?.itemId ?: incidentId}")
            .drawBehind {
                // Flat rows draw nothing.
                if (treeModel == null) {
                    return@drawBehind
                }

                // Example with a 16dp marker width: the vertical line runs at x = 8dp and the
                // branch goes from 8dp to 16dp at mid-height.
                val lineWidth = 1.dp.toPx()
                val markerX = treeMarkerWidth.toPx() / 2f
                val y = size.height / 2f
                // A last item's vertical line stops at mid-height, so it ends at its own branch.
                // Other items run the full height, so the line reaches the next row.
                val endY = if (treeModel.isLast) y else size.height

                // Vertical trunk from the top edge.
                drawLine(
                    color = lineColor,
                    start = Offset(markerX, 0f),
                    end = Offset(markerX, endY),
                    strokeWidth = lineWidth
                )
                // Horizontal branch from the trunk to the end of the marker area, at the row's
                // vertical centre.
                drawLine(
                    color = lineColor,
                    start = Offset(markerX, y),
                    end = Offset(treeMarkerWidth.toPx(), y),
                    strokeWidth = lineWidth
                )
            }
            .then(clickModifier)
            .padding(
                start = treeMarkerWidth + treePadding,
                top = horizontalPadding,
                end = treeMarkerWidth,
                bottom = horizontalPadding
            ),
        verticalArrangement = Arrangement.spacedBy(
            space = Dimens.paddingSmall,
            alignment = Alignment.CenterVertically
        )
    ) {
        // Title in one line with an ellipsis.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = colors.textSecondary,
            style = LocalAppTypography.current.p4.regularCompact,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The FlowRow is skipped entirely when there are no badges, so its spacing adds no gap.
        if (incidentObject.badges.isNotEmpty()) {
            // Badges wrap onto more lines when they do not fit the width.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimens.paddingSmall),
                verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)
            ) {
                // Incident badges are already BadgeModel values and are passed as given.
                incidentObject.badges.forEach { badge ->
                    MTSBadge(
                        badgeModel = badge,
                        durationSize = DurationSize.Small
                    )
                }
            }
        }
        // Secondary text is shown only when it is present and not blank, up to two lines.
        incidentObject.secondary
            ?.takeUnless { it.isBlank() }
            ?.let { secondary ->
                Text(
                    text = secondary,
                    modifier = Modifier.testTag(
                        "firefighting-incident-secondary-$incidentId"
                    ),
                    color = colors.textPrimary,
                    style = LocalAppTypography.current.p4.regularCompact,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
    }
}

/**
 * Incidents section of a card. Grouped incidents are flattened into tree items and rendered
 * through itemsDisclosure.
 */
@Composable
@Suppress("LongParameterList")
fun incidentsDisclosure(
    expanded: Boolean,
    productId: String,
    state: FirefightingIncidentsState?,
    onToggle: () -> Unit,
    onIncidentClick: (FirefightingIncidentSummaryModel) -> Unit,
    onRetry: () -> Unit
) {
    // A null state gives null here, and orEmpty turns it into an empty list below.
    val treeItems = if (state == null) {
        null
    } else if (state.groups.isEmpty()) {
        // Without groups, each incident becomes a separate item with no root, index 0 and group
        // size 1.
        state.items.map { incident ->
            FirefightingIncidentTreeItemModel(
                incident = incident,
                rootId = null,
                index = 0,
                groupSize = 1
            )
        }
    } else {
        // With groups, the children come first and the root last. Example: a root with two
        // children gives indexes 0 and 1 for the children and 2 for the root, all with groupSize 3
        // and the root's id as rootId.
        state.groups.flatMap { group ->
            val orderedIncidents = group.children + listOf(group.root)
            orderedIncidents.mapIndexed { index, incident ->
                FirefightingIncidentTreeItemModel(
                    incident = incident,
                    rootId = group.root.id,
                    index = index,
                    groupSize = group.children.size + 1
                )
            }
        }
    }

    // Loading and error follow the same rules as the affected-products section, without the inline
    // case. A null state counts as loading.
    itemsDisclosure(
        expanded = expanded,
        idPrefix = "firefighting-incidents",
        productId = productId,
        title = "Инциденты",
        items = treeItems.orEmpty(),
        showItems = state != null && state.isLoaded && !state.isLoading,
        isLoading = (state == null || !state.isLoaded) &&
            (state == null || !state.hasError),
        hasError = state != null && state.hasError,
        errorLabel = "Не удалось загрузить инциденты",
        emptyLabel = "Активных инцидентов нет",
        chevronTestTag = "firefighting-incidents-chevron-$productId",
        disableHeaderClick = false,
        cardHasExpandingContent = false,
        counter = state?.count,
        onToggle = onToggle,
        onRetry = onRetry
    ) { incident ->
        incidentRow(
            incidentObject = incident.incident,
            onClick = onIncidentClick,
            horizontalPadding = Dimens.paddingSmall,
            treeModel = incident,
            treeMarkerWidth = Dimens.paddingLarge
        )
    }
}

/**
 * Collapsible section shared by the incidents and affected-products cards. It handles the header
 * counter, loading, error, empty and item states, and remembers a tap made during loading.
 */
@Composable
@Suppress("LongMethod", "LongParameterList")
fun <T> itemsDisclosure(
    expanded: Boolean,
    idPrefix: String,
    productId: String,
    title: String,
    items: List<T>,
    showItems: Boolean,
    isLoading: Boolean,
    hasError: Boolean,
    errorLabel: String,
    emptyLabel: String,
    chevronTestTag: String,
    disableHeaderClick: Boolean = false,
    cardHasExpandingContent: Boolean,
    counter: Int? = null,
    onToggle: () -> Unit,
    onRetry: () -> Unit,
    content: @Composable (T) -> Unit
) {
    // An explicit counter beats the list size. Example: counter null with three items shows 3, and
    // counter 7 shows 7 whatever the list holds.
    val counterValue = counter ?: items.size
    // The counter shows only once items are shown without error or loading. A zero count is hidden
    // unless disableHeaderClick is true, which is how the affected-products card shows 0.
    val visibleCounter = counterValue.takeIf {
        (counterValue > 0 || disableHeaderClick) && showItems && !hasError && !isLoading
    }
    // Remembers a toggle requested while the items were still loading
    val pendingToggle = remember { mutableStateOf(false) }
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current

    // The effect is keyed on both values, so it runs again when loading ends or a tap is stored.
    LaunchedEffect(isLoading, pendingToggle.value) {
        // The flag is cleared first. If the section is already expanded when loading ends, the
        // stored tap is dropped rather than collapsing it.
        if (!isLoading && pendingToggle.value) {
            pendingToggle.value = false
            if (!expanded) {
                // The caller flips the expanded flag. This composable never holds expansion state
                // itself.
                onToggle()
            }
        }
    }

    // The tags use idPrefix and productId, so each section of each product has its own test tags.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("$idPrefix-card-$productId")
    ) {
        // The whole header row is the tap target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("$idPrefix-header-$productId")
                .clickable(
                    role = Role.Button,
                    onClick = {
                        if (isLoading) {
                            // A tap during loading is stored instead of toggling. The
                            // LaunchedEffect above replays it once loading ends.
                            pendingToggle.value = true
                        } else {
                            // When not loading, the tap goes straight to the caller.
                            onToggle()
                        }
                    }
                )
                .padding(
                    horizontal = Dimens.paddingLarge,
                    vertical = 6.dp + Dimens.paddingMedium
                ),
            horizontalArrangement = Arrangement.spacedBy(Dimens.paddingMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title is ellipsized at one line. The counter and chevron follow it.
            Text(
                text = title,
                color = colors.textPrimary,
                style = typography.p1.regular,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // While loading the counter slot is empty. Once loading ends, the counter fades in
            // with whatever visibleCounter gives, which may be null and so hidden.
            AnimatedContent(
                targetState = isLoading,
                transitionSpec = {
                    fadeIn(animationSpec = tween(durationMillis = 250)) togetherWith
                        fadeOut(animationSpec = tween(durationMillis = 250))
                },
                contentAlignment = Alignment.CenterStart,
                label = "Firefighting counter loading"
            ) { loading ->
                if (!loading) {
                    // A hidden counter still passes through animatedCounter, so its last value
                    // fades out instead of vanishing.
                    animatedCounter(
                        count = visibleCounter,
                        label = "$idPrefix-counter-$productId"
                    )
                }
            }
            // The spacer pushes the chevron to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // Default chevron tint. The test tag comes from the caller.
            disclosureChevron(
                expanded = expanded,
                modifier = Modifier.testTag(chevronTestTag)
            )
        }

        // The body is hidden while loading even when expanded, so there is never an empty expanded
        // area.
        AnimatedVisibility(
            visible = expanded && !isLoading,
            enter = expandVertically(
                animationSpec = tween(durationMillis = 250),
                expandFrom = Alignment.Top
            ) + fadeIn(animationSpec = tween(durationMillis = 250)),
            exit = shrinkVertically(
                animationSpec = tween(durationMillis = 250),
                shrinkTowards = Alignment.Top
            ) + fadeOut(animationSpec = tween(durationMillis = 250))
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Precedence: an error beats an empty list, which beats the items.
                when {
                    // The error label is the retry button. Tapping it calls onRetry.
                    hasError -> Text(
                        text = errorLabel,
                        modifier = Modifier
                            .clickable(onClick = onRetry)
                            .padding(horizontal = Dimens.paddingLarge),
                        color = colors.textPrimary,
                        style = typography.p4.regularCompact
                    )

                    // Shown when loading is done, there is no error and the list is empty.
                    items.isEmpty() -> Text(
                        text = emptyLabel,
                        modifier = Modifier.padding(horizontal = Dimens.paddingLarge),
                        color = colors.textPrimary,
                        style = typography.p4.regularCompact
                    )

                    else -> items.forEachIndexed { index, item ->
                        if (cardHasExpandingContent && index > 0) {
                            // Dividers go only between items. Example: three items get two
                            // dividers.
                            detailsDivider()
                        }
                        // Each item is drawn by the caller's content lambda.
                        content(item)
                    }
                }
            }
        }
    }
}

/**
 * Root incident duration. When the product has a non-blank tooltip, the duration becomes the
 * tappable anchor of that tooltip.
 */
@Composable
fun rootDuration(
    product: FirefightingProductSummaryModel,
    duration: String
) {
    // A blank tooltip counts as no tooltip.
    val tooltipText = product.rootIncidentDurationTooltip?.takeUnless { it.isBlank() }

    // Without a tooltip, a plain label is drawn and the function returns before creating any
    // tooltip state.
    if (tooltipText == null) {
        durationLabel(
            product = product,
            duration = duration
        )
        return
    }

    // Keyed by product, incident number and text. A change in any of them makes a new tooltip
    // state.
    val tooltipState = remember(product.id, product.rootIncidentNumber, tooltipText) { TooltipState() }
    // Scope tied to this composition, used to run the show and hide calls.
    val coroutineScope = rememberCoroutineScope()

    // All six directions, up first and then down, are passed to showTooltip in this order.
    showTooltip(
        state = tooltipState,
        directions = listOf(
            TooltipDirection.UP_RIGHT,
            TooltipDirection.UP_CENTER,
            TooltipDirection.UP_LEFT,
            TooltipDirection.DOWN_RIGHT,
            TooltipDirection.DOWN_CENTER,
            TooltipDirection.DOWN_LEFT
        ),
        scope = coroutineScope,
        tooltipContent = {
            Text(
                text = tooltipText,
                modifier = Modifier.clickable {
                    // Tapping the tooltip text hides it.
                    coroutineScope.launch { tooltipState.hide() }
                },
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.p4.regularCompact
            )
        },
        anchorContent = {
            durationLabel(
                product = product,
                duration = duration,
                modifier = Modifier.clickable {
                    // Tapping the duration shows the tooltip.
                    coroutineScope.launch { tooltipState.show() }
                }
            )
        }
    )
}

/**
 * Card header of a root product. A tap toggles the card, and a long press calls onRetry when one
 * is given.
 */
@Composable
@Suppress("LongMethod")
fun rootProductHeader(
    product: FirefightingProductSummaryModel,
    expanded: Boolean,
    onToggle: () -> Unit,
    onRetry: (() -> Unit)?
) {
    // This value is shown as the duration text next to the badges, not as an icon.
    val iconId = product.rootIncidentDuration
    // Tints both the product name and the chevron. Without it they use the default text and icon
    // colours.
    val description = product.titleColor
    // A blank heading counts as no heading.
    val productHeading = product.heading?.takeUnless { it.isBlank() }
    val productId = product.id
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current

    // The test tag here matches the one affectedProductItem uses for the same id.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("firefighting-product-$productId")
    ) {
        // Clipping before combinedClickable keeps the press ripple inside the rounded corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("firefighting-product-header-$productId")
                .clip(RoundedCornerShape(Dimens.cornerRadius))
                .combinedClickable(
                    role = Role.Button,
                    onLongClickLabel = "Действия с продуктом",
                    onLongClick = onRetry,
                    hapticFeedbackEnabled = true,
                    onClick = onToggle
                )
                .padding(horizontal = Dimens.paddingLarge)
                .padding(
                    top = if (productHeading != null) {
                        // With a heading the top padding loses 2dp, and the chevron below gets 2dp
                        // of top padding. This keeps it in line with the name instead of the
                        // heading.
                        Dimens.paddingLarge - 2.dp
                    } else {
                        Dimens.paddingLarge
                    },
                    bottom = Dimens.paddingLarge
                ),
            verticalArrangement = Arrangement.spacedBy(Dimens.paddingMedium)
        ) {
            // The heading, name and chevron sit above the optional secondary text.
            Column(
                verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)
            ) {
                // Top alignment keeps the chevron at the top when the heading adds a line above
                // the name.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.paddingSmall),
                    verticalAlignment = Alignment.Top
                ) {
                    // The weighted column gives the heading and name all width left over by the
                    // chevron.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        // The optional heading goes above the name in caption style.
                        productHeading?.let { productTitle ->
                            Text(
                                text = productTitle,
                                modifier = Modifier.testTag(
                                    "firefighting-product-heading-$productId"
                                ),
                                color = colors.textSecondary,
                                style = typography.caption.medium,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                        // One-line name that is not ellipsized.
                        Text(
                            text = product.name,
                            modifier = Modifier.fillMaxWidth(),
                            color = description?.resolveThemeColor()
                                ?: colors.textPrimary,
                            style = typography.p1.bold,
                            maxLines = 1,
                            overflow = TextOverflow.Visible
                        )
                    }
                    // The chevron follows the caller's expanded flag.
                    disclosureChevron(
                        expanded = expanded,
                        modifier = Modifier
                            .padding(top = if (productHeading != null) 2.dp else 0.dp)
                            .testTag("firefighting-product-chevron-$productId"),
                        iconTint = description?.resolveThemeColor()
                            ?: colors.iconSecondary
                    )
                }
                // Secondary text of up to three lines, skipped when blank.
                product.secondary
                    ?.takeUnless { it.isBlank() }
                    ?.let { secondary ->
                        Text(
                            text = secondary,
                            modifier = Modifier.testTag(
                                "firefighting-product-secondary-$productId"
                            ),
                            color = colors.textPrimary,
                            style = typography.p4.regularCompact,
                            maxLines = 3,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
            }

            // The bottom row is skipped only when there are no badges and the duration is null or
            // blank.
            if (!(product.badges.isEmpty() && iconId.isNullOrBlank())) {
                // Bottom alignment lines the duration up with the last line of wrapped badges.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.paddingMedium),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // The badges take the width left by the duration and animate their size as
                    // they change.
                    FlowRow(
                        modifier = Modifier
                            .testTag("firefighting-product-badges-$productId")
                            .weight(1f)
                            .animateContentSize(animationSpec = tween(durationMillis = 250)),
                        horizontalArrangement = Arrangement.spacedBy(Dimens.paddingSmall),
                        verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)
                    ) {
                        // Product badges are plain labels wrapped in BadgeModel.
                        product.badges.forEach { badge ->
                            MTSBadge(
                                badgeModel = BadgeModel(label = badge),
                                durationSize = DurationSize.Small
                            )
                        }
                    }

                    // A blank duration is skipped, so a card with badges and no duration shows
                    // only the badges.
                    iconId
                        ?.takeUnless { it.isBlank() }
                        ?.let { duration ->
                            rootDuration(
                                product = product,
                                duration = duration
                            )
                        }
                }
            }
        }
    }
}

/**
 * Screen body. It collects every state flow from the view model and lays out a header spacer, the
 * filter chips, then a placeholder or the product cards, then bottom padding.
 */
@JvmName("homeContent")
@Composable
@Suppress("LongMethod", "LongParameterList")
fun FirefightingHomeContent(
    viewModel: FirefightingViewModel,
    contentTopPadding: Dp,
    extraPadding: Dp,
    cornerRadius: Dp,
    topInset: Dp,
    listState: LazyListState,
    modifier: Modifier
) {
    // The Box fills the screen. The list's own modifier comes from the caller.
    Box(modifier = Modifier.fillMaxSize()) {
        // These are delegated reads, so a new value from any of these flows recomposes this
        // function.
        val uiState by viewModel.state.collectAsState()
        val products by viewModel.itemsState.collectAsState()
        val affectedProductsStates by viewModel.affectedProductsStates.collectAsState()
        val incidentsStates by viewModel.incidentsStates.collectAsState()
        // These two are kept as State objects and passed on as they are, so their values are read
        // wherever they are used.
        val analysisStates = viewModel.analysisStates.collectAsState()
        val emergencyRooms = viewModel.emergencyRoomStates.collectAsState()
        // Ids of the expanded products. Membership decides whether a card's body is shown.
        val expandedIds by viewModel.selectedIdsState.collectAsState()
        // The first list item reserves this height, so the first card starts below the header
        // area, the top inset and a small gap.
        val headerHeight = Dimens.headerHeight + topInset + Dimens.paddingExtraSmall
        // Dark theme uses the secondary background and light theme uses the primary one.
        val backgroundColor = if (isSystemInDarkTheme()) {
            LocalAppColors.current.backgroundSecondary
        } else {
            LocalAppColors.current.backgroundPrimary
        }
        // Only the top corners are rounded.
        val shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
        // Copied into a local val, because a delegated property cannot be smart-cast in the when
        // branches below.
        val current = uiState

        // The caller's modifier gets the top padding, clip and background, in that order, so the
        // background fills only the clipped area below the padding.
        LazyColumn(
            modifier = modifier
                .padding(top = contentTopPadding)
                .clip(shape)
                .background(backgroundColor),
            state = listState
        ) {
            // Spacer that keeps the list content below the header.
            item { Spacer(modifier = Modifier.height(headerHeight)) }
            // Filter chips sit at the top of the list and scroll with it.
            item { pages.forms.FormFilterChips(viewModel) }
            when {
                // Already loaded products stay visible while a reload is running
                current is LoadingState && products.isEmpty() -> item { productStatusShimmer() }
                // Empty-state screen using the card's title and icon.
                current is CardItem && products.isEmpty() -> item { MTSEmptyScreen(text = current.title, badge = current.iconRes) }
                // Empty-state screen using the info item's title and badge.
                current is InfoItem && products.isEmpty() -> item { MTSEmptyScreen(text = current.title, badge = current.badge) }
                else -> items(products, key = { it.id }) { product: FirefightingProductSummaryModel ->
                    val productId = product.id
                    // Expansion comes from the view model's set, not from local state.
                    val expanded = productId in expandedIds
                    // The section flags are remembered per product id in the lazy item. They reset
                    // when the item leaves composition, for example when it is scrolled far away.
                    val affectedExpanded = remember(productId) { mutableStateOf(false) }
                    val incidentsExpanded = remember(productId) { mutableStateOf(false) }
                    val analysisExpanded = remember(productId) { mutableStateOf(false) }

                    // Each product is one rounded card.
                    MiddleScreenRoundedColumn(
                        modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.paddingExtraSmall)
                    ) {
                        // No retry is passed, so long-pressing the header does nothing here.
                        rootProductHeader(
                            product = product,
                            expanded = expanded,
                            onToggle = FirefightingAction(viewModel, product, 0),
                            onRetry = null
                        )
                        // The body is added only when expanded. It gets this product's states
                        // looked up by id, which may be null before loading.
                        AnimatedVisibility(visible = expanded) {
                            // Its result is invoked with the visibility scope, so the body is
                            // composed inside it.
                            FirefightingContent(
                                product,
                                affectedProductsStates[productId],
                                affectedExpanded,
                                viewModel,
                                incidentsStates[productId],
                                incidentsExpanded,
                                analysisExpanded,
                                analysisStates,
                                emergencyRooms
                            )(this)
                        }
                    }
                }
            }
            // Bottom padding so the last card is not hidden behind other content.
            item { Spacer(modifier = Modifier.height(extraPadding)) }
        }
    }
}

/**
 * Loading placeholder made of five empty rounded cards.
 */
@Composable
fun productStatusShimmer() {
    // The five cards are spaced apart vertically.
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)
    ) {
        // Each placeholder has the standard card height and large padding.
        repeat(5) {
            // Empty content, so only the card's background is drawn.
            MiddleScreenRoundedColumn(
                modifier = Modifier.padding(Dimens.paddingLarge).height(Dimens.cardHeight),
                content = {}
            )
        }
    }
}
