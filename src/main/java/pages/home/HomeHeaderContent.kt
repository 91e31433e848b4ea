/*
 * Fills the column of the home screen header. It draws two blocks that are visible only in the
 * `Default` content state, then an optional search field, then a full-width Box holding the
 * headers of the tabs near the current scroll page. Whether the search field appears depends on
 * how far `scrollPage` has moved past the index of the Firefighting tab. Each visible tab is
 * composed in a movable group keyed by the tab, with a graphics layer derived from its distance to
 * `scrollPage`. Callbacks and layer blocks are remembered and rebuilt only when the values they
 * capture change. Every replace group, movable group and node that is opened is closed in reverse
 * order, so the slot table keeps the same shape from one pass to the next.
 */
package pages.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.i0_2
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import controls.mts.SearchField
import controls.mts.SearchFieldStyle
import pages.forms.items.InputFlowSetter
import controls.screen.Dimens
import controls.screen.ParallaxConfiguration
import kotlin.reflect.KFunction0
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.ComposeUtils
import viewmodels.home.HomeViewModel
import app.home.ContentState
import app.home.HomeTab

/**
 * The `State` fields are read inside `invoke`, so a change in any of them recomposes this lambda.
 */
class HomeHeaderContent(
    val screenMode: ContentState,
    val scrollPage: Float,
    val category: HomeTab,
    val viewModel: HomeViewModel,
    val headerParams: ParallaxConfiguration,
    val searchAlpha: State<*>,
    val searchText: MutableState<*>,
    val headerBottom: State<*>,
    val searchQuery: State<*>,
    val focusState: State<*>,
    val categoryItems: State<List<HomeTab>>,
    val horizontalPadding: State<Dp>,
    val categoryMapper: (HomeTab) -> ParallaxConfiguration,
    val enabled: Boolean,
    val selectedIndex: State<Int>,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override operator fun invoke(columnScope: ColumnScope, composer: Composer, i: Int) {
        if (composer.shouldExecute((i and 17) != 16, i and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1839360417, i, -1, "pages.home.HomeScreenHeader.<anonymous> (HomeScreen.Header.kt:136)")
            }
            // A z-index of 999 keeps the first block above the search field, which uses 1, and
            // above the tab headers.
            val modifierZIndex = Modifier.zIndex(999.0f)
            val contentState = ContentState.Default
            // The first block draws `ComposeContentLambda`, built from the view model and the
            // search-related states.
            HomeVisibility(modifierZIndex, screenMode == contentState, null, null, rememberComposableLambda(-588040212, true, ComposeContentLambda(viewModel, searchAlpha, searchText, headerBottom, searchQuery, focusState), composer, 54), composer, 24582, 12)
            // The second block reuses `HeaderLambda` through its home constructor, which gives
            // `classId` 0.
            HomeVisibility(null, screenMode == contentState, null, null, rememberComposableLambda(1913133781, true, HeaderLambda(viewModel, scrollPage, headerParams, screenMode), composer, 54), composer, 24576, 13)
            // `indexOf` returns -1 when the list has no Firefighting tab.
            val iIndexOf = categoryItems.value.indexOf(HomeTab.Firefighting)
            // With Firefighting at index 2, a `scrollPage` of 2.5 gives 0.5, so the search field
            // is composed. A `scrollPage` of 1.5 gives 1.5, clamped to 1, so it is not. With no
            // Firefighting tab, `fL` is 0 and the field is always composed.
            val fL = if (iIndexOf < 0) 0.0f else (1.0f - (scrollPage - iIndexOf)).coerceIn(0.0f, 1.0f)
            // The two branches use distinct replace-group keys so their slot contents never mix.
            if (fL < 1.0f) {
                composer.startReplaceGroup(-1189337777)
                // The News tab searches the news query. Every other tab searches the incidents
                // flow.
                val stateFlowR: MutableStateFlow<String> = if (category == HomeTab.News) viewModel.newsViewModel.searchQuery else viewModel.searchIncidents
                val stateCollectAsState = stateFlowR.collectAsState(null, composer, 0, 1)
                val isSearch = screenMode == ContentState.Search
                val value = stateCollectAsState.value
                // The field uses the `Default` style in `Search` mode and the `Transparent` style
                // otherwise.
                val style = if (screenMode == ContentState.Search) SearchFieldStyle.Default else SearchFieldStyle.Transparent
                // The reference to `resetSearch` is remembered and rebuilt only when the view
                // model changes, which gives `SearchField` a stable callback.
                val zChanged = composer.changed(viewModel)
                var objRememberedValue = composer.rememberedValue()
                if (zChanged || objRememberedValue == Composer.Empty) {
                    objRememberedValue = viewModel::resetSearch
                    composer.updateRememberedValue(objRememberedValue)
                }
                val resetSearch = objRememberedValue as KFunction0<Unit>
                // The layer block from `i0_2` is recomputed only when `fL` changes.
                val zChanged1 = composer.changed(fL)
                var objRememberedValue1 = composer.rememberedValue()
                if (zChanged1 || objRememberedValue1 == Composer.Empty) {
                    objRememberedValue1 = i0_2(fL, 6)
                    composer.updateRememberedValue(objRememberedValue1)
                }
                val modifierGraphicsLayer = Modifier.graphicsLayer(objRememberedValue1 as GraphicsLayerScope.() -> Unit)
                val j = Dimens.horizontalPadding
                // Horizontal padding comes from `Dimens`, and top padding from the
                // `horizontalPadding` state. After that the parallax offset lifts the field and
                // its alpha fades it.
                val modifierSearch = modifierGraphicsLayer
                    .padding(j, horizontalPadding.value, j, Dimens.searchBottomPadding)
                    .offset(y = Dp(-headerParams.offset))
                    .alpha(headerParams.alpha)
                    .zIndex(1.0f)
                val searchEnabled = headerParams.enabled
                val zChanged2 = composer.changed(viewModel)
                var objRememberedValue2 = composer.rememberedValue()
                if (zChanged2 || objRememberedValue2 == Composer.Empty) {
                    // This callback is built from the view model and remembered until the view
                    // model changes.
                    objRememberedValue2 = DataStoreFallback(viewModel, 2)
                    composer.updateRememberedValue(objRememberedValue2)
                }
                // The input callback is keyed on the flow itself, so switching between the news
                // flow and the incidents flow rebuilds it.
                val zChanged3 = composer.changed(stateFlowR)
                var objRememberedValue3 = composer.rememberedValue()
                if (zChanged3 || objRememberedValue3 == Composer.Empty) {
                    objRememberedValue3 = InputFlowSetter(stateFlowR, 2)
                    composer.updateRememberedValue(objRememberedValue3)
                }
                // Whether the field is enabled follows the parallax settings, not the content
                // state.
                SearchField(isSearch, value, modifierSearch, "Поиск", style, searchEnabled, resetSearch, objRememberedValue2 as (String) -> Unit, objRememberedValue3 as (String) -> Unit, composer, 3072, 0)
                composer.endReplaceGroup()
            } else {
                // When the field is hidden, this group stays empty so the slot layout still
                // matches the other branch.
                composer.startReplaceGroup(-1187596445)
                composer.endReplaceGroup()
            }
            // The Box node below is emitted by hand. It fills the width and aligns its children to
            // the top start.
            val modifierFillMaxWidth = Modifier.fillMaxWidth()
            val boxMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(modifierFillMaxWidth)
            val nodeCompanion = ComposeUiNode.Companion
            val constructor = nodeCompanion.Constructor
            // Emitting a node needs an applier. Without one, `invalidApplier` is called before
            // anything is created.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only while inserting. On later passes the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            // The measure policy, composition locals, modifier and key hash are all written
            // through the same updater before any children are emitted.
            ComposeUtils.setMeasurePolicyAndLocals(nodeCompanion, updater, boxMeasurePolicy, updater, localMap)
            updater.set(materializedModifier, ComposeUtils.setCompositeKeyHash(nodeCompanion, updater, hashCode, updater))
            composer.startReplaceGroup(321362417)
            categoryItems.value.forEachIndexed { index, tab ->
                // Distance of this tab's page from the current scroll position
                val f = index - scrollPage
                // Only tabs less than one page away from the scroll position are composed. For
                // example, at a `scrollPage` of 1.3, index 1 (-0.3) and index 2 (0.7) are drawn,
                // while index 0 (-1.3) is not.
                if (Math.abs(f) < 1.0f) {
                    composer.startReplaceGroup(1617971499)
                    val fAbs = Math.abs(f)
                    // The scale factor runs from 1 at the current page down toward 0.9 at one page
                    // away. For example, a distance of 0.3 gives 0.97.
                    val f2 = 1.0f - 0.1f * fAbs
                    // Keying by the tab keeps each tab's remembered state attached to that tab
                    // even when the set of visible tabs changes.
                    composer.startMovableGroup(-2026004940, tab)
                    val modifierTab = Modifier.fillMaxWidth()
                    // The layer block is rebuilt whenever any of the three numbers it captures
                    // changes.
                    val zChanged4 = composer.changed(f) or composer.changed(fAbs) or composer.changed(f2)
                    var objRememberedValue4 = composer.rememberedValue()
                    if (zChanged4 || objRememberedValue4 == Composer.Empty) {
                        objRememberedValue4 = GraphicsOffsetLambda(f, fAbs, f2)
                        composer.updateRememberedValue(objRememberedValue4)
                    }
                    val modifierTabLayer = modifierTab.graphicsLayer(objRememberedValue4 as GraphicsLayerScope.() -> Unit)
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hashCode1 = composer.compositeKeyHashCode.hashCode()
                    val localMap1 = composer.currentCompositionLocalMap
                    val materializedModifier1 = composer.materializeModifier(modifierTabLayer)
                    val nodeCompanion1 = ComposeUiNode.Companion
                    val constructor1 = nodeCompanion1.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor1)
                    } else {
                        composer.useNode()
                    }
                    val updater1 = Updater<ComposeUiNode>(composer)
                    ComposeUtils.setMeasurePolicyAndLocals(nodeCompanion1, updater1, columnPolicy, updater1, localMap1)
                    updater1.set(materializedModifier1, ComposeUtils.setCompositeKeyHash(nodeCompanion1, updater1, hashCode1, updater1))
                    val tabParams = categoryMapper(tab)
                    // Reading the selected index here means a change of selection recomposes the
                    // tab headers.
                    val selected = selectedIndex.value
                    HomeTabHeader(tab, viewModel, screenMode, tabParams, enabled, selected, composer, 0)
                    // These calls close the node, the movable group and the replace group in the
                    // reverse of the order they were opened.
                    composer.endNode()
                    composer.endMovableGroup()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1619535046)
                    composer.endReplaceGroup()
                }
            }
            // This call has to run after the loop to close the open group and Box node. A true
            // result ends the trace started at the top.
            if (ComposeUtils.endReplaceGroupAndNode(composer)) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
