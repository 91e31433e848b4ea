/*
 * Holds captured values for one of two functions of three arguments, chosen by the constructor.
 * The carousel constructor sets variant 0, and invoke then returns CarouselKt.d for the stored
 * provider, state, count, draw info and shape plus the measure scope, measurable and constraints.
 * The absence constructor sets variant 1. Invoked with a BoxWithConstraintsScope, a Composer and a
 * change mask, it emits a column that scrolls sideways and holds a month header with one row per
 * team member. The casts in invoke succeed only when the variant matches the constructor that
 * filled the shared fields.
 */
package androidx.compose.material3.carousel

import absence.AbsenceTable
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

import team.TeamMemberAbsence

import unnamed.ComposeOutlines

import java.time.YearMonth

class i_2 : (Any?, Any?, Any?) -> Any? {
    @JvmField
    val variant: Int

    /**
     * The fields first to fourth change meaning by variant. Variant 1 stores ScrollState,
     * YearMonth, the days list and the members list. Variant 0 stores the Function0 provider,
     * CarouselState, draw info and Shape.
     */
    @JvmField
    val first: Any?

    @JvmField
    val count: Int

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    constructor(scrollState: ScrollState, count: Int, month: YearMonth, days: List<*>, members: List<*>) {
        this.variant = 1
        this.first = scrollState
        this.count = count
        this.second = month
        this.third = days
        this.fourth = members
    }

    constructor(
        provider: Function0<*>,
        state: CarouselState,
        count: Int,
        drawInfo: CarouselItemDrawInfoImpl,
        shape: Shape
    ) {
        this.variant = 0
        this.first = provider
        this.second = state
        this.count = count
        this.third = drawInfo
        this.fourth = shape
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> return CarouselKt.d(
                first as Function0<*>,
                second as CarouselState,
                count,
                third as CarouselItemDrawInfoImpl,
                fourth as Shape,
                p1 as MeasureScope,
                p2 as Measurable,
                p3 as Constraints
            )
            else -> {
                val scrollState = first as ScrollState
                val month = second as YearMonth
                val days = third as List<*>
                val members = fourth as List<*>
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // When bits 2 and 4 of changed are both clear, the mask says nothing about scope.
                // The composer is then asked whether scope changed: 4 marks it changed and 2 marks
                // it unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                // Skips only when the bits under 0x13 equal 18 and skipping is allowed. The value
                // 18 includes the 2 that marks scope as unchanged.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -906224317, changed, -1,
                            "pages.searchUser.AbsenceMonthSection.<anonymous>.<anonymous> (UserTeamAbsenceScreen.kt:215)"
                        )
                    }
                    // maxWidth is read once from the constraints scope. Each member row gets it as
                    // a plain float.
                    val maxWidth = scope.maxWidth
                    // Scrollable column as wide as one cell per day.
                    val grid = Modifier.horizontalScroll(scrollState).width(
                        Dp(AbsenceTable.cellWidth * count)
                    )
                    // Children stack from the top, aligned at the start, inside the fixed width.
                    // For example, a cell width of 40 with count 31 gives 1240 dp, and the
                    // horizontal scroll lets that exceed maxWidth.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(grid)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    // Emitting a layout node needs an applier; invalidApplier is called when the
                    // composer has none.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new node is created only while the composer is inserting. On recomposition
                    // the existing node is used again.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    // The measure policy, composition locals, key hash and materialized modifier
                    // are written into the node before any children are emitted. The header and
                    // the rows below therefore become children of this column.
                    ComposeOutlines.setPolicyAndLocals(nodeCompanion, updater, measurePolicy, updater, localMap)
                    Updater.set_impl_2(
                        updater, materialized,
                        ComposeOutlines.setKeyHash(nodeCompanion, updater, keyHash, updater)
                    )
                    // The header is emitted first, so it sits above every member row in the
                    // column.
                    AbsenceTable.MonthHeader(month.year, month.monthValue, count, days, composer, 0)
                    // The member loop gets its own replace group, separate from the header.
                    composer.startReplaceGroup(1342851987)
                    // members must hold TeamMemberAbsence items. Each row gets the same year,
                    // month, day count, days and the column's scrollState.
                    for (member in members as Iterable<TeamMemberAbsence>) {
                        AbsenceTable.MemberRow(
                            month.year, month.monthValue, count, days, member, scrollState,
                            maxWidth.value, composer, 0
                        )
                    }
                    // closeNodeGroup ends what was opened above; traceEventEnd runs only when it
                    // returns true.
                    if (ComposeOutlines.closeNodeGroup(composer)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
