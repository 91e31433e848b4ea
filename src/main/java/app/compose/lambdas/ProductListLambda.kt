/*
 * Renders one lazy-list row in one of two modes fixed by the constructor used: the duty-schedule
 * constructor sets kind 0, which draws a calendar column over an animated section of duty items,
 * and the firefighting constructor sets kind 1, which draws one product card per item. Both modes
 * share the same untyped State fields, and each branch casts their values to the shapes it
 * expects. A caller must therefore fill them to suit the mode: in kind 0 detailsById holds a List,
 * in kind 1 a Map keyed by product id.
 */
package app.compose.lambdas

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.layout.i_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.calendar.CalendarListState
import app.compose.ext.brush
import app.compose.ext.getSolidColor
import app.compose.ext.testTag
import app.firefighting.FirefightingProductDetails
import app.firefighting.FirefightingProductEdit
import app.firefighting.FirefightingProductSummaryModel
import app.sheets.ViewState
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import ej.u_2
import pages.forms.FormScreenModifier
import pages.home.FirefightingColumnContent
import viewmodels.duty.DutyScheduleViewModel
import viewmodels.firefighting.FirefightingViewModel

/**
 * Every dependency is held as State<*> or Any, so types are checked only when invoke casts them,
 * and a value of the wrong shape fails with a ClassCastException during composition.
 */
class ProductListLambda private constructor(
    private val kind: Int,
    private val selectedIds: State<*>,
    private val editsById: State<*>,
    private val detailsById: State<*>,
    private val viewModel: Any,
    private val visibleState: State<*>,
    private val model: Any,
) {
    constructor(
        selectedIds: State<*>,
        editsById: State<*>,
        detailsById: State<*>,
        viewModel: FirefightingViewModel,
        visibleState: State<*>,
        model: State<*>,
    ) : this(1, selectedIds, editsById, detailsById, viewModel, visibleState, model)

    /**
     * Stores the CalendarListState in the viewModel field and the DutyScheduleViewModel in model,
     * so parameter order differs from field order.
     */
    constructor(
        viewModel: CalendarListState,
        model: DutyScheduleViewModel,
        selectedIds: State<*>,
        editsById: State<*>,
        detailsById: State<*>,
        visibleState: State<*>,
    ) : this(0, selectedIds, editsById, detailsById, viewModel, visibleState, model)

    /**
     * Neither branch reads viewState, index or screenModifier; item and scope are used only by the
     * product card.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        viewState: ViewState,
        index: Int,
        item: Any,
        screenModifier: FormScreenModifier,
    ) {
        when (kind) {
            // Duty schedule screen content
            0 -> {
                // zIndex 1 draws this column above the section below it, which has zIndex 0, so
                // that section slides in from behind the column instead of over it.
                MiddleScreenRoundedColumn(
                    modifier = Modifier.zIndex(1f).padding(top = 16.dp, bottom = 14.dp)
                        .animateContentSize()
                ) {
                    i_2(viewModel as CalendarListState, model as DutyScheduleViewModel, selectedIds, editsById, 3)(this)
                }
                VerticalSpacer(Dimens.sectionSpacing)
                AnimatedVisibility(
                    visible = u_2.H0(detailsById.value as List<*>),
                    modifier = Modifier.zIndex(0f),
                    enter = slideInVertically(
                        animationSpec = tween(durationMillis = 250)
                    ).plus(
                        fadeIn(tween(durationMillis = 250))
                    ),
                    exit = slideOutVertically(
                        animationSpec = tween(durationMillis = 250)
                    ).plus(
                        fadeOut(tween(durationMillis = 250))
                    )
                ) {
                    // Passes visibleState as the label and detailsById as the items; kind 0 of
                    // ScreenSectionLambda wraps kind 1, which reads them as a String title and a
                    // List of DutyItem rows.
                    ScreenSectionLambda(visibleState, detailsById, 0)(this)
                }
            }

            // Firefighting product card
            else -> {
                val product = item as FirefightingProductSummaryModel
                val productId = product.id
                val selected = (selectedIds.value as Set<*>).contains(productId)
                // Keyed by productId, so each card keeps its own expanded, editing and details
                // flags across recomposition and saved-state restore, and a new id in this slot
                // starts all three at false.
                val isExpanded = rememberSaveable(productId) { mutableStateOf(false) }
                val isEditing = rememberSaveable(productId) { mutableStateOf(false) }
                val showDetails = rememberSaveable(productId) { mutableStateOf(false) }
                // An id absent from either map gives null here, and with no edit the card shows
                // the stored product.
                val edit = (editsById.value as Map<*, *>)[productId] as FirefightingProductEdit?
                val details = (detailsById.value as Map<*, *>)[productId] as FirefightingProductDetails?
                val baseProduct = edit?.baseProduct
                // An edit is shown only when it was made against this same product
                val shownProduct = if (baseProduct != null && baseProduct != product || edit == null) {
                    product
                } else {
                    edit.editedProduct ?: product
                }
                val paint = shownProduct.paint ?: product.paint
                Column(
                    modifier = with(scope) {
                        // animateItem is an extension on LazyItemScope, hence with(scope); a null
                        // placementSpec disables the move animation, leaving only the 220 ms
                        // fade-in and 180 ms fade-out.
                        Modifier.animateItem(
                            fadeInSpec = tween(durationMillis = 220),
                            placementSpec = null,
                            fadeOutSpec = tween(durationMillis = 180),
                        )
                    }.fillMaxWidth().padding(bottom = Dimens.itemSpacing)
                ) {
                    val cardModifier = Modifier.testTag("firefighting-product-card-$productId")
                    val solidColor = paint?.getSolidColor()
                    // A solid paint colour becomes the container colour; with no paint, or none
                    // solid, the default card colour is used, while the brush is still passed
                    // alongside.
                    val containerColor = solidColor ?: Dimens.defaultCardColor()
                    val cardBrush = paint?.brush(isSystemInDarkTheme())
                    MiddleScreenRoundedColumn(
                        modifier = cardModifier,
                        backgroundColor = containerColor,
                        brush = cardBrush,
                    ) {
                        // Passing the MutableState holders rather than their values lets the
                        // content read and write the per-card flags; model is cast back to State
                        // as the firefighting constructor requires.
                        FirefightingColumnContent(
                            shownProduct,
                            selected,
                            viewModel as FirefightingViewModel,
                            product,
                            edit,
                            isExpanded,
                            details,
                            showDetails,
                            isEditing,
                            visibleState,
                            model as State<*>,
                        )(this)
                    }
                }
            }
        }
    }
}
