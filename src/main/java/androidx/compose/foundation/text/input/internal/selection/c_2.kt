/*
 * Holds one two-argument function object whose integer tag picks among six unrelated behaviours: a
 * text-selection pointer handler, a chip content renderer, two tooltip release handlers, a
 * calendar month grid, and two parts of a bottom-sheet form screen. The four untyped slots and the
 * Boolean are filled by whichever constructor built the object and are cast back to concrete types
 * inside invoke, so each constructor and the branch for its tag must agree on slot order. The
 * composable branches expect a Composer and an Int of changed bits as their two arguments. The
 * tooltip branches expect two Float coordinates instead.
 */
package androidx.compose.foundation.text.input.internal.selection

import app.descriptors.BoundFunctionReference
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.contextmenu.provider.b_2
import androidx.compose.foundation.text.selection.i_2
import androidx.compose.material.ChipColors
import androidx.compose.material.ChipKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.OnPlacedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import pages.forms.FormScreenKt
import app.sheets.FormCaption
import app.calendar.DayPlacementState
import kd.MonthData
import kotlin.jvm.internal.g0_2
import kotlin.jvm.internal.h0_2
import app.theme.ThemeColors
import app.compose.locals.ThemeKt
import pages.servicedesk.ScreenComposables
import unnamed.ComposeNodeOutlines
import pages.bottomSheet.BottomSheetFormContentFragment
import pages.bottomSheet.BottomSheetScrollableContentKt
import pages.bottomSheet.SheetLambdas
import viewmodels.forms.FormViewModel

/**
 * Function object shared by every branch: a picks the branch, b carries that branch's flag, and c,
 * d, e and f hold its captured values untyped. It keeps no mutable fields of its own; all changing
 * state lives in the Compose states it was given. Tags 2, 3 and 4 can be built only through the
 * primary constructor. Any tag other than 0 to 5 also goes that way, and falls to the last branch.
 */
class c_2(
    @JvmField val a: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val b: Boolean,
) : (Any?, Any?) -> Any? {

    /**
     * Tag 0 stores onSelectionChange in c, lastTextValue in d, state in e, handle in f and the
     * touch-mode flag in b, which is the order branch 0 casts them back.
     */
    constructor(
        handle: Handle,
        state: TextFieldSelectionState,
        onSelectionChange: g0_2,
        lastTextValue: g0_2,
        isInTouchMode: Boolean,
    ) : this(0, onSelectionChange, lastTextValue, state, handle, isInTouchMode)

    /**
     * Tag 1 puts backgroundColor in c, contentColor in d, border in e, interactionSource in f and
     * isActive in b; branch 1 forwards them to ChipKt.g in that slot order.
     */
    constructor(
        backgroundColor: State<*>,
        contentColor: (Any?, Any?) -> Any?,
        border: ChipColors,
        isActive: Boolean,
        interactionSource: (Any?, Any?, Any?) -> Any?,
    ) : this(1, backgroundColor, contentColor, border, interactionSource, isActive)

    /**
     * Tag 5 puts the fragment in c, week in d, day in e, onDefaultHeaderActionClick in f and
     * hasVisibleDays in b. Branch 5 reads d as the input-values state, e as the cancel-button
     * state and f as the submit caption state, so the slots are used by position, not by these
     * parameter names.
     */
    constructor(
        onFirstDayPlaced: BottomSheetFormContentFragment,
        hasVisibleDays: Boolean,
        week: State<*>,
        day: MutableState<*>,
        onDefaultHeaderActionClick: State<*>,
    ) : this(5, onFirstDayPlaced, week, day, onDefaultHeaderActionClick, hasVisibleDays)

    /**
     * Dispatches on a. Every argument cast throws ClassCastException on a wrong type, so callers
     * must pass a pointer change and an Offset for tag 0, two Floats for tag 2 and the last
     * branch, and a Composer plus Int for the rest. Branches 0 and 1 return their delegate's
     * result; all others return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        when (a) {
            0 -> {
                val onSelectionChange = c as g0_2
                val state = e as TextFieldSelectionState
                val manager = f as Handle
                val lastTextValue = d as g0_2
                val pointer = p1 as PointerInputChange
                val selectionMode = p2 as Offset
                // The touch-mode flag b is passed through unchanged, between lastTextValue and the
                // pointer arguments.
                return TextFieldSelectionState.g(
                    onSelectionChange,
                    state,
                    manager,
                    lastTextValue,
                    b,
                    pointer,
                    selectionMode,
                )
            }

            1 -> {
                val backgroundColor = c as State<*>
                val contentColor = d as (Any?, Any?) -> Any?
                val border = e as ChipColors
                val isActive = f as (Any?, Any?, Any?) -> Any?
                val chipContent = p1 as Composer
                val changed = p2 as Int
                // Slots go on in stored order with b in the fourth position; the Composer and
                // changed bits come last, so ChipKt.g composes inside the caller's current group.
                return ChipKt.g(
                    backgroundColor,
                    contentColor,
                    border,
                    b,
                    isActive,
                    chipContent,
                    changed,
                )
            }

            // Tooltip release handler. When b is false nothing happens at all. When b is true it
            // always hides the tooltip first. It then treats the release as a click only if it
            // lands inside the size held in the a field of d.
            2 -> {
                val showTooltip = c as MutableState<Boolean>
                val tooltipOffset = d as h0_2
                val lastClickTime = e as MutableLongState
                val onDismiss = f as () -> Any?
                val x = p1 as Float
                val y = p2 as Float
                if (b) {
                    showTooltip.value = false
                    (tooltipOffset.a as Size?)?.let { tooltipSize ->
                        val w = tooltipSize.packedValue shr 32
                        val h = tooltipSize.packedValue and 0xffffffffL
                        val wActual = java.lang.Float.intBitsToFloat(w.toInt())
                        val hActual = java.lang.Float.intBitsToFloat(h.toInt())
                        // Only a release inside the measured bounds counts as a click.
                        if (x >= 0f && x <= wActual && y >= 0f && y <= hActual &&
                            System.currentTimeMillis() - lastClickTime.value > 0
                        ) {
                            // The time test needs the clock to have moved past the stored stamp,
                            // so a second release in the same millisecond as the last accepted one
                            // is ignored. The stamp is written only after onDismiss returns.
                            onDismiss.invoke()
                            lastClickTime.value = System.currentTimeMillis()
                        }
                    }
                }
                return unit
            }

            // Draws one month as a Column of Rows, one Row per week and one Box per day, handing
            // each day item to calendarContent. With b true, the Column takes weight in its parent
            // and every Row an equal share of the Column's height; with b false, both wrap their
            // content height.
            3 -> {
                val columnScope = c as ColumnScope
                val dp = d as MonthData
                val currentMonth = e as DayPlacementState
                val calendarContent = f as (Any?, Any?, Any?, Any?) -> Any?
                val composer = p1 as Composer
                val changed = p2 as Int
                // shouldExecute decides from the changed bits whether the body must run. When the
                // low two bits equal 2 and the composer can skip, skipToGroupEnd keeps the
                // existing grid instead of emitting it again.
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -912247458, changed, -1, "com.kizitonwose.calendar.compose.CalendarMonths.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CalendarMonths.kt:75)"
                        )
                    }
                    val companion = Modifier
                    // weight exists only in ColumnScope, so it is resolved against the columnScope
                    // this lambda captured.
                    val finalWidthModifier = companion.fillMaxWidth().then(
                        if (b) {
                            with(columnScope) { companion.weight(1f) }
                        } else {
                            companion.wrapContentHeight()
                        }
                    )
                    // Emits the Column node by hand: check the applier, start a reusable node,
                    // create it on first insertion or reuse it on recomposition, then set measure
                    // policy, locals, key hash and modifier through the Updater. Rows and Boxes
                    // below repeat this sequence, and each must be closed by a matching endNode.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = ComposedModifierKt.materializeModifier(composer, finalWidthModifier)
                    val columnNode = ComposeUiNode.Companion
                    val columnConstructor = columnNode.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater.constructor_impl(composer)
                    ComposeNodeOutlines.setMeasurePolicyAndLocals(columnNode, columnUpdater, columnPolicy, columnUpdater, columnLocals)
                    Updater.init_impl_2(columnUpdater, columnKeyHash, columnNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(columnUpdater, columnNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl_2(columnUpdater, columnModifier, columnNode.SetModifier)
                    // The replace group holds the week loop as one unit in the slot table; an
                    // empty weeks list leaves an empty Column.
                    composer.startReplaceGroup(1492730795)
                    // weekIndex and dayIndex count positions so the first-cell test can find week
                    // 0, day 0.
                    val weekIterator = dp.weeks.iterator()
                    var weekIndex = 0
                    while (weekIterator.hasNext()) {
                        val week = weekIterator.next() as List<*>
                        val rowCompanion = Modifier
                        val rowWidthModifier = rowCompanion.fillMaxWidth().then(
                            if (b) {
                                // Rows sit directly in the Column, so their weight goes through
                                // ColumnScopeInstance; with b true and five weeks, each row gets a
                                // fifth of the height.
                                with(ColumnScopeInstance) { rowCompanion.weight(1f) }
                            } else {
                                rowCompanion.wrapContentHeight()
                            }
                        )
                        val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                        val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowModifier = ComposedModifierKt.materializeModifier(composer, rowWidthModifier)
                        val rowNode = ComposeUiNode.Companion
                        val rowConstructor = rowNode.Constructor
                        if (composer.applier == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowConstructor)
                        } else {
                            composer.useNode()
                        }
                        val rowUpdater = Updater.constructor_impl(composer)
                        ComposeNodeOutlines.setMeasurePolicyAndLocals(rowNode, rowUpdater, rowPolicy, rowUpdater, rowLocals)
                        Updater.init_impl_2(rowUpdater, rowKeyHash, rowNode.SetCompositeKeyHash)
                        Updater.reconcile_impl(rowUpdater, rowNode.ApplyOnDeactivatedNodeAssertion)
                        Updater.set_impl_2(rowUpdater, rowModifier, rowNode.SetModifier)
                        composer.startReplaceGroup(-386799768)
                        val dayIterator = week.iterator()
                        var dayIndex = 0
                        while (dayIterator.hasNext()) {
                            val inner = dayIterator.next()
                            // Each day cell takes weight 1 in its Row, so a seven-day week splits
                            // the width into sevenths, and clipToBounds keeps day content from
                            // drawing outside its cell.
                            var cellModifier: Modifier =
                                ClipKt.clipToBounds(
                                    with(RowScopeInstance) { Modifier.weight(1f) }
                                )
                            // The bound reference to currentMonth's onFirstDayPlaced is rebuilt
                            // only when currentMonth changes or nothing is stored yet, so onPlaced
                            // keeps getting the same lambda. It is remembered in every cell, even
                            // cells that never attach it, so each cell uses the same slots.
                            val changed2 = composer.changed(currentMonth)
                            var rememberVal = composer.rememberedValue()
                            if (changed2 || rememberVal == Composer.Empty) {
                                rememberVal = BoundFunctionReference(
                                    1,
                                    currentMonth,
                                    DayPlacementState::class.java,
                                    "onFirstDayPlaced",
                                    "onFirstDayPlaced(Landroidx/compose/ui/layout/LayoutCoordinates;)V",
                                    0,
                                    22,
                                )
                                composer.updateRememberedValue(rememberVal)
                            }
                            val updateFirst = rememberVal as (LayoutCoordinates) -> Unit
                            // Only the first cell of the first week reports its placement.
                            if (weekIndex == 0 && dayIndex == 0) {
                                cellModifier = OnPlacedModifierKt.onPlaced(cellModifier, updateFirst)
                            }
                            // A TopStart Box holds the day; calendarContent gets BoxScopeInstance,
                            // the day item, the composer and changed bits 6.
                            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                            val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                            val boxLocals = composer.currentCompositionLocalMap
                            val boxModifier = ComposedModifierKt.materializeModifier(composer, cellModifier)
                            val boxNode = ComposeUiNode.Companion
                            val boxConstructor = boxNode.Constructor
                            if (composer.applier == null) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(boxConstructor)
                            } else {
                                composer.useNode()
                            }
                            val boxUpdater = Updater.constructor_impl(composer)
                            ComposeNodeOutlines.setMeasurePolicyAndLocals(boxNode, boxUpdater, boxPolicy, boxUpdater, boxLocals)
                            Updater.init_impl_2(boxUpdater, boxKeyHash, boxNode.SetCompositeKeyHash)
                            Updater.reconcile_impl(boxUpdater, boxNode.ApplyOnDeactivatedNodeAssertion)
                            Updater.set_impl_2(boxUpdater, boxModifier, boxNode.SetModifier)
                            calendarContent.invoke(BoxScopeInstance, inner, composer, 6)
                            // Closes the day Box; endReplaceGroup and endNode below then close the
                            // week's group and Row in reverse order of opening.
                            composer.endNode()
                            dayIndex++
                        }
                        composer.endReplaceGroup()
                        composer.endNode()
                        weekIndex++
                    }
                    // The helper's Boolean result decides whether the trace event started above is
                    // ended.
                    if (ComposeNodeOutlines.endNodeIsTracing(composer)) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Builds the bottom-sheet form body: a Box painted with the theme's color50 holds a
            // Column with the form. If b is true, the header comes before the form and takes its
            // title from e's value, with null becoming empty. If b is false, it comes after the
            // Column with a null title.
            4 -> {
                val optimizeHeight = c as BottomSheetFormContentFragment
                val heightMetrics = d as MutableState<*>
                val overlayHeight = e as State<*>
                val bottomInsetRequired = f as MutableState<*>
                val notificationSounds = p1 as Composer
                val envVars = p2 as Int
                if (notificationSounds.shouldExecute(envVars and 3 != 2, envVars and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1286680203, envVars, -1, "pages.bottomSheet.BottomSheetFormContentFragment.FragmentContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomSheetFormContentFragment.kt:86)"
                        )
                    }
                    val companion = Modifier
                    notificationSounds.startReplaceGroup(-1307031009)
                    val localTheme = notificationSounds.consume(ThemeKt.themeColors) as ThemeColors
                    notificationSounds.endReplaceGroup()
                    val boxModifier = companion.background(localTheme.getColor50())
                    val alignment = Alignment
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
                    val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(notificationSounds, 0).hashCode()
                    val boxLocals = notificationSounds.currentCompositionLocalMap
                    val materializedBoxModifier = ComposedModifierKt.materializeModifier(notificationSounds, boxModifier)
                    val node = ComposeUiNode.Companion
                    val boxConstructor = node.Constructor
                    if (notificationSounds.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    notificationSounds.startReusableNode()
                    if (notificationSounds.inserting) {
                        notificationSounds.createNode(boxConstructor)
                    } else {
                        notificationSounds.useNode()
                    }
                    val boxUpdater = Updater.constructor_impl(notificationSounds)
                    ComposeNodeOutlines.setMeasurePolicyAndLocals(node, boxUpdater, boxPolicy, boxUpdater, boxLocals)
                    // Argument evaluation runs initKeyHashAndGetSetModifier before set_impl_2, so
                    // the key hash is handled before the modifier is set, the same order as the
                    // calendar branch.
                    Updater.set_impl_2(
                        boxUpdater,
                        materializedBoxModifier,
                        ComposeNodeOutlines.initKeyHashAndGetSetModifier(node, boxUpdater, boxKeyHash, boxUpdater),
                    )
                    // The Column stacks children from the top at alignment Start with spacedBy(-16
                    // dp) between them, and its modifier is the bare Modifier.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.spacedBy(Dp(-16f)),
                        alignment.Start,
                        notificationSounds,
                        6,
                    )
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(notificationSounds, 0).hashCode()
                    val columnLocals = notificationSounds.currentCompositionLocalMap
                    val columnModifier = ComposedModifierKt.materializeModifier(notificationSounds, companion)
                    val columnConstructor = node.Constructor
                    if (notificationSounds.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    notificationSounds.startReusableNode()
                    if (notificationSounds.inserting) {
                        notificationSounds.createNode(columnConstructor)
                    } else {
                        notificationSounds.useNode()
                    }
                    val columnUpdater = Updater.constructor_impl(notificationSounds)
                    ComposeNodeOutlines.setMeasurePolicyAndLocals(node, columnUpdater, columnPolicy, columnUpdater, columnLocals)
                    Updater.set_impl_2(
                        columnUpdater,
                        columnModifier,
                        ComposeNodeOutlines.initKeyHashAndGetSetModifier(node, columnUpdater, columnKeyHash, columnUpdater),
                    )
                    // Each header test opens a replace group on both sides, even the empty one.
                    // The slot table thus has one group here whichever way b goes, and flipping b
                    // swaps that group's content instead of shifting later slots.
                    if (b) {
                        notificationSounds.startReplaceGroup(-8190268)
                        val title = overlayHeight.value as String?
                        optimizeHeight.header(title ?: "", notificationSounds, 0, 0)
                        notificationSounds.endReplaceGroup()
                    } else {
                        notificationSounds.startReplaceGroup(-8075909)
                        notificationSounds.endReplaceGroup()
                    }
                    // isFormVisible is cast to FormViewModel, so it must hold the form's view
                    // model or the cast throws.
                    val formViewModel = optimizeHeight.isFormVisible as FormViewModel
                    // This lambda is remembered with no key, so it is created once and keeps the
                    // bottomInsetRequired state captured on first composition.
                    var rememberedMetric = notificationSounds.rememberedValue()
                    if (rememberedMetric == Composer.Empty) {
                        rememberedMetric = b_2(bottomInsetRequired, 18)
                        notificationSounds.updateRememberedValue(rememberedMetric)
                    }
                    val sheetHeightMetric = rememberedMetric as (Any?) -> Any?
                    val openCameraForLogScreen: ComposableLambda = SheetLambdas.sheetLambda
                    // This lambda is keyed on heightMetrics and rebuilt whenever a different state
                    // object is passed.
                    val metricsChanged = notificationSounds.changed(heightMetrics)
                    var rememberedUpdate = notificationSounds.rememberedValue()
                    if (metricsChanged || rememberedUpdate == Composer.Empty) {
                        rememberedUpdate = b_2(heightMetrics, 19)
                        notificationSounds.updateRememberedValue(rememberedUpdate)
                    }
                    // FormContent runs inside the Column, hence ColumnScopeInstance; the two
                    // remembered lambdas and the shared sheet lambda are its callbacks.
                    FormScreenKt.FormContent(
                        formViewModel,
                        ColumnScopeInstance,
                        sheetHeightMetric,
                        openCameraForLogScreen,
                        rememberedUpdate as (Any?) -> Any?,
                        notificationSounds,
                        3504,
                        0,
                    )
                    // Closes the Column. The trailing header that follows is therefore a child of
                    // the Box and is placed by its TopStart policy, not by the Column.
                    notificationSounds.endNode()
                    if (!b) {
                        notificationSounds.startReplaceGroup(-1350282311)
                        optimizeHeight.header(null, notificationSounds, 0, 1)
                        notificationSounds.endReplaceGroup()
                    } else {
                        notificationSounds.startReplaceGroup(-1350197743)
                        notificationSounds.endReplaceGroup()
                    }
                    // Closes the Box opened above.
                    notificationSounds.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    notificationSounds.skipToGroupEnd()
                }
                return unit
            }

            // Outer content of the bottom-sheet fragment. It reads the submit caption and wraps a
            // ScreenComposables body in a remembered composable lambda. It then passes both, with
            // a remembered i_2 callback, to BottomSheetScrollableContent.
            5 -> {
                val liveData = c as BottomSheetFormContentFragment
                val inputValuesMap = d as State<*>
                val cancelButton = e as MutableState<*>
                val submitButton = f as State<FormCaption?>
                val p1Composer = p1 as Composer
                val composables = p2 as Int
                if (p1Composer.shouldExecute(composables and 3 != 2, composables and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1633327923, composables, -1, "pages.bottomSheet.BottomSheetFormContentFragment.FragmentContent.<anonymous> (BottomSheetFormContentFragment.kt:73)"
                        )
                    }
                    // Reading submitButton.value subscribes this scope, so a new caption
                    // recomposes it.
                    val scrollableSlotS = submitButton.value
                    // rememberComposableLambda keeps one lambda instance for this key across
                    // recompositions, updating the ScreenComposables block it wraps.
                    val lambdaS = ComposableLambdaKt.rememberComposableLambda(
                        123193175, true, ScreenComposables(liveData, 14), p1Composer, 54
                    )
                    val interceptPointerEvents = b
                    val bottomSheetSlotS = liveData
                    val inputValuesSlotS = inputValuesMap
                    val cancelButtonS = cancelButton
                    // The non-short-circuit or makes every changed call run each time. Each call
                    // reads a slot, so stopping at the first true one would misalign later slot
                    // reads.
                    var nextSlotS = p1Composer.changed(interceptPointerEvents) or p1Composer.changed(bottomSheetSlotS) or p1Composer.changed(inputValuesSlotS) or p1Composer.changed(cancelButtonS)

                    val rememberedValue = p1Composer.rememberedValue()
                    // The callback is rebuilt on first composition or when b, the fragment, or
                    // either state object differs from the last composition.
                    val updateFormValue = if (nextSlotS || rememberedValue == Composer.Empty) {
                        val newPropsInstance = i_2(
                            interceptPointerEvents,
                            bottomSheetSlotS,
                            cancelButtonS,
                            inputValuesSlotS,
                            6,
                        )
                        p1Composer.updateRememberedValue(newPropsInstance)
                        newPropsInstance
                    } else {
                        rememberedValue
                    }
                    // Only the fragment, caption, content lambda and callback are supplied; the
                    // other optional parameters get null or false.
                    BottomSheetScrollableContentKt.BottomSheetScrollableContent(
                        liveData,
                        scrollableSlotS,
                        null,
                        false,
                        null,
                        lambdaS,
                        null,
                        updateFormValue as (Any?) -> Any?,
                        p1Composer,
                        196608,
                        92,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    p1Composer.skipToGroupEnd()
                }
                return unit
            }

            else -> {
                // Same release handling as tag 2, except the size comes from a MutableState and
                // the time goes through longValue. onDismiss may be null; it is then skipped while
                // the stamp is still written.
                val showTooltip = c as MutableState<Boolean>
                val tooltipOffset = d as MutableState<Size?>
                val onDismiss = e as (() -> Any?)?
                val lastClickTime = f as MutableLongState
                val x = p1 as Float
                val y = p2 as Float
                if (b) {
                    showTooltip.value = false
                    // A null size means only the tooltip is hidden and nothing else happens.
                    tooltipOffset.value?.let { tooltipSize ->
                        val w = tooltipSize.packedValue shr 32
                        val h = tooltipSize.packedValue and 0xffffffffL
                        val wActual = java.lang.Float.intBitsToFloat(w.toInt())
                        val hActual = java.lang.Float.intBitsToFloat(h.toInt())
                        if (x >= 0f && x <= wActual && y >= 0f && y <= hActual) {
                            // now is sampled once for the comparison, but the stored stamp is
                            // taken afresh after onDismiss returns, so time spent in onDismiss
                            // counts toward the next gap.
                            val now = System.currentTimeMillis()
                            val diff = now - lastClickTime.longValue
                            if (diff > 0) {
                                onDismiss?.invoke()
                                lastClickTime.longValue = System.currentTimeMillis()
                            }
                        }
                    }
                }
                return unit
            }
        }
    }
}
