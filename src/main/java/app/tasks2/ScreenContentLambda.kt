/*
 * Supplies four composable bodies through one Function4: the constructor fields carry fixed
 * inputs, and invoke receives the scope, one argument, the Composer and the changed flags. Each
 * branch merges its own change checks into the flags, then either runs its content or calls
 * skipToGroupEnd. The destination branch resolves a view model, starts a lifecycle-keyed
 * LaunchedEffect and a DisposableEffect, then calls the content lambda. The location-card branch
 * remembers grid measurements for a page and emits a Column that holds a page selector above a Box
 * of scheme layers.
 */
package app.tasks2

import android.view.View
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.DarkThemeKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.i_2
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import chatcontent.ChatContent
import controls.screen.Dimens
import imslocation.SchemeLayout
import imslocation.SchemeMeasurements
import imsmodels.LocationScheme
import kotlinx.coroutines.CoroutineScope
import lambdas.DisposableEffectLambda
import placement.SchemeSide
import screen.ScreenSize
import transitions.Transitions
import unnamed.ComposeNodeHelpers
import usercard.UserCardTopBarData
import viewmodels.base.BaseViewModel
import viewmodels.ims.ImsLocationCardViewModel
import viewmodels.messaging.ChatViewModel
import viewmodels.userCard.UserCardViewModel

/**
 * Composable content shared by several screens; [index] selects the one to run:
 * 0 a view-model backed navigation destination, 1 a page of the IMS location card,
 * 2 the chat message area, any other value the user card top bar action.
 */
class ScreenContentLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val index: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Every branch returns Unit, and the casts throw if the arguments do not have the types
        // that the current index expects.
        when (index) {
            0 -> {
                val viewModelFactory = firstArg as Function3<NavBackStackEntry, Composer, Int, Any?>
                val activity = secondArg as BaseActivity
                val descriptionLabel = thirdArg as String
                val content = fourthArg as Function4<AnimatedContentScope, BaseViewModel, Composer, Int, Any?>
                val scope = p1 as AnimatedContentScope
                val backStackEntry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val flags = p4 as Int

                // When bits 0x06 of flags are zero, the caller gave no change information for
                // scope, so composer.changed decides: 2 marks it unchanged and 4 marks it changed.
                var changedFlags = if ((flags and 6) == 0) {
                    flags or if (!composer.changed(scope)) 2 else 4
                } else {
                    flags
                }
                // The back stack entry is handled the same way in bits 0x30: 16 marks it unchanged
                // and 32 marks it changed.
                if ((flags and 0x30) == 0) {
                    changedFlags = changedFlags or if (composer.changed(backStackEntry)) 32 else 16
                }
                // shouldExecute gets false only when the 0x93 bits equal 146, for example incoming
                // flags of 128 with both arguments unchanged (128 + 16 + 2). The composer may then
                // skip, and bit 0 is passed along as well.
                if (composer.shouldExecute((changedFlags and 0x93) != 146, changedFlags and 1)) {
                    val viewModel =
                        viewModelFactory.invoke(backStackEntry, composer, changedFlags shr 3 and 14) as BaseViewModel
                    // This runs on every execution of this body, including recompositions, and not
                    // only on the first composition.
                    viewModel.onComposed()
                    // When there is no compose view, the content description is left unchanged.
                    val view = activity.composeView.value as View?
                    if (view != null) {
                        view.contentDescription = descriptionLabel
                    }
                    val useDarkTheme = DarkThemeKt.isSystemInDarkTheme(composer, 0)
                    val lifecycle = backStackEntry.lifecycle.currentState
                    // This is true only when the entry is marked changed (32), whether by the
                    // caller or by the check above; 16 or 0 leave it false.
                    val entryChanged = (changedFlags and 0x70) == 32
                    val effectChanged =
                        composer.changedInstance(viewModel) or entryChanged or
                                composer.changed(activity) or composer.changed(useDarkTheme)
                    // rememberedValue returns Composer.Empty in the first composition, so the
                    // effect block is built then, and built again whenever the view model
                    // instance, the entry, the activity or the dark theme flag changes.
                    var effectResult = composer.rememberedValue()
                    if (effectChanged || effectResult === Composer.Empty) {
                        effectResult = ViewModelLifecycleEffect(backStackEntry, viewModel, activity, useDarkTheme, null)
                        composer.updateRememberedValue(effectResult)
                    }
                    // The key is the lifecycle state read during composition, so the running block
                    // is cancelled and relaunched only when a later recomposition reads a
                    // different state.
                    EffectsKt.LaunchedEffect(lifecycle, effectResult as suspend CoroutineScope.() -> Unit, composer, 0)
                    val disposableChanged =
                        composer.changedInstance(viewModel) or composer.changed(activity)
                    // This reads the slot after the previous remember, so the two remember
                    // sequences must keep their order because each rememberedValue call reads the
                    // next slot of the group.
                    var disposableResult = composer.rememberedValue()
                    if (disposableChanged || disposableResult === Composer.Empty) {
                        disposableResult = DisposableEffectLambda(28, activity, viewModel)
                        composer.updateRememberedValue(disposableResult)
                    }
                    // With Unit as the key, the effect starts once when this group enters the
                    // composition and is disposed when it leaves. A block rebuilt above for a new
                    // view model does not restart it.
                    EffectsKt.DisposableEffect(
                        Unit,
                        disposableResult as DisposableEffectScope.() -> DisposableEffectResult,
                        composer,
                        6
                    )
                    // Only the scope's bits (14) are forwarded; the view model's slot is zero, so
                    // the content lambda checks the view model itself.
                    content.invoke(scope, viewModel, composer, changedFlags and 14)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val selectedPage = firstArg as MutableIntState
                val schemeState = secondArg as State<*>
                val scheme = thirdArg as LocationScheme
                val viewModel = fourthArg as ImsLocationCardViewModel
                val scope = p1 as AnimatedContentScope
                val pageIndex = p2 as Int
                val composer = p3 as Composer
                val flags = p4 as Int

                // The change bits for pageIndex are 32 when it changed and 16 when it did not;
                // only the 0x30 bits are filled in here.
                val changedFlags = if ((flags and 0x30) == 0) {
                    flags or if (composer.changed(pageIndex)) 32 else 16
                } else {
                    flags
                }
                // false is passed only for the 144 pattern in the 0x91 bits, for example incoming
                // flags of 128 plus 16 for an unchanged page.
                if (composer.shouldExecute((changedFlags and 0x91) != 144, changedFlags and 1)) {
                    val screenWidth = ScreenSize.screenWidth(composer)
                    // This is null when the scheme state holds no scheme or pageIndex lies outside
                    // its pages; the later steps then treat the page as having no cells.
                    val page = (schemeState.value as LocationScheme?)?.pages?.getOrNull(pageIndex)
                    // Reading intValue also subscribes this scope to page selection, so selecting
                    // another page recomposes this body and rebuilds the measurements.
                    val pageChanged = composer.changed(selectedPage.intValue)
                    var measurements = composer.rememberedValue()
                    if (pageChanged || measurements === Composer.Empty) {
                        val cellHeight = SchemeLayout.cellHeight
                        var titleHeight = SchemeLayout.titleHeight
                        // Number of distinct columns that hold at least one cell
                        val occupiedColumns = page?.cells?.map { it.column }?.distinct()?.size ?: 0
                        val columnCount = scheme.columnCount
                        val emptyColumns = columnCount - occupiedColumns
                        var totalWidth = SchemeLayout.startColumnWidth
                        val availableWidth = screenWidth - totalWidth
                        var cellWidth = SchemeLayout.cellWidth
                        // Occupied columns share what is left after the empty ones
                        val occupiedColumnWidth = (availableWidth - cellWidth * emptyColumns) / occupiedColumns
                        // With no occupied columns, every column gets an equal share instead (320
                        // / 4 = 80). occupiedColumnWidth then goes unused, because no cell can
                        // match a column.
                        if (occupiedColumns == 0) {
                            cellWidth = availableWidth / columnCount
                        }
                        var totalHeight = Dp(0f)
                        val leadingWidths = listOf(totalWidth)
                        // map is eager, so totalWidth holds the start column plus every column
                        // width before the measurements are built. The start column width is
                        // first in the list.
                        val columnWidths = leadingWidths + (1..columnCount).map { column ->
                            val cell = page?.cells?.firstOrNull { it.column == column }
                            // Columns are numbered from 1, and only the first cell found in a
                            // column decides its width. Only widthMode 1 takes the shared width,
                            // so an occupied column with any other mode keeps cellWidth.
                            val width = if (cell != null && cell.widthMode == 1) occupiedColumnWidth else cellWidth
                            totalWidth += width
                            width
                        }
                        // Titled rows grow by one cell height only when every column holds a cell,
                        // for example title 20 + cell 40 = 60.
                        if (emptyColumns == 0) {
                            titleHeight += cellHeight
                        }
                        // Rows still drawn at title height after a cell spanning two titled rows
                        var titleRowsLeft = 0
                        // Rows are numbered from 1, and as with columns, only the first cell in a
                        // row decides its height.
                        val rowHeights = (1..scheme.rowCount).map { row ->
                            val cell = page?.cells?.firstOrNull { it.row == row }
                            val isTall = cell != null && cell.heightMode == 1
                            val hasTitle = cell?.title != null
                            if (cell != null && cell.heightMode == 2 && hasTitle) {
                                titleRowsLeft = 2
                            }
                            // Trace for a titled heightMode 2 cell in row 3: titleRowsLeft becomes
                            // 2, so rows 3 and 4 get titleHeight, and row 5 falls back to
                            // cellHeight unless it holds a tall cell. A tall titled cell always
                            // gets titleHeight + cellHeight, and a tall untitled one gets
                            // titleHeight.
                            val height = if (isTall && hasTitle) {
                                titleHeight + cellHeight
                            } else if (titleRowsLeft <= 0 && !isTall) {
                                cellHeight
                            } else {
                                titleHeight
                            }
                            totalHeight += height
                            // This is decremented after every row, so it turns negative once no
                            // titled run is active; the check above only tests for <= 0.
                            titleRowsLeft--
                            height
                        }
                        measurements = SchemeMeasurements(
                            totalWidth,
                            totalHeight,
                            columnWidths,
                            rowHeights,
                            occupiedColumns,
                            emptyColumns
                        )
                        composer.updateRememberedValue(measurements)
                    }
                    val params = measurements as SchemeMeasurements

                    // The group is keyed by pageIndex so that this page's groups keep their
                    // identity if the page moves. It must be closed by endMovableGroup after both
                    // nodes.
                    composer.startMovableGroup(-1072450204, pageIndex)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnModifier = ComposedModifierKt.materializeModifier(composer, Modifier)
                    val columnConstructor = ComposeUiNode.Constructor
                    // This emits the Column layout node directly: check the applier, start a
                    // reusable node, create the node on first insertion or reuse the existing one,
                    // then set the measure policy, locals, modifier and key hash. The node stays
                    // open until the second endNode below.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnConstructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodeHelpers.setMeasurePolicyAndLocals(
                        ComposeUiNode.Companion,
                        composer,
                        columnPolicy,
                        composer,
                        columnLocalMap
                    )
                    Updater<ComposeUiNode>(composer).set(
                        columnModifier,
                        ComposeNodeHelpers.updateCompositeKeyHash(ComposeUiNode.Companion, composer, columnKeyHash, composer)
                    )
                    // The page selector is the first child of the column, so it sits above the
                    // scheme box.
                    SchemeLayout.PageSelector(scheme, selectedPage, composer, 0)
                    // requiredHeight ignores the parent's height constraints, so the box always
                    // has the computed total height; the width is the sum of the column widths.
                    val schemeModifier = Modifier
                        .padding(top = Dimens.sectionSpacing)
                        .width(params.totalWidth)
                        .requiredHeight(params.totalHeight)
                    // A scheme placed below is drawn mirrored vertically
                    val boxModifier = if (scheme.side == SchemeSide.Below) {
                        schemeModifier.scale(1.0f, -1.0f)
                    } else {
                        schemeModifier
                    }
                    // The second node is nested in the column. It aligns its children at the top
                    // start and does not force the parent's minimum size on them.
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val materializedBoxModifier = ComposedModifierKt.materializeModifier(composer, boxModifier)
                    val boxConstructor = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(boxConstructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodeHelpers.setMeasurePolicyAndLocals(
                        ComposeUiNode.Companion,
                        composer,
                        boxPolicy,
                        composer,
                        boxLocalMap
                    )
                    Updater<ComposeUiNode>(composer).set(
                        materializedBoxModifier,
                        ComposeNodeHelpers.updateCompositeKeyHash(ComposeUiNode.Companion, composer, boxKeyHash, composer)
                    )
                    // Children of a box draw in call order, so the grid, the side marker and the
                    // cells appear over the background.
                    SchemeLayout.SchemeBackground(params, composer, 0)
                    SchemeLayout.SchemeGrid(params, composer, 0)
                    SchemeLayout.SchemeSideMarker(params, scheme.side, composer, 0)
                    SchemeLayout.SchemeCells(scheme, viewModel, params, page, composer, 0)
                    // The box is closed first and then the column, matching the nesting opened
                    // above.
                    composer.endNode()
                    composer.endNode()
                    composer.endMovableGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val density = firstArg as Density
                val chatViewModel = secondArg as ChatViewModel
                val listState = thirdArg as LazyListState
                val messagesCount: IntState = fourthArg as MutableIntState
                val scope = p1 as AnimatedContentScope
                val enableKeyboard = p2 as Boolean
                val composer = p3 as Composer
                val flags = p4 as Int

                var changedFlags = flags
                // Only the enableKeyboard bits (0x30) are computed here; the scope's bits stay as
                // they were passed.
                if ((flags and 0x30) == 0) {
                    changedFlags = flags or if (composer.changed(enableKeyboard)) 32 else 16
                }
                if (composer.shouldExecute((changedFlags and 0x91) != 144, changedFlags and 1)) {
                    // Separate replace-group keys keep the slots of the two branches apart when
                    // enableKeyboard flips.
                    if (enableKeyboard) {
                        composer.startReplaceGroup(-1975697840)
                        ChatContent.MessageList(density, chatViewModel, listState, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1975619472)
                        // Reading intValue here makes this branch recompose whenever the message
                        // count changes.
                        ChatContent.EmptyMessages(density, messagesCount.intValue, composer, 0)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val isActionVisible = firstArg as MutableState<*>
                val topBarData = secondArg as UserCardTopBarData
                val viewModel = thirdArg as UserCardViewModel
                val userState = fourthArg as State<*>
                val scope = p1 as BoxScope
                val modifier = p2 as Modifier
                val composer = p3 as Composer
                val flags = p4 as Int

                var changedFlags = flags
                if ((flags and 6) == 0) {
                    // The change bits for the scope are 2 when it is unchanged and 4 when it
                    // changed.
                    changedFlags = flags or if (!composer.changed(scope)) 2 else 4
                }
                // false is passed only for the 130 pattern in the 0x83 bits, for example incoming
                // flags of 128 with an unchanged scope.
                if (composer.shouldExecute((changedFlags and 0x83) != 130, changedFlags and 1)) {
                    // isActionVisible must hold a Boolean or the cast throws. The action is
                    // aligned to the center end of the enclosing box, and its content lambda is
                    // remembered under a fixed key.
                    Transitions.AnimatedVisible(
                        isActionVisible.value as Boolean,
                        with(scope) { Modifier.align(Alignment.CenterEnd) },
                        ComposableLambdaKt.rememberComposableLambda(
                            1040494601,
                            true,
                            i_2(scope, topBarData, viewModel, userState, 14),
                            composer,
                            54
                        ),
                        composer,
                        384,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
