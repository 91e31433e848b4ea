/*
 * Renders three kinds of lazy-list rows from one seven-argument composable lambda, picked by
 * `kind`: an IMS location row with tree lines and a rounded group outline, a user team member row,
 * and an authenticator password row that can be swiped open to show a delete icon. Every branch
 * follows the same Compose runtime steps. It folds the `$changed` bits of its arguments into a
 * `dirty` mask, then either skips to the group end or recomposes. While recomposing it caches
 * values and callbacks in remembered slots and opens and closes layout nodes in matched pairs. The
 * `first` and `second` constructor values supply each branch's view model or state holders, while
 * the lazy item scope, caption, index, element, form modifier, composer and flags arrive on each
 * call.
 */
package pages.ims

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import app.compose.ext.ModifierExtensions
import app.compose.locals.CompositionLocals
import app.compose.utils.ComposeArgs
import unnamed.ComposeUtils
import app.navigation.types.ActionInvoker
import app.sheets.ViewState
import app.theme.ThemeColors
import app.util.ListUtils
import app.util.MathUtils
import authenticator.ActionLambda
import controls.mts.FloatStateOffsetAction
import controls.mts.MultiTaskLambda
import controls.screen.Dimens
import controls.screen.ScreenScaffoldKt
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import models.UserMember
import models.UserTeamModel
import otp.OneTimePasswordModel
import pages.authenticator.AuthenticatorScreenKt
import pages.authenticator.PasswordSwipeAction
import pages.authenticator.SwipeSettleLambda
import pages.forms.FormScreenModifier
import pages.observability.SheetEffectCoroutine
import pages.searchUser.UserTeamScreenKt
import app.ims.models.ImsLocationModel
import viewmodels.authenticator.AuthenticatorViewModel
import viewmodels.ims.ImsLocationsViewModel

/**
 * Holds the per-branch captures in `first` and `second`, and is invoked by the lazy list for each
 * visible item. Kind 0 expects an `ImsLocationsViewModel` and a list `State`. Kind 1 expects two
 * `State`s. Any other kind expects a `MutableState` for the active item and an
 * `AuthenticatorViewModel`. A mismatched pairing fails with a cast exception at the start of
 * `invoke`.
 */
class ScreenLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Unit> {

    /**
     * Builds a kind 1 instance; the parameters are declared in the order (second, first) and are
     * stored in the matching fields. In kind 1, `second` is read as the visible member list and
     * `first` as the state holding the `UserTeamModel`.
     */
    constructor(second: State<*>, first: State<*>) : this(1, first, second)

    /**
     * The arguments are the lazy item scope, a `ViewState` caption, the item index, the element, a
     * `FormScreenModifier`, the `Composer` and the raw `$changed` int, in that order. Each branch
     * casts them to those types.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?): Unit {
        // Any `kind` other than 0 or 1 falls to the swipeable password row.
        when (kind) {
            // IMS location row
            0 -> {
                val viewModel = first as ImsLocationsViewModel
                val listState = second as State<*>
                val scope = p1 as LazyItemScope
                val caption = p2 as ViewState
                val position = p3 as Int
                val entity = p4 as ImsLocationModel
                val formModifier = p5 as FormScreenModifier
                val composer = p6 as Composer
                // Each argument owns three bits of the flags. The scope uses bits 1–3, the index
                // bits 7–9 and the element bits 10–12. Within a slot, a value of 2 at the slot's
                // shift means "same" and 4 means "changed". Bit 0 forces recomposition.
                val changedFlags = ComposeArgs.checkParams(p7 as Int, scope, "\$this\$FormSearchableScreen", caption, "\$unused\$var\$")
                // When the caller left a slot undecided, the composer compares the argument with
                // its last value. For the scope it ORs in 4 (changed) or 2 (same). For the index
                // it uses 256 or 128, and for the entity 2048 or 1024. For example, an unchanged
                // scope and index with a new entity give 2 | 128 | 2048.
                var dirty = if ((changedFlags and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changedFlags else changedFlags
                if ((changedFlags and 0x180) == 0) {
                    dirty = dirty or (if (composer.changed(position)) 256 else 128)
                }
                if ((changedFlags and 0xc00) == 0) {
                    dirty = dirty or (if (composer.changed(entity)) 2048 else 1024)
                }
                // The body runs when the force bit is set or any tracked slot is not "same".
                // Otherwise `skipToGroupEnd` keeps the previously emitted row unchanged.
                if (composer.shouldExecute((0x10483 and dirty) != 66690, dirty and 1)) {
                    if (isTraceInProgress()) {
                        // Trace markers are written only while a system trace is being recorded,
                        // and each start is paired with `traceEventEnd` before the branch returns.
                        traceEventStart(-616644082, dirty, -1, "pages.ims.ImsLocationsScreen.<anonymous> (ImsLocationsScreen.kt:62)")
                    }
                    val items = listState.value as List<*>
                    // The key mixes the index and nesting level, so the cached lookup is rebuilt
                    // when either of them moves, and also when the list instance itself changes.
                    val lastItemKey = ComposeUtils.concatMixed("lastItemInNesting?index=", "&level=", position, entity.nestingLevel)
                    val lastItemInvalid = composer.changed(items) or composer.changed(lastItemKey)
                    // Remembered values are read from consecutive slots, so these
                    // `rememberedValue` calls must keep the same order on every recomposition.
                    // Reordering or skipping one would hand a cache the wrong stored value.
                    var cachedLastItem = composer.rememberedValue()
                    if (lastItemInvalid || cachedLastItem == Composer.Empty) {
                        // Looks up the element that `findLastEntityAtLevel` returns for this
                        // entity's nesting level and index in the current list. It can be null, as
                        // the cast below allows.
                        cachedLastItem = findLastEntityAtLevel(entity.nestingLevel, position, listState.value as List<ImsLocationModel>)
                        composer.updateRememberedValue(cachedLastItem)
                    }
                    val lastInNesting = cachedLastItem as ImsLocationModel?
                    val indexItems = listState.value as List<*>
                    val lastIndexKey = ComposeUtils.concatMixed("lastItemInNestingIndex?index=", "&level=", position, entity.nestingLevel)
                    val lastIndexInvalid = composer.changed(indexItems) or composer.changed(lastIndexKey)
                    var cachedLastIndex = composer.rememberedValue()
                    if (lastIndexInvalid || cachedLastIndex == Composer.Empty) {
                        // The index of that element in the same list is cached separately, under a
                        // key of its own built from the same index and level.
                        cachedLastIndex = ListUtils.indexOf(listState.value as List<ImsLocationModel>, lastInNesting)
                        composer.updateRememberedValue(cachedLastIndex)
                    }
                    val lastIndex = (cachedLastIndex as Number).toInt()
                    // This row counts as last in its nesting when the lookup returned this very
                    // entity; `LeadingLines` receives that flag together with `lastIndex`.
                    val isLast = lastInNesting == entity
                    val isFirst = position == 0
                    val isLastInList = position == (listState.value as List<*>).size - 1
                    val animatedModifier = with(scope) { Modifier.animateItem() }
                    // Only the first row rounds its top corners and only the last row rounds its
                    // bottom ones, so the rows join into one card. In a five-item list, index 0 is
                    // rounded on top, index 4 at the bottom, and indexes 1–3 stay square. A
                    // one-item list is rounded on all four corners.
                    val topStartRadius = if (isFirst) Dimens.cornerRadius else Dp(0f)
                    val topEndRadius = if (isFirst) Dimens.cornerRadius else Dp(0f)
                    val bottomStartRadius = if (isLastInList) Dimens.cornerRadius else Dp(0f)
                    val clippedModifier = animatedModifier.clip(
                        RoundedCornerShape(topStartRadius, topEndRadius, if (isLastInList) Dimens.cornerRadius else Dp(0f), bottomStartRadius)
                    )
                    composer.startReplaceGroup(-1307031009)
                    // The theme colors are read inside their own replace group, and the background
                    // color comes from `itemBackground()`.
                    val colors = composer.consume(CompositionLocals.localValue) as ThemeColors
                    composer.endReplaceGroup()
                    // Row height is set to its minimum intrinsic height so the leading lines can
                    // stretch to the row's full height. Extra vertical padding goes only on the
                    // outer edges of the card: `paddingMedium` above the first row and
                    // `paddingMedium - paddingSmall` below the last row.
                    val paddedModifier = clippedModifier
                        .background(colors.itemBackground())
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .padding(
                            start = Dp(2f),
                            top = if (isFirst) Dimens.paddingMedium else Dp(0f),
                            bottom = if (isLastInList) Dimens.paddingMedium - Dimens.paddingSmall else Dp(0f)
                        )
                    // The click handler is rebuilt when the view model changes or the entity slot
                    // reads exactly 2048, meaning "changed". Otherwise the same `ActionInvoker`
                    // instance is reused, which lets the modifier compare equal across
                    // recompositions.
                    val clickInvalid = composer.changed(viewModel) or ((dirty and 0x1c00) == 2048)
                    var cachedOnClick = composer.rememberedValue()
                    if (clickInvalid || cachedOnClick == Composer.Empty) {
                        cachedOnClick = ActionInvoker(17, viewModel, entity)
                        composer.updateRememberedValue(cachedOnClick)
                    }
                    // The whole padded row is clickable with no ripple, and the cached action is
                    // passed as a plain `() -> Unit`.
                    val clickableModifier = ModifierExtensions.clickableNoRipple(paddedModifier, cachedOnClick as () -> Unit, true)
                    // The children are laid out horizontally from the start, aligned to the top.
                    val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = composer.materializeModifier(clickableModifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val nodeConstructor = nodeCompanion.Constructor
                    // Emitting a layout node requires an applier, and `invalidApplier` reports the
                    // error when none is present.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // A new node is created on first insertion; on later passes the existing node
                    // is reused. Every `startReusableNode` here is closed by an `endNode` later in
                    // the same branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val rowUpdater = Updater<ComposeUiNode>(composer)
                    // The measure policy and composition locals are applied to the node first, and
                    // then the materialized modifier with its key hash.
                    ComposeUtils.setLayoutState(nodeCompanion, composer, measurePolicy, composer, localMap)
                    rowUpdater.set(materializedModifier, ComposeUtils.buildModifierUpdater(nodeCompanion, composer, compositeKeyHash, composer))
                    val rowScope = RowScopeInstance
                    val allItems = listState.value as List<ImsLocationModel>
                    // Moves the entity's change bits from slot 3 into slot 1, which is where the
                    // child composables expect them. For example, 2048 (changed) shifted right 6
                    // becomes 32 within mask 0x70. The index bits in 0x380 already sit in slot 2
                    // for `LeadingLines`.
                    val entityFlags = (dirty shr 6) and 0x70
                    LeadingLines(allItems, entity, position, isLast, lastIndex, composer, (dirty and 0x380) or entityFlags)
                    // The value 6 fills slot 0 with 0b011, which marks the row scope as static so
                    // the callee never compares it.
                    LeadingIcon(rowScope, entity, composer, entityFlags or 6)
                    // Shifting right 9 moves the entity bits into slot 0, for example 2048 becomes
                    // 4 (changed) and 1024 becomes 2 (same).
                    Content(entity, composer, (dirty shr 9) and 0xe)
                    // Closes the row node that was opened by `startReusableNode` above.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Reached when nothing changed. The composer moves past this group and keeps
                    // its previous output and remembered slots.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // User team member row
            1 -> {
                // Here `second` supplies the rendered list, which is used for the single-item
                // check. `first` supplies the team whose members list decides which row is last.
                val listState = second as State<*>
                val nameState = first as State<*>
                val scope = p1 as LazyItemScope
                val caption = p2 as ViewState
                val position = p3 as Int
                val item = p4 as UserMember
                val formModifier = p5 as FormScreenModifier
                val composer = p6 as Composer
                val changedFlags = ComposeArgs.checkParams(p7 as Int, scope, "\$this\$FormSearchableScreen", caption, "\$unused\$var\$")
                // The member's `id` is what each `UserView` below receives as its text.
                val name = item.id
                // Unlike the other branches, this one never compares the scope itself. Only the
                // index and item slots are filled in.
                var dirty = changedFlags
                if ((changedFlags and 0x180) == 0) {
                    dirty = (if (composer.changed(position)) 256 else 128) or changedFlags
                }
                if ((changedFlags and 0xc00) == 0) {
                    dirty = dirty or (if (composer.changed(item)) 2048 else 1024)
                }
                // Same skip rule as kind 0, with a mask that leaves out the scope's changed bit.
                if (composer.shouldExecute((0x10481 and dirty) != 66688, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-498831541, dirty, -1, "pages.searchUser.UserTeamScreen.<anonymous> (UserTeamScreen.kt:42)")
                    }
                    // A list holding a single member also rounds the bottom of its first row, so
                    // that row forms a complete card by itself.
                    val bottomRadius: Dp = if ((listState.value as List<*>).size == 1) Dimens.cornerRadius else Dp(0f)
                    // Exactly one of three replace groups runs, each with its own key. A row whose
                    // position changes therefore swaps groups cleanly instead of reusing slots
                    // that belong to another shape.
                    if (position == 0) {
                        composer.startReplaceGroup(1659234510)
                        val companion = Modifier.Companion
                        val topRadius = Dimens.cornerRadius
                        UserTeamScreenKt.UserView(
                            companion
                                .clip(RoundedCornerShape(topRadius, topRadius, bottomRadius, bottomRadius))
                                .background(Dimens.getColor(composer))
                                .padding(top = Dp(10f)),
                            name,
                            composer,
                            0,
                            0
                        )
                        composer.endReplaceGroup()
                    } else {
                        // The last-row test compares the index with the team's `members` size
                        // minus one. With four members, index 3 gets rounded bottom corners and 10
                        // dp of bottom padding. When the team is null, every row after the first
                        // uses the plain branch.
                        val value = nameState.value as UserTeamModel?
                        if (value != null && position == (value.members as List<*>).size - 1) {
                            composer.startReplaceGroup(1659256037)
                            val radius = Dimens.cornerRadius
                            UserTeamScreenKt.UserView(
                                Modifier
                                    .clip(RoundedCornerShape(bottomEnd = radius, bottomStart = radius))
                                    .background(Dimens.getColor(composer))
                                    .padding(bottom = Dp(10f)),
                                name,
                                composer,
                                0,
                                0
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(1659266628)
                            // Passing null with a default mask of 1 tells `UserView` to use its
                            // own default modifier, so middle rows get no clip, background or
                            // padding here.
                            UserTeamScreenKt.UserView(null, name, composer, 0, 1)
                            composer.endReplaceGroup()
                        }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Swipeable authenticator password row
            else -> {
                // The active-item state is shared across all rows. The view model receives the
                // delete and item actions. The index is cast but not otherwise used.
                val activeItemState = first as MutableState<*>
                val viewModel = second as AuthenticatorViewModel
                val scope = p1 as LazyItemScope
                val caption = p2 as ViewState
                p3 as Int
                val item = p4 as OneTimePasswordModel
                val formModifier = p5 as FormScreenModifier
                val composer = p6 as Composer
                val changedFlags = ComposeArgs.checkParams(p7 as Int, scope, "\$this\$FormSearchableScreen", caption, "\$unused\$var\$")
                val name = item.id
                val scopeFlags = if ((changedFlags and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changedFlags else changedFlags
                // Only the scope and item slots are filled in. The item is compared with the
                // composer, giving 2048 when changed and 1024 when the same.
                val dirty = if ((changedFlags and 0xc00) == 0) scopeFlags or (if (composer.changed(item)) 2048 else 1024) else scopeFlags
                if (composer.shouldExecute((0x10403 and dirty) != 66562, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-250846130, dirty, -1, "pages.authenticator.AuthenticatorScreen.<anonymous> (AuthenticatorScreen.kt:86)")
                    }
                    val density = composer.consume(LocalDensity)
                    val feedback = composer.consume(LocalHapticFeedback)
                    // A coroutine scope tied to this composition is created once and kept for as
                    // long as the row stays composed. The swipe callbacks launch their work in it.
                    var cachedScope = composer.rememberedValue()
                    val composerCompanion = Composer.Companion
                    if (cachedScope == composerCompanion.Empty) {
                        cachedScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                        composer.updateRememberedValue(cachedScope)
                    }
                    val coroutineScope = cachedScope as CoroutineScope
                    // The delete icon's width in dp is converted to pixels with the current
                    // density. Swipe distances and the icon scale are measured against this value.
                    val deleteWidthPx = with(density) { AuthenticatorScreenKt.deleteIconWidth.toPx() }
                    // The offset, the pending value and the threshold flag are all recreated
                    // whenever the item's `id` changes. A reused lazy slot that now shows another
                    // password therefore starts closed, with fresh state.
                    val offsetReset = composer.changed(name)
                    var cachedOffset = composer.rememberedValue()
                    if (offsetReset || cachedOffset == composerCompanion.Empty) {
                        cachedOffset = mutableFloatStateOf(0.0f)
                        composer.updateRememberedValue(cachedOffset)
                    }
                    val offsetState = cachedOffset as MutableFloatState
                    val pendingReset = composer.changed(name)
                    var cachedPending = composer.rememberedValue()
                    if (pendingReset || cachedPending == composerCompanion.Empty) {
                        cachedPending = mutableStateOf<Any?>(null)
                        composer.updateRememberedValue(cachedPending)
                    }
                    val pendingState = cachedPending as MutableState<*>
                    val thresholdReset = composer.changed(name)
                    var cachedThreshold = composer.rememberedValue()
                    if (thresholdReset || cachedThreshold == composerCompanion.Empty) {
                        cachedThreshold = mutableStateOf(false)
                        composer.updateRememberedValue(cachedThreshold)
                    }
                    val thresholdState = cachedThreshold as MutableState<*>
                    // Icon grows from 0.9 to 1.0 as the row is swiped open
                    val iconScale = MathUtils.clamp(-offsetState.floatValue / deleteWidthPx, 0.0f, 1.0f) * 0.1f + 0.9f
                    val activeItem = activeItemState.value
                    val itemFlags = dirty and 0x1c00
                    // The effect body is rebuilt when the item changes or any of the captured
                    // states or the scope are new instances. It receives the active-item state,
                    // the item and the three swipe states.
                    val effectInvalid = (itemFlags == 2048) or composer.changed(offsetState) or composer.changed(thresholdState) or composer.changed(pendingState) or composer.changed(coroutineScope)
                    var cachedEffect = composer.rememberedValue()
                    if (effectInvalid || cachedEffect == composerCompanion.Empty) {
                        cachedEffect = SheetEffectCoroutine(activeItemState, item, offsetState, thresholdState, coroutineScope, pendingState, null)
                        composer.updateRememberedValue(cachedEffect)
                    }
                    // Keyed on the active item and the row's `id`, the effect restarts only when
                    // one of them changes. It keeps running the body that was current when it was
                    // launched.
                    LaunchedEffect(activeItem, name, cachedEffect as suspend CoroutineScope.() -> Unit, composer, 0)
                    // The drag delta handler captures the icon width, the haptic feedback and the
                    // three swipe states, and it is recreated whenever any of them changes.
                    val dragInvalid = composer.changed(pendingState) or composer.changed(offsetState) or composer.changed(deleteWidthPx) or composer.changed(thresholdState) or composer.changed(feedback)
                    var cachedOnDrag = composer.rememberedValue()
                    if (dragInvalid || cachedOnDrag == composerCompanion.Empty) {
                        cachedOnDrag = androidx.compose.animation.core.i_2(deleteWidthPx, feedback, pendingState, offsetState, thresholdState)
                        composer.updateRememberedValue(cachedOnDrag)
                    }
                    // `rememberDraggableState` turns each horizontal drag delta into a call to
                    // that handler.
                    val draggableState = rememberDraggableState(cachedOnDrag as (Float) -> Unit, composer, 0)
                    val modifierCompanion = Modifier.Companion
                    val itemModifier = with(scope) { modifierCompanion.animateItem() }.fillMaxWidth()
                    val alignmentCompanion = Alignment.Companion
                    // The outer box stacks its children from the top start. The delete icon is
                    // emitted first and the draggable row second, so the row draws over the icon
                    // and reveals it as it slides.
                    val outerPolicy = maybeCachedBoxMeasurePolicy(alignmentCompanion.TopStart, false)
                    val outerKeyHash = composer.compositeKeyHashCode.hashCode()
                    val outerLocalMap = composer.currentCompositionLocalMap
                    val outerMaterialized = composer.materializeModifier(itemModifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val outerConstructor = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(outerConstructor)
                    } else {
                        composer.useNode()
                    }
                    val outerUpdater = Updater<ComposeUiNode>(composer)
                    ComposeUtils.setLayoutState(nodeCompanion, composer, outerPolicy, composer, outerLocalMap)
                    outerUpdater.set(outerMaterialized, ComposeUtils.buildModifierUpdater(nodeCompanion, composer, outerKeyHash, composer))
                    val boxScope = BoxScopeInstance
                    // The same clamped factor drives both opacity and size, so the icon fades and
                    // grows in step with the swipe.
                    val iconModifier = modifierCompanion.alpha(iconScale).scale(iconScale)
                    val iconActionInvalid = composer.changed(coroutineScope) or composer.changed(viewModel) or composer.changed(thresholdState) or (itemFlags == 2048) or composer.changed(pendingState) or composer.changed(offsetState)
                    var cachedIconAction = composer.rememberedValue()
                    if (iconActionInvalid || cachedIconAction == composerCompanion.Empty) {
                        cachedIconAction = PasswordSwipeAction(coroutineScope, viewModel, item, activeItemState, thresholdState, pendingState, offsetState)
                        composer.updateRememberedValue(cachedIconAction)
                    }
                    // Passing 6 marks the box scope argument as static for the icon composable.
                    AuthenticatorScreenKt.DeleteSwipeIcon(boxScope, iconModifier, cachedIconAction as () -> Unit, composer, 6)
                    val offsetLambdaInvalid = composer.changed(offsetState)
                    var cachedOffsetLambda = composer.rememberedValue()
                    if (offsetLambdaInvalid || cachedOffsetLambda == composerCompanion.Empty) {
                        // The lambda form of `offset` reads the float state during placement. Drag
                        // frames therefore move the row without recomposing this item.
                        cachedOffsetLambda = FloatStateOffsetAction(offsetState, 1)
                        composer.updateRememberedValue(cachedOffsetLambda)
                    }
                    val offsetModifier = modifierCompanion.offset(cachedOffsetLambda as Density.() -> IntOffset)
                    val orientation = Orientation.Horizontal
                    // The drag-start callback depends only on the shared active-item state and the
                    // item, so it is rebuilt only when the item slot reads 2048.
                    val startInvalid = if (itemFlags == 2048) 1 else 0
                    var cachedOnDragStarted = composer.rememberedValue()
                    if (startInvalid != 0 || cachedOnDragStarted == composerCompanion.Empty) {
                        cachedOnDragStarted = MultiTaskLambda(activeItemState, item, null, 5)
                        composer.updateRememberedValue(cachedOnDragStarted)
                    }
                    val onDragStarted = cachedOnDragStarted as suspend CoroutineScope.(Offset) -> Unit
                    // The drag-stop callback receives the release velocity and captures the icon
                    // width, the item, the shared state and the swipe states. It is recreated
                    // whenever any of those inputs is new.
                    val stopInvalid = composer.changed(offsetState) or composer.changed(deleteWidthPx) or (itemFlags == 2048) or composer.changed(pendingState) or composer.changed(coroutineScope) or composer.changed(thresholdState)
                    var cachedOnDragStopped = composer.rememberedValue()
                    val settledItemState: MutableState<*>
                    if (!stopInvalid && cachedOnDragStopped != composerCompanion.Empty) {
                        settledItemState = activeItemState
                    } else {
                        settledItemState = activeItemState
                        cachedOnDragStopped = SwipeSettleLambda(deleteWidthPx, settledItemState, item, offsetState, coroutineScope, pendingState, thresholdState, null)
                        composer.updateRememberedValue(cachedOnDragStopped)
                    }
                    // The drag is horizontal only, and the offset modifier is placed before
                    // `draggable`, so the drag area moves together with the row.
                    val dragModifier = offsetModifier.draggable(
                        draggableState,
                        orientation,
                        onDragStarted = onDragStarted,
                        onDragStopped = cachedOnDragStopped as suspend CoroutineScope.(Float) -> Unit
                    )
                    // The inner box carries the offset and drag modifiers and holds the password
                    // item.
                    val innerPolicy = maybeCachedBoxMeasurePolicy(alignmentCompanion.TopStart, false)
                    val innerKeyHash = composer.compositeKeyHashCode.hashCode()
                    val innerLocalMap = composer.currentCompositionLocalMap
                    val innerMaterialized = composer.materializeModifier(dragModifier)
                    val innerConstructor = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(innerConstructor)
                    } else {
                        composer.useNode()
                    }
                    val innerUpdater = Updater<ComposeUiNode>(composer)
                    ComposeUtils.setLayoutState(nodeCompanion, composer, innerPolicy, composer, innerLocalMap)
                    innerUpdater.set(innerMaterialized, ComposeUtils.buildModifierUpdater(nodeCompanion, composer, innerKeyHash, composer))
                    // The swipe action for the item is rebuilt under the same conditions as the
                    // icon action, and it also captures the view model.
                    val swipeActionInvalid = (itemFlags == 2048) or composer.changed(thresholdState) or composer.changed(pendingState) or composer.changed(coroutineScope) or composer.changed(offsetState) or composer.changed(viewModel)
                    var cachedSwipeAction = composer.rememberedValue()
                    if (swipeActionInvalid || cachedSwipeAction == composerCompanion.Empty) {
                        cachedSwipeAction = PasswordSwipeAction(settledItemState, item, viewModel, thresholdState, coroutineScope, pendingState, offsetState)
                        composer.updateRememberedValue(cachedSwipeAction)
                    }
                    val swipeAction = cachedSwipeAction as () -> Unit
                    val itemActionInvalid = composer.changed(viewModel) or (itemFlags == 2048)
                    var cachedItemAction = composer.rememberedValue()
                    if (itemActionInvalid || cachedItemAction == composerCompanion.Empty) {
                        // The third callback for the password item depends only on the view model
                        // and the item.
                        cachedItemAction = ActionLambda(viewModel, item, 2)
                        composer.updateRememberedValue(cachedItemAction)
                    }
                    // The item's change bits are shifted from slot 3 into slot 0 for the callee,
                    // so 2048 becomes 4.
                    AuthenticatorScreenKt.AuthenticatorPasswordItem(item, swipeAction, cachedItemAction as () -> Unit, composer, (dirty shr 9) and 0xe)
                    // The first `endNode` closes the inner draggable box and the second closes the
                    // outer stacking box, mirroring the two `startReusableNode` calls.
                    composer.endNode()
                    composer.endNode()
                    // The spacer sits after the outer box and adds `Dimens.itemSpacing` of
                    // vertical gap below each password row.
                    ScreenScaffoldKt.VerticalSpacer(Dimens.itemSpacing, composer, 6)
                    if (isTraceInProgress()) {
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
