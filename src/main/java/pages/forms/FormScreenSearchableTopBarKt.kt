/*
 * Builds the top bar of a searchable form screen from flows collected off a
 * FormSearchableViewModel: a header row, then tabs, a search field, inner tabs and filters.
 * FormScreenSearchableTopBar works out one translation and alpha pair, either from scroll-driven
 * shrinking or from a parallax configuration, and darkens the background once the list leaves its
 * top. It also measures the content block so the shrink amount matches that block's height.
 * Shimmer and Content are both handed to AnimatedShimmeringScreen, whose visible flag is set while
 * enabled tab labels or filters are still empty. Tabs and InternalTabs each collect their own
 * selected-index flow and send selections back to the view model.
 */
package pages.forms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import colors.blendArgb
import app.ui.news.AnimatedShimmeringScreen
import app.compose.locals.LocalThemeColors
import modifiers.roundedClip
import controls.screen.Dimens
import controls.screen.NavBarWithActions
import controls.screen.ParallaxConfiguration
import controls.screen.VerticalSpacer
import app.compose.ext.rememberScrollPosition
import app.compose.ext.rememberShrinkOnScroll
import search.SearchField
import app.ui.shimmer.ShimmerBox
import app.tasks2.TransitionPresets
import viewmodels.forms.FormSearchableViewModel

/**
 * The Column is translated by config.translation while the header inside it is translated by the
 * negated value, so the two cancel for the header. The content block, the trailing spacer and the
 * rounded bottom edge are the parts that actually move.
 */
@Composable
public fun FormScreenSearchableTopBar(
    listState: LazyListState,
    title: String,
    subtitle: String?,
    parameters: FormScreenParameters,
    viewModel: FormSearchableViewModel<*>,
    backgroundColor: Color?,
    isArrowBackEnabled: Boolean,
    cutoutOptions: ParallaxConfiguration?,
    onGloballyPositioned: ((LayoutCoordinates) -> Unit)?,
) {
    val selectedGroups by viewModel.tabLabelsState.collectAsState()
    val filters by viewModel.stateFlow.collectAsState()
    val hasMore by viewModel.hasMoreFlow.collectAsState()
    // Holds the last nonzero measured pixel height of the content block. It starts at 0, so the
    // shrink amount is 0 until the first layout pass, and only the onGloballyPositioned callback
    // below writes it.
    var height by remember { mutableFloatStateOf(0f) }

    // Only compared with zero further down, to decide whether the background gets its dark
    // overlay.
    val scrollPos = rememberScrollPosition(state = listState)

    // The remember and animate calls live inside the null branch, so if cutoutOptions flips
    // between null and non-null, Compose drops those states and they restart from scratch.
    val config =
        if (cutoutOptions == null) {
            // enabled comes from the screen parameters, and shrinkAmount is the measured content
            // height. lockShrink receives the view model's hasMore flag unchanged.
            val shrink = rememberShrinkOnScroll(
                enabled = parameters.topBarShrinkEnabled,
                state = listState,
                shrinkAmount = height,
                lockShrink = hasMore,
            )
            val animatedTranslation by animateFloatAsState(
                targetValue = shrink.value,
                label = "Translation",
            )
            // The target is 1 only when the shrink value is exactly 0. Any nonzero shrink, for
            // example 12.5, targets 0, so a partial shrink fades the content fully out instead of
            // in proportion.
            val animatedAlpha by animateFloatAsState(
                targetValue = if (shrink.value == 0f) 1f else 0f,
                label = "Alpha",
            )

            TopBarConfiguration(
                animatedTranslation,
                animatedAlpha,
            )
        } else {
            // The parallax branch has no animation: the Dp offset is converted with the current
            // density and the opacity is used as given. For example, 10.dp at density 2.75 gives a
            // translation of 27.5 px.
            TopBarConfiguration(
                with(LocalDensity.current) { cutoutOptions.parallaxOffset.toPx() },
                cutoutOptions.parallaxContentOpacity,
            )
        }

    // SecondaryBackground always yields Transparent. Because Transparent is non-null, the color19
    // fallback only applies when backgroundColor itself is null in the other styles.
    val backgroundBaseColor =
        (if (parameters.style == FormStyle.SecondaryBackground) {
            Color.Transparent
        } else {
            backgroundColor
        }) ?: LocalThemeColors.current.color19

    // Strength of the blend toward black once scrolled: 10% in dark theme and 1.5% in light theme.
    val overlayAlpha = if (isSystemInDarkTheme()) 0.1f else 0.015f
    // No darkening overlay while the list is at its top
    val animatedOverlayAlpha = if (scrollPos.value.toInt() == 0) 0f else overlayAlpha

    // When scrolled, the target is the base color blended with black at the overlay alpha; at the
    // top it is the base color unchanged. The 250 ms tween smooths each switch between the two.
    val animatedBackgroundColor by animateColorAsState(
        targetValue = if (animatedOverlayAlpha != 0f) {
            Color(blendArgb(animatedOverlayAlpha, backgroundBaseColor.toArgb(), Color.Black.toArgb()))
        } else {
            backgroundBaseColor
        },
        label = "Color",
        animationSpec = tween(250),
    )

    // White only when a cutout is present and isColoredHeader is set; otherwise the theme's
    // color37.
    val titleColor by animateColorAsState(
        targetValue = if (cutoutOptions == null) LocalThemeColors.current.color37 else if (cutoutOptions.isColoredHeader) Color.White else LocalThemeColors.current.color37,
        animationSpec = tween(250),
    )

    // Follows the same rule as the title color, using the theme's secondary color instead of
    // color37.
    val iconsColor by animateColorAsState(
        targetValue = if (cutoutOptions == null) LocalThemeColors.current.secondary else if (cutoutOptions.isColoredHeader) Color.White else LocalThemeColors.current.secondary,
        animationSpec = tween(250),
    )

    // graphicsLayer comes before clip and background, so the clipped rounded bottom corners and
    // the background are drawn at the translated position.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .graphicsLayer { translationY = config.translation }
                .clip(RoundedCornerShape(0.dp, 0.dp, Dimens.cornerRadius, Dimens.cornerRadius))
                .background(animatedBackgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Back sends FormEvent.OnReset to the view model rather than navigating. Actions are
        // passed only when showActions is set. Without a cutout, contentColor uses color37
        // directly instead of the animated titleColor.
        NavBarWithActions(
            title = title,
            modifier =
                Modifier
                    .graphicsLayer { translationY = config.translation * -1 }
                    .padding(horizontal = Dimens.horizontalPadding)
                    .statusBarsPadding(),
            subtitle = subtitle,
            isCutout = false,
            contentColor = if (cutoutOptions == null) LocalThemeColors.current.color37 else titleColor,
            onArrowBack = { viewModel.onEvent(FormEvent.OnReset) },
            isArrowBackEnabled = isArrowBackEnabled,
            tintIconColor = iconsColor,
            actions = if (parameters.showActions) parameters.actions else emptyList(),
        )
        // The extra gap is added only when a subtitle exists and at least one of tabs, filters or
        // search is enabled.
        if (subtitle != null) {
            if (parameters.hasTabs || parameters.hasFilters || parameters.hasSearch) {
                VerticalSpacer(height = Dimens.verticalSpacing)
            }
        }

        // Either condition alone is enough: with hasTabs on and no tab labels yet, the flag is
        // true even if filters have already arrived.
        AnimatedShimmeringScreen(
            visible = (selectedGroups.isEmpty() && parameters.hasTabs) || (filters.filters.isEmpty() && parameters.hasFilters),
            modifier =
                Modifier
                    .alpha(config.alpha)
                    .onGloballyPositioned {
                        // Zero-height reports are ignored, so a collapse to zero keeps the last
                        // real height and does not reset the shrink amount. The caller's callback
                        // is still forwarded on every report, including zero-height ones.
                        if (it.size.height != 0) {
                            height = it.size.height.toFloat()
                        }
                        onGloballyPositioned?.invoke(it)
                    },
            shimmer = { Shimmer(parameters) },
        ) {
            Content(
                parameters = parameters,
                tabs = selectedGroups,
                viewModel = viewModel,
            )
        }
        // Closing gap below the content, added in every state.
        VerticalSpacer(height = Dimens.verticalSpacing)
    }
}

/**
 * Lays out placeholder boxes in the same order as Content: top tabs, search, bottom tabs, then the
 * filter row. Tabs are gated by hasTabs here rather than showTabs. The filter row is emitted as a
 * sibling of the padded Column, so it carries its own horizontal padding.
 */
@Composable
public fun Shimmer(parameters: FormScreenParameters) {
    val hasTabs = parameters.hasTabs
    Column(
        modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
    ) {
        val tabsPosition = parameters.tabsPosition
        if (hasTabs && tabsPosition == TabsPosition.Top) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 6.dp, bottom = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Two 38 dp boxes of equal weight with 16 dp gaps, standing in for the top tab
                // row.
                repeat(2) {
                    ShimmerBox(
                        Modifier
                            .height(38.dp)
                            .weight(1f)
                            .roundedClip(12f),
                    )
                }
            }
        }
        if (parameters.showSearch) {
            VerticalSpacer(height = 4.dp)
            ShimmerBox(
                Modifier
                    .height(36.dp)
                    .fillMaxWidth()
                    .roundedClip(12f),
            )
            VerticalSpacer(height = 8.dp)
        }
        if (hasTabs && tabsPosition == TabsPosition.Bottom) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Three 33 dp boxes of equal weight, standing in for the bottom tab row.
                repeat(3) {
                    ShimmerBox(
                        Modifier
                            .height(33.dp)
                            .weight(1f)
                            .roundedClip(12f),
                    )
                }
            }
        }
    }
    if (parameters.showFilter) {
        Row(
            modifier =
                Modifier
                    .padding(top = 4.dp, bottom = 14.dp)
                    .padding(horizontal = Dimens.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // A 32 dp square, then two fixed 110 by 32 dp boxes, then one box whose weight makes
            // it take the remaining row width.
            ShimmerBox(
                Modifier
                    .size(32.dp)
                    .roundedClip(12f),
            )
            repeat(2) {
                ShimmerBox(
                    Modifier
                        .size(110.dp, 32.dp)
                        .roundedClip(12f),
                )
            }
            ShimmerBox(
                Modifier
                    .height(32.dp)
                    .weight(1f)
                    .roundedClip(12f),
            )
        }
    }
}

/**
 * Order from top to bottom is top tabs, search, inner tabs, bottom tabs, filters.
 * animateContentSize animates the height change as each child appears or disappears. The same tabs
 * list is used for either tab position, and only one Tabs call runs for a given tabsPosition.
 */
@Composable
public fun Content(
    viewModel: FormSearchableViewModel<*>,
    parameters: FormScreenParameters,
    tabs: List<*>,
) {
    val tabsPosition = parameters.tabsPosition
    val filters by viewModel.stateFlow.collectAsState()
    val internalTabs by viewModel.subgroupsState.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()
    val hasMore by viewModel.hasMoreFlow.collectAsState()

    Column(
        modifier = Modifier.animateContentSize(),
    ) {
        if (tabsPosition == TabsPosition.Top) {
            Tabs(viewModel = viewModel, tabs = tabs, parameters = parameters)
        }
        if (parameters.showSearch) {
            // additionalInfoText, when non-null, replaces searchPlaceholder as the field's hint.
            // Query edits and active-state changes both go straight to the view model.
            SearchField(
                hasMore,
                searchQuery,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.horizontalPadding)
                    .padding(bottom = Dimens.verticalSpacing),
                parameters.additionalInfoText ?: parameters.searchPlaceholder,
                onValueChange = { viewModel.onSearchQueryChange(it) },
                onActiveChange = { viewModel.onSearchActiveChange(it) },
            )
        }
        // Called in every composition; InternalTabs decides its own visibility.
        InternalTabs(viewModel = viewModel, tabs = internalTabs, parameters = parameters)
        if (tabsPosition == TabsPosition.Bottom) {
            Tabs(viewModel = viewModel, tabs = tabs, parameters = parameters)
        }
        // Shown according to showFilter; a click on a filter is forwarded to
        // viewModel.onFilterClick.
        AnimatedVisibility(
            visible = parameters.showFilter,
            enter = TransitionPresets.enter,
            exit = TransitionPresets.exit,
            label = "Filters",
        ) {
            FormFilters(
                filters = filters,
                parameters = parameters,
                onFilterClick = { viewModel.onFilterClick(it) },
            )
        }
    }
}

/**
 * Visible only when the list is non-empty and hasMore is false. The selected index comes from
 * itemIndexFlow, and selections go to onInternalTabSelected.
 */
@Composable
public fun InternalTabs(
    viewModel: FormSearchableViewModel<*>,
    tabs: List<*>,
    parameters: FormScreenParameters,
) {
    val selectedInternalTab by viewModel.itemIndexFlow.collectAsState()
    val hasMore by viewModel.hasMoreFlow.collectAsState()

    AnimatedVisibility(
        visible = tabs.isNotEmpty() && !hasMore,
        enter = TransitionPresets.enter,
        exit = TransitionPresets.exit,
        label = "InternalTabs",
    ) {
        FormInternalTabs(
            tabs = tabs,
            selectedTab = selectedInternalTab,
            onTabSelected = { viewModel.onInternalTabSelected(it) },
        )
    }
}

/**
 * The selected index comes from groupIndexFlow, and a tap calls viewModel.onTabSelected with the
 * tapped item.
 */
@Composable
public fun Tabs(
    viewModel: FormSearchableViewModel<*>,
    tabs: List<*>,
    parameters: FormScreenParameters,
) {
    val selectedTab by viewModel.groupIndexFlow.collectAsState()

    // Only showTabs (hasTabs, off while a search or a filter is on) is checked here. Placement is left to the caller.
    AnimatedVisibility(
        visible = parameters.showTabs,
        enter = TransitionPresets.enter,
        exit = TransitionPresets.exit,
        label = "Tabs",
    ) {
        FormTabs(
            tabs = tabs,
            selectedTab = selectedTab,
            parameters = parameters,
            onTabSelected = { viewModel.onTabSelected(it) },
        )
    }
}
