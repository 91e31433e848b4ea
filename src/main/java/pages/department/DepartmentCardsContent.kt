/*
 * Renders the bodies of three department cards inside a column: the child departments, the
 * employees, and the chain of parent departments that ends with a row for the current department.
 * Compose calls DepartmentCardsContent with a column scope, a composer and change flags, and
 * cardIndex picks which body runs. The state field supplies the lists and URLs. Clicks reach
 * viewModel through DepartmentClickAction and DepartmentClickAction2 objects, which are cached in
 * composition slots. The parent chain builds its Row and Column layout nodes directly on the
 * composer, so every startReusableNode must be matched by an endNode in nesting order, and every
 * startReplaceGroup by an endReplaceGroup.
 */
package pages.department

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.l1_2
import pages.forms.items.FormCardHeaderKt
import ej.ListUtils
import controls.mts.user.UserViewKt
import controls.screen.Dimens
import controls.screen.ScreenScaffoldKt
import app.theme.ThemeColors
import department.DepartmentComplexModel
import app.compose.locals.CompositionLocals
import ru.telvolin.app.R
import app.factory.ComposeLambda
import unnamed.NodeUpdaters
import viewmodels.department.DepartmentViewModel
import app.ui.text.DesignSystemTypography
import app.theme3.AppThemeKt

/**
 * The three fields are the card data, the view model that receives clicks and the card selector:
 * cardIndex 0 draws child departments, 1 draws employees, and any other value draws the parent
 * chain.
 */
class DepartmentCardsContent(
    val state: DepartmentComplexModel,
    val viewModel: DepartmentViewModel,
    val cardIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The untyped arguments are cast in a fixed order, so anything other than a ColumnScope, a
        // Composer and an Int fails with a ClassCastException.
        val columnScope = p1 as ColumnScope
        val composer = p2 as Composer
        val flags = p3 as Int
        when (cardIndex) {
            0 -> {
                // The first argument is true unless flags masked with 0x11 equal 16. Flags 16 give
                // 16, so the composer may skip the body if it is allowed to. Flags 17 give 17, so
                // the body runs. The low bit is passed separately as the second argument.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // Trace events wrap the body only while a trace is being recorded, and this
                    // start is matched by the traceEventEnd after the child list.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            775512480,
                            flags,
                            -1,
                            "pages.department.ChildDepartmentsCard.<anonymous> (DepartmentScreen.kt:530)",
                        )
                    }
                    val modifier = Modifier.padding(horizontal = Dimens.paddingHorizontal)
                    // The header gets the "Все" action label only when childrenFetchUrl is
                    // present; otherwise null is passed for the action text.
                    val actionText = if (state.childrenFetchUrl != null) "Все" else null
                    // The header click lambda is cached in the composition slot. It is rebuilt
                    // only on first composition, when the slot still holds Composer.Empty, or when
                    // viewModel changes, so recompositions reuse the same lambda object.
                    val rememberedValue = composer.changed(viewModel)
                    var value = composer.rememberedValue()
                    if (rememberedValue || value === Composer.Empty) {
                        value = DepartmentClickAction(viewModel, 0)
                        composer.updateRememberedValue(value)
                    }
                    FormCardHeaderKt.FormCardHeader(
                        modifier,
                        "Подразделения",
                        null,
                        0,
                        null,
                        actionText,
                        value as () -> Unit,
                        composer,
                        54,
                        124,
                    )
                    // This spacer is emitted even when there are no children, whereas the
                    // employees card adds its spacer only when the list has entries.
                    ScreenScaffoldKt.VerticalSpacer(Dimens.spacerHeight, composer, 6)
                    val allChildren = state.children
                    // Each branch opens a replace group with its own key, so switching between a
                    // null list and a real one replaces the group contents instead of matching
                    // them slot by slot.
                    if (allChildren == null) {
                        composer.startReplaceGroup(663605932)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(663605933)
                        // Each child becomes one clickable text row. No key is set, so rows are
                        // matched by position when the list changes.
                        for (child in allChildren) {
                            // A click lambda is cached for each child and rebuilt when either the
                            // view model or the child at this position changes; the cached lambda
                            // therefore also changes after reordering.
                            val rememberedValue1 = composer.changed(viewModel) or composer.changed(child)
                            var value1 = composer.rememberedValue()
                            if (rememberedValue1 || value1 === Composer.Empty) {
                                value1 = DepartmentClickAction2(viewModel, child, 0)
                                composer.updateRememberedValue(value1)
                            }
                            // clickable comes before fillMaxWidth and padding, so taps register
                            // across the full-width row including its padding.
                            val modifier1 = Modifier
                                .clickable(onClick = value1 as () -> Unit)
                                .fillMaxWidth()
                                .padding(horizontal = Dimens.paddingHorizontal, vertical = Dimens.paddingVertical)
                            val text = child.name
                            // Typography and theme colors are read from composition locals inside
                            // their own replace groups. Reading a local ties this scope to it, so
                            // a theme change recomposes the text.
                            composer.startReplaceGroup(-1007903712)
                            val typography = composer.consume(AppThemeKt.LocalTypography) as DesignSystemTypography
                            composer.endReplaceGroup()
                            val textStyle = typography.body.medium
                            composer.startReplaceGroup(-1307031009)
                            val colors = composer.consume(CompositionLocals.localValue) as ThemeColors
                            composer.endReplaceGroup()
                            // Shows the child name in the primary text color with the medium body
                            // style, capped at two lines and ending with an ellipsis when it runs
                            // longer.
                            TextKt.`Text-Nvy7gAk`(
                                text,
                                modifier1,
                                colors.textPrimary(),
                                null,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                TextOverflow.Companion.`getEllipsis-gIe3tQ8`(),
                                false,
                                2,
                                0,
                                null,
                                textStyle,
                                composer,
                                0,
                                24960,
                                110584,
                            )
                        }
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When nothing changed and skipping is allowed, the previous output for the
                    // whole card body is kept as it was.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Same skip rule as the child card, applied to the employees body.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1682867816,
                            flags,
                            -1,
                            "pages.department.EmployeesCard.<anonymous> (DepartmentScreen.kt:576)",
                        )
                    }
                    val modifier2 = Modifier.padding(horizontal = Dimens.paddingHorizontal)
                    // The "Все" label appears only when employeesFetchUrl is set.
                    val actionText1 = if (state.employeesFetchUrl != null) "Все" else null
                    // DepartmentClickAction is built with 1 here instead of 0, and it is cached
                    // under the same rule as before: rebuilt only when viewModel changes.
                    val rememberedValue2 = composer.changed(viewModel)
                    var value2 = composer.rememberedValue()
                    if (rememberedValue2 || value2 === Composer.Empty) {
                        value2 = DepartmentClickAction(viewModel, 1)
                        composer.updateRememberedValue(value2)
                    }
                    FormCardHeaderKt.FormCardHeader(
                        modifier2,
                        "Сотрудники",
                        null,
                        0,
                        null,
                        actionText1,
                        value2 as () -> Unit,
                        composer,
                        54,
                        124,
                    )
                    // An empty employee list is treated like a missing one
                    var employees = state.employees
                    // A null list short-circuits the check, so ListUtils.isNotEmpty is only called
                    // on a real list.
                    if (employees == null || !ListUtils.isNotEmpty(employees)) {
                        employees = null
                    }
                    if (employees == null) {
                        composer.startReplaceGroup(-837775284)
                        composer.endReplaceGroup()
                    } else {
                        // Two nested groups open here and close together at the end of this
                        // branch, the inner one first.
                        composer.startReplaceGroup(-837775283)
                        ScreenScaffoldKt.VerticalSpacer(Dimens.spacerHeight, composer, 6)
                        composer.startReplaceGroup(-1966685034)
                        // Each contact becomes a UserView with the card's horizontal and vertical
                        // padding. Rows are positional and have no keys.
                        for (contact in employees) {
                            UserViewKt.UserView(
                                contact,
                                Modifier.padding(
                                    horizontal = Dimens.paddingHorizontal,
                                    vertical = Dimens.paddingVertical,
                                ),
                                false,
                                false,
                                null,
                                null,
                                null,
                                composer,
                                48,
                                252,
                            )
                        }
                        composer.endReplaceGroup()
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Same skip rule as the other two cards, applied to the parent chain.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1472504963,
                            flags,
                            -1,
                            "pages.department.ParentDepartmentsCard.<anonymous> (DepartmentScreen.kt:406)",
                        )
                    }
                    // levelsCount counts the parents plus the current department in the final row.
                    // With 3 parents, size is 3 and levelsCount is 4, so the parent rows get
                    // levels 0 to 2 and the last row gets level 3. With parents null, the loop and
                    // its group are empty, and the last row gets level 0 of 1.
                    val size = state.parents?.size ?: 0
                    val levelsCount = size + 1
                    val allParents = state.parents
                    if (allParents == null) {
                        composer.startReplaceGroup(-1400472086)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1400472085)
                        // Each parent becomes a clickable row built from raw layout nodes: a
                        // hierarchy line, a weighted text column and a trailing chevron icon.
                        allParents.forEachIndexed { levelIndex, department ->
                            val rowModifier = Modifier.height(IntrinsicSize.Min)
                            val rememberedValue4 = composer.changed(viewModel) or composer.changed(department)
                            var value4 = composer.rememberedValue()
                            if (rememberedValue4 || value4 === Composer.Empty) {
                                // Action type 1 marks clicks that come from the parent chain. The
                                // lambda is cached against both viewModel and this department.
                                value4 = DepartmentClickAction2(viewModel, department, 1)
                                composer.updateRememberedValue(value4)
                            }
                            // The click handler wraps the padding, so the padded edges are
                            // clickable too. The start padding is half the end padding.
                            val rowClickableModifier = rowModifier.clickable(onClick = value4 as () -> Unit)
                            val rowPaddingModifier = rowClickableModifier.padding(
                                start = Dimens.paddingHorizontal / 2,
                                end = Dimens.paddingHorizontal,
                            )
                            val rowArrangement = Arrangement.spacedBy(Dimens.rowSpacing)
                            val rowVerticalAlignment = Alignment.Top
                            // Children are laid out left to right with rowSpacing between them and
                            // aligned to the top, unless a child sets its own alignment, as the
                            // chevron does.
                            val rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowVerticalAlignment, composer, 6)
                            // The composite key hash, the current composition locals and the
                            // materialized modifier are captured before the node opens, because
                            // they describe the position and context where this node is placed.
                            val rowCompositeKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                            val rowCurrentCompositionLocalMap = composer.currentCompositionLocalMap
                            val rowComposedModifier = composer.materializeModifier(rowPaddingModifier)
                            val rowLayoutNodeFactory = ComposeUiNode.Constructor
                            // invalidApplier reports an error when there is no applier to build
                            // layout nodes with.
                            if (composer.applier == null) {
                                invalidApplier()
                            }
                            // Opens the Row node. During insertion a new ComposeUiNode is created;
                            // otherwise the existing node in this slot is reused. The node stays
                            // open until the endNode after the icon.
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(rowLayoutNodeFactory)
                            } else {
                                composer.useNode()
                            }
                            val rowComposer = Updater.`constructor-impl`(composer)
                            // Applies the measure policy and composition locals to the open Row
                            // node, and then its modifier together with the key hash.
                            NodeUpdaters.applyPolicyAndLocals(
                                ComposeUiNode.Companion,
                                rowComposer,
                                rowPolicy,
                                rowComposer,
                                rowCurrentCompositionLocalMap,
                            )
                            Updater.`set-impl`(
                                rowComposer,
                                rowComposedModifier,
                                NodeUpdaters.applyKeyHashAndGetModifierSetter(
                                    ComposeUiNode.Companion,
                                    rowComposer,
                                    rowCompositeKeyHash,
                                    rowComposer,
                                ),
                            )
                            val rowScope = RowScopeInstance
                            // Draws the hierarchy line for this parent at position levelIndex out
                            // of levelsCount.
                            hierarchyLine(levelIndex, levelsCount, false, 0.0f, composer, 384, 24)
                            // weight(1f) lets the text column take whatever width is left after
                            // the hierarchy line, the icon and the spacing. Its vertical padding
                            // applies only to the text.
                            val columnModifier = with(rowScope) {
                                Modifier.padding(vertical = Dimens.paddingVertical).weight(1.0f)
                            }
                            val columnArrangement = Arrangement.Top
                            val columnHorizontalAlignment = Alignment.Start
                            val columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, columnHorizontalAlignment, composer, 0)
                            val columnCompositeKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                            val columnCurrentCompositionLocalMap = composer.currentCompositionLocalMap
                            val columnComposedModifier = composer.materializeModifier(columnModifier)
                            val columnLayoutNodeFactory = ComposeUiNode.Constructor
                            if (composer.applier == null) {
                                invalidApplier()
                            }
                            // Opens the Column node inside the still-open Row node, built in the
                            // same steps as the Row.
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(columnLayoutNodeFactory)
                            } else {
                                composer.useNode()
                            }
                            val columnComposer = Updater.`constructor-impl`(composer)
                            NodeUpdaters.applyPolicyAndLocals(
                                ComposeUiNode.Companion,
                                columnComposer,
                                columnPolicy,
                                columnComposer,
                                columnCurrentCompositionLocalMap,
                            )
                            Updater.`set-impl`(
                                columnComposer,
                                columnComposedModifier,
                                NodeUpdaters.applyKeyHashAndGetModifierSetter(
                                    ComposeUiNode.Companion,
                                    columnComposer,
                                    columnCompositeKeyHash,
                                    columnComposer,
                                ),
                            )
                            val text1 = department.name
                            val body1 = l1_2.H(composer).body.medium
                            val textColor = l1_2.x(composer).textPrimary()
                            // Shows the parent department name, up to two lines, ending with an
                            // ellipsis when longer.
                            TextKt.`Text-Nvy7gAk`(
                                text1,
                                null,
                                textColor,
                                null,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                TextOverflow.Companion.`getEllipsis-gIe3tQ8`(),
                                false,
                                2,
                                0,
                                null,
                                body1,
                                composer,
                                0,
                                24960,
                                110586,
                            )
                            val departmentsFormattedCount = department.departmentsFormattedCount
                            // The formatted departments count is shown only when present, as a
                            // single line in the secondary color with the regular caption style;
                            // null leaves an empty group.
                            if (departmentsFormattedCount == null) {
                                composer.startReplaceGroup(241552572)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(241552573)
                                val body2 = l1_2.H(composer).caption.regular as TextStyle
                                TextKt.`Text-Nvy7gAk`(
                                    departmentsFormattedCount,
                                    null,
                                    l1_2.x(composer).textSecondary(),
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    0L,
                                    TextOverflow.Companion.`getEllipsis-gIe3tQ8`(),
                                    false,
                                    1,
                                    0,
                                    null,
                                    body2,
                                    composer,
                                    0,
                                    24960,
                                    110586,
                                )
                                composer.endReplaceGroup()
                            }
                            // Closes the Column, so the icon that follows becomes the Row's third
                            // child instead of part of the text column.
                            composer.endNode()
                            // The chevron is fixed at 24 by 24 dp and centered vertically, which
                            // overrides the row's top alignment.
                            IconKt.`Icon-ww6aTOc`(
                                PainterResources_androidKt.painterResource(
                                    R.drawable.ic_chevron_right_size_24_style_outline,
                                    composer,
                                    0,
                                ),
                                "Expand",
                                with(rowScope) {
                                    Modifier.align(Alignment.CenterVertically)
                                }.requiredSize(24.dp),
                                l1_2.x(composer).iconTint(),
                                composer,
                                48,
                                0,
                            )
                            // Closes this parent's Row, so each loop pass leaves the node stack as
                            // it found it.
                            composer.endNode()
                        }
                        composer.endReplaceGroup()
                    }
                    // The final row copies the height, padding, spacing and alignment of the
                    // parent rows so that it lines up with them, but it has no click handler.
                    val modifier3 = Modifier.height(IntrinsicSize.Min)
                    val modifier4 = modifier3.padding(
                        start = Dimens.paddingHorizontal / 2,
                        end = Dimens.paddingHorizontal,
                    )
                    val arrangement = Arrangement.spacedBy(Dimens.rowSpacing)
                    val alignment = Alignment.Top
                    val measurePolicy = RowKt.rowMeasurePolicy(arrangement, alignment, composer, 6)
                    val current = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materializedModifier = composer.materializeModifier(modifier4)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val lastRowComposer = Updater.`constructor-impl`(composer)
                    NodeUpdaters.applyPolicyAndLocals(
                        ComposeUiNode.Companion,
                        lastRowComposer,
                        measurePolicy,
                        lastRowComposer,
                        currentCompositionLocalMap,
                    )
                    Updater.`set-impl`(
                        lastRowComposer,
                        materializedModifier,
                        NodeUpdaters.applyKeyHashAndGetModifierSetter(
                            ComposeUiNode.Companion,
                            lastRowComposer,
                            current,
                            lastRowComposer,
                        ),
                    )
                    // The level passed is size, which makes this row the last of levelsCount
                    // levels, one past the deepest parent.
                    hierarchyLine(size, levelsCount, false, 0.0f, composer, 0, 28)
                    // The selectable content for the current department comes from a ComposeLambda
                    // built with state and 2. rememberComposableLambda keeps one lambda object
                    // under key 1792909002 across recompositions.
                    SelectionContainerKt.SelectionContainer(
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            1792909002,
                            true,
                            ComposeLambda(state, 2),
                            composer,
                            54,
                        ),
                        composer,
                        48,
                        1,
                    )
                    // Closes the final row node; no Column node was opened inside it.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Compose ignores the result, and Unit fills the Function3 return type.
        return Unit
    }
}
