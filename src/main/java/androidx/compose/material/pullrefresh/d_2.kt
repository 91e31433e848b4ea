/*
 * Wraps one of seven composable calls as a two-argument function of composer and flags, chosen by
 * caseIndex. threshold, state, content and changedFlags are captured at construction and passed to
 * the chosen call. Cases 0 to 2 forward changedFlags and the incoming flags to helper functions
 * and return their result. Cases 3 and above ignore the incoming flags and rebuild them from
 * changedFlags through updateChangedFlags. They then call their composable and return c0_2.a.
 */
package androidx.compose.material.pullrefresh

import androidx.compose.material3.ListItemKt
import androidx.compose.material3.NavigationItemKt
import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import controls.ContextMenus
import controls.Tabs
import dj.FunctionMarker
import dj.c0_2
import functions.NodeFactory
import functions.SuspendFunction2
import legend.Legends
import popup.TooltipBoxState
import popup.Tooltips

/** Merged lambda bodies; [caseIndex] picks the one to run. */
class d_2 : SuspendFunction2 {

    /**
     * 0 to 5 each pick one call; any other value runs the tooltip box.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Passed unchanged as the Long argument of every call.
     */
    @JvmField
    val threshold: Long

    /**
     * Cast to the case's type: PullRefreshState, TypographyKeyTokens, Shape, MutableState, String
     * or TooltipBoxState. A mismatch with caseIndex throws ClassCastException.
     */
    @JvmField
    val state: Any?

    @JvmField
    val content: Any?

    @JvmField
    val changedFlags: Int

    constructor(threshold: Long, state: Any?, content: FunctionMarker?, changedFlags: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.threshold = threshold
        this.state = state
        this.content = content
        this.changedFlags = changedFlags
    }

    /**
     * Same fields as the other constructor, in a different parameter order; caseIndex is stored as
     * given in both.
     */
    constructor(state: Any?, threshold: Long, content: Any?, changedFlags: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.state = state
        this.threshold = threshold
        this.content = content
        this.changedFlags = changedFlags
    }

    /**
     * p2 is read only in cases 0 to 2; later cases get their flags from the captured changedFlags.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                PullRefreshIndicatorKt.e(state as PullRefreshState, threshold, content as Modifier, changedFlags, composer, flags)
            }
            1 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                ListItemKt.e(threshold, state as TypographyKeyTokens, content as SuspendFunction2, changedFlags, composer, flags)
            }
            2 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                NavigationItemKt.l(threshold, state as Shape, content as NodeFactory, changedFlags, composer, flags)
            }
            3 -> {
                val composer = p1 as Composer
                // OR-ing in 1 before updateChangedFlags forces the callee to recompose rather than
                // skip; cases 4 to 6 repeat this pattern.
                val flags = updateChangedFlags(changedFlags or 1)
                // content must be a List here; a Modifier, Color or function from another case
                // would fail the cast.
                ContextMenus.MTSContextMenu(state as MutableState<*>, threshold, content as List<*>, composer, flags)
                c0_2.a
            }
            4 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(changedFlags or 1)
                Tabs.TabText(state as String, threshold, content as Modifier, composer, flags)
                c0_2.a
            }
            5 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(changedFlags or 1)
                // content is cast to Color?, so a null colour is accepted only in this case.
                Legends.LegendItem(state as String, threshold, content as Color?, composer, flags)
                c0_2.a
            }
            else -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(changedFlags or 1)
                Tooltips.TooltipBox(state as TooltipBoxState, threshold, content as SuspendFunction2, composer, flags)
                c0_2.a
            }
        }
    }
}
