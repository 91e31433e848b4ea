/*
 * Packs two captured objects, an integer and a case number into a single-argument callback. Some
 * cases forward to library helpers and others do app work directly. Case 5 builds a styled tab
 * layout from a collection of titles, preselects the tab at the integer index and registers the
 * captured callback for selection changes. Case 6 stores a tooltip position for a chart value, and
 * the fallback approves an item. In every case the integer is used as given.
 */
package androidx.compose.foundation

import android.content.Context
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.`LazyListState$prefetchScope$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.foundation.text.modifiers.TextStyleProviderNodeKt
import androidx.compose.runtime.Composition
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.text.TextStyle
import app.approvals.models.DetailedApprovalModel
import callbacks.ValueCallback2
import observability2.ObservabilityProductChartValue
import components.FunctionTabSelectedListener
import components.LiveScrubTooltipState
import kotlin.jvm.internal.h0_2
import tracking.ScopeInstances
import viewmodels.approvals.ApprovalsViewModel
import widgets.IsEmulatorContinuation
import app.banner.StyledTabLayout

class i0_2 : ValueCallback2 {

    /**
     * Its role depends on the case: helper argument, initial tab index, tooltip map key or the
     * value passed to approveItem.
     */
    val intArg: Int
    val caseIndex: Int
    val first: Any
    val second: Any

    /**
     * Both constructors store the same four fields; they differ only in whether the integer comes
     * before or after the second object, which gives them distinct signatures.
     */
    constructor(
        first: Any,
        intArg: Int,
        second: Any,
        caseIndex: Int,
    ) : super() {
        this.caseIndex = caseIndex
        this.first = first
        this.intArg = intArg
        this.second = second
    }

    constructor(
        first: Any,
        second: Any,
        intArg: Int,
        caseIndex: Int,
    ) : super() {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.intArg = intArg
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any {
        return when (caseIndex) {
            0 -> ScrollNode.a(
                first as ScrollNode,
                intArg,
                second as Placeable,
                p1 as Placeable.PlacementScope,
            )

            1 -> `LazyListState$prefetchScope$1`.a(
                first as ValueCallback2,
                intArg,
                second as LazyListMeasureResult,
                p1 as LazyLayoutPrefetchState.PrefetchResultScope,
            )

            2 -> ImeEditCommand_androidKt.c(
                first as String,
                second as List<Nothing>,
                intArg,
                p1 as TextFieldBuffer,
            )

            3 -> TextStyleProviderNodeKt.a(
                first as h0_2,
                intArg,
                second as TextStyle,
                p1 as TraversableNode,
            )

            4 -> RecomposeScopeImpl.a(
                first as RecomposeScopeImpl,
                intArg,
                second as ScopeInstances,
                p1 as Composition,
            )

            5 -> {
                val viewFactory = first as Collection<String>
                val listener = second as ValueCallback2
                val context = p1 as Context
                val tabLayout = StyledTabLayout(context)
                tabLayout.tabType = IsEmulatorContinuation.DEFAULT
                tabLayout.applyTabTypeStyle()
                val tabs = tabLayout.tabs
                // Adds one tab per title and renumbers the tabs that follow it.
                for (tabName in viewFactory) {
                    val tab = tabLayout.newTab()
                    // TextUtils.isEmpty(null) is true, so only non-empty titles get a content
                    // description.
                    if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(tabName)) {
                        tab.view.contentDescription = tabName
                    }
                    tab.text = tabName
                    val view = tab.view
                    view?.update()
                    // Read before the tab is inserted, so it is true only for the first tab added
                    // to an empty layout; that tab is then selected below.
                    val wasEmpty = tabs.isEmpty()
                    // New tabs are always appended. With two tabs already present, position is 2
                    // and the list grows to 3, so the renumbering range 3 until 3 is empty and
                    // newPosition stays -1 for the assignment below.
                    val position = tabs.size
                    // The tab's parent must be this layout; a tab owned by another layout is
                    // rejected before the list changes.
                    if (tab.parent !== tabLayout) {
                        throw IllegalArgumentException("Tab belongs to a different TabLayout.")
                    }
                    tab.position = position
                    tabs.add(position, tab)
                    val count = tabs.size
                    var newPosition = -1
                    for (i in position + 1 until count) {
                        if (tabs[i].position == tabLayout.currentPosition) {
                            newPosition = i
                        }
                        tabs[i].position = i
                    }
                    tabLayout.currentPosition = newPosition
                    val tabView = tab.view
                    tabView.isSelected = false
                    tabView.isActivated = false
                    val index = tab.position
                    // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height; only width and
                    // weight are then adjusted.
                    val params = LinearLayout.LayoutParams(-2, -1)
                    // With tabMode 1 and tabGravity 0, width 0 and weight 1 split the strip evenly
                    // among tabs; any other combination keeps each tab at its content width.
                    if (tabLayout.tabMode == 1 && tabLayout.tabGravity == 0) {
                        params.width = 0
                        params.weight = 1.0f
                    } else {
                        params.width = -2
                        params.weight = 0.0f
                    }
                    tabLayout.tabStrip.addView(tabView, index, params)
                    if (wasEmpty) {
                        val owner = tab.parent
                            ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
                        owner.selectTab(tab)
                    }
                }
                // An intArg that is negative or not below tabCount selects null instead of
                // indexing out of bounds.
                tabLayout.selectTab(
                    if (intArg >= 0 && intArg < tabLayout.tabCount) tabs[intArg] else null,
                )
                val tabListener = FunctionTabSelectedListener(listener)
                val listeners = tabLayout.tabSelectedListeners
                // The wrapper is added only when the list holds no equal listener.
                if (!listeners.contains(tabListener)) {
                    listeners.add(tabListener)
                }
                tabLayout
            }

            6 -> {
                // Each call overwrites the tooltip stored under intArg, so the map keeps at most
                // one entry per index.
                val tooltips = first as SnapshotStateMap<Int, LiveScrubTooltipState>
                val chartValue = second as ObservabilityProductChartValue
                val coords = p1 as LayoutCoordinates
                // Tooltip x is the horizontal center of the window bounds and y is their top; left
                // 100 and right 200 give x 150. A missing tapLabel becomes an empty string.
                val rect = coords.boundsInWindow()
                tooltips.put(
                    intArg,
                    LiveScrubTooltipState(
                        chartValue.tapLabel ?: "",
                        rect.left + ((rect.right - rect.left) / 2f),
                        rect.top,
                    ),
                )
                Unit
            }

            else -> {
                val viewModel = first as ApprovalsViewModel
                val approval = second as DetailedApprovalModel
                // The Boolean argument is cast but not used; a non-Boolean value throws before
                // approveItem runs.
                p1 as Boolean
                viewModel.approveItem(approval, intArg)
                Unit
            }
        }
    }
}
