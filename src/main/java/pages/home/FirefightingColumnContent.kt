/*
 * Renders a firefighting card inside a column: a header row for the card's item, followed by a
 * detail area that slides open or closed with the expanded flag. All inputs are fixed at
 * construction, so a caller builds one instance from the current state and then calls it with the
 * ColumnScope of the enclosing column. The header's two callbacks both go through
 * FirefightingAction with the same view model and differ only in which item they pass.
 */
package pages.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import firefighting.FirefightingItem
import firefighting.FirefightingMode
import firefighting.FirefightingSection
import viewmodels.firefighting.FirefightingViewModel

/**
 * Builds the expandable firefighting card content for the active selection.
 */
class FirefightingColumnContent(
    private val item: FirefightingItem?,
    private val expanded: Boolean,
    private val viewModel: FirefightingViewModel,
    private val selectedItem: FirefightingItem?,
    private val mode: FirefightingMode,
    private val expandedState: MutableState<FirefightingSection?>,
    private val section: FirefightingSection,
    private val sectionState: MutableState<*>,
    private val scrollState: MutableState<LazyGridState>,
    private val firstState: State<GridCells>,
    private val secondState: State<Boolean>,
) {

    /**
     * The operator form lets a caller write content(this) from inside a Column body. The scope is
     * needed because the animated area uses the ColumnScope variant of AnimatedVisibility.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The header is drawn whatever the expanded flag is, so a collapsed card still shows it.
        FirefightingItemHeader(
            item,
            expanded,
            stopExpanding = {
                FirefightingAction(viewModel = viewModel, hero = selectedItem)
            },
            onClick = {
                FirefightingAction(viewModel = viewModel, hero = item)
            },
        )

        // Enter and exit mirror each other over 250 ms, growing from and shrinking toward the top
        // edge while fading, so the header above stays in place.
        scope.AnimatedVisibility(
            visible = expanded,
            enter =
                expandVertically(
                    animationSpec = tween(250),
                    expandFrom = Alignment.Top,
                ) + fadeIn(animationSpec = tween(250)),
            exit =
                shrinkVertically(
                    animationSpec = tween(250),
                    shrinkTowards = Alignment.Top,
                ) + fadeOut(animationSpec = tween(250)),
        ) {
            // This is built from selectedItem rather than item, so the details show the selection
            // passed in, which is not necessarily this card's own item.
            FirefightingExpandedContent(
                selectedItem,
                mode,
                expandedState,
                viewModel,
                section,
                sectionState,
                scrollState,
                firstState,
                secondState,
            )
        }
    }
}
