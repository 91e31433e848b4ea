/*
 * Defers a call to one of three composable functions until a composer and a changed-flags value
 * arrive. Each constructor fixes the case number and stores two Booleans, two integers and three
 * objects, and invoke hands them on together with the composer. The third case is reached only
 * through the else branch, since the constructors set no case number other than 0, 1 and 2.
 */
package androidx.compose.foundation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import callbacks.NodeFactory
import callbacks.SuspendFunction2
import periods.PeriodOption
import selectors.ActionButtons
import calendar.DotSelector
import selectors.DotSelectorStyle

class i_2 : SuspendFunction2 {

    val intA: Int
    val flagA: Boolean
    /**
     * The roles of first, second and third depend on the constructor; in case 1, second is passed
     * to ActionButtons before first.
     */
    val caseIndex: Int
    val flagB: Boolean
    val intB: Int
    val second: Any
    val first: Any
    val third: Any

    constructor(
        flagA: Boolean,
        second: BasicTooltipState,
        flagB: Boolean,
        first: Modifier,
        third: SuspendFunction2,
        intA: Int,
        intB: Int,
    ) : super() {
        this.caseIndex = 0
        this.flagA = flagA
        this.second = second
        this.flagB = flagB
        this.first = first
        this.third = third
        this.intA = intA
        this.intB = intB
    }

    constructor(
        second: NodeFactory,
        first: NodeFactory,
        flagA: Boolean,
        third: PeriodOption,
        flagB: Boolean,
        intA: Int,
        intB: Int,
    ) : super() {
        this.caseIndex = 1
        this.second = second
        this.first = first
        this.flagA = flagA
        this.third = third
        this.flagB = flagB
        this.intA = intA
        this.intB = intB
    }

    constructor(
        first: Modifier,
        flagA: Boolean,
        second: DotSelectorStyle,
        third: NodeFactory,
        flagB: Boolean,
        intA: Int,
        intB: Int,
    ) : super() {
        this.caseIndex = 2
        this.first = first
        this.flagA = flagA
        this.second = second
        this.third = third
        this.flagB = flagB
        this.intA = intA
        this.intB = intB
    }

    override fun invoke(p1: Any, p2: Any): Any {
        return when (caseIndex) {
            // Case 0 passes intA and the incoming flags p2 on unchanged.
            0 -> BasicTooltipKt.g(
                flagA,
                second as BasicTooltipState,
                flagB,
                first as Modifier,
                third as SuspendFunction2,
                intA,
                intB,
                p1 as Composer,
                p2 as Int,
            )

            1 -> {
                val onResetClick = second as NodeFactory
                val onConfirmClick = first as NodeFactory
                val selectionVariant = third as PeriodOption
                val composer = p1 as Composer
                // p2 is cast to Int only as a type check; this case builds its changed flags from
                // intA instead.
                p2 as Int
                // updateChangedFlags(intA or 1) sets the lowest bit first, so intA 6 becomes 7
                // before the flags update.
                ActionButtons(
                    onResetClick,
                    onConfirmClick,
                    flagA,
                    selectionVariant,
                    flagB,
                    composer,
                    updateChangedFlags(intA or 1),
                    intB,
                )
                Unit
            }

            else -> {
                val modifier = first as Modifier
                val style = second as DotSelectorStyle
                val onClick = third as NodeFactory
                val composer = p1 as Composer
                p2 as Int
                // As in case 1, the captured intA with its lowest bit set replaces the incoming
                // flags, and intB is passed on unchanged.
                DotSelector(
                    modifier,
                    flagA,
                    style,
                    onClick,
                    flagB,
                    composer,
                    updateChangedFlags(intA or 1),
                    intB,
                )
                Unit
            }
        }
    }
}
