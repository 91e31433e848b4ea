/*
 * Hosts four composable bodies behind one Function4, and caseId chooses which one runs: a calendar
 * month item for a lazy list, two columns whose child depends on the ViewState subtype, and an
 * avatar image whose layer and click action follow a fraction and an offset. Each constructor
 * stores its inputs in captured1 to captured5, and invoke casts them back for its case, so the
 * order a constructor assigns them must match the casts in that branch. Every branch follows the
 * same path: it fills in the changed flags, skips when nothing changed, and otherwise emits layout
 * nodes. Remembered values are read and written in a fixed slot order.
 */
package app.calendar

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.b6_2
import androidx.compose.material3.carousel.q_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.j0_2
import calendarmodel.CalendarMonth
import app.theme.ThemeColors
import app.compose2.AsyncImageWithPlaceholder
import kotlin.reflect.KFunction1
import app.compose.locals.CompositionLocals
import ru.telvolin.app.R
import servicedesk.Dashboard
import servicedesk.FavouriteContent
import servicedesk.FavouriteNoData
import servicedesk.FavouriteShimmer
import servicedesk.FavouriteViewModelAction
import servicedesk.NoResults
import servicedesk.SearchResults
import servicedesk.SectionShimmer
import pages.servicedesk.ViewModelAction
import unnamed.ComposeUtils
import usercard.UserCardAvatarLambda
import viewmodels.servicedesk.ServiceDeskFavouriteViewModel
import viewmodels.servicedesk.ServiceDeskViewModel
import app.sheets.CardItem
import app.sheets.EmptyValue
import app.sheets.FailedState
import app.sheets.InfoItem
import app.sheets.LoadingState
import app.sheets.ViewState

/**
 * Several composable lambda bodies sharing one class; [caseId] selects the body that runs.
 */
class CalendarContentLambda : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. 0 builds a month item, 1 and 2 build the two ViewState-driven
     * columns, and any other value builds the avatar.
     */
    @JvmField
    val caseId: Int

    /**
     * The generic constructor types this as Comparable, which covers the Dp width used by cases 1
     * and 2 and the photo URL String used by the avatar case. Case 0 stores the month provider
     * function here through its own constructor.
     */
    @JvmField
    val captured1: Any

    /**
     * Holds the item-placed callback in case 0, the max height in cases 1 and 2, and otherwise the
     * mutable state handed to the avatar click lambda.
     */
    @JvmField
    val captured2: Any

    /**
     * The cast of this value differs per case: height mode, LazyListState, view model or top
     * padding state. A value of the wrong type fails only when invoke reaches its cast.
     */
    @JvmField
    val captured3: Any

    /**
     * Holds the header content, a view model, a LazyListState or the avatar size state, depending
     * on caseId.
     */
    @JvmField
    val captured4: Any

    /**
     * The generic constructor types this as State, but case 0 stores the day content function here
     * through its own constructor.
     */
    @JvmField
    val captured5: Any

    /**
     * Used for every case except 0. Callers must pass values in the order the matching branch
     * casts them: case 1 expects captured3 to be a LazyListState and captured4 the favourite view
     * model, while case 2 expects those two swapped.
     */
    constructor(
        captured1: Comparable<*>,
        captured2: Any,
        captured3: Any,
        captured4: Any,
        captured5: State<*>,
        caseId: Int,
    ) {
        this.caseId = caseId
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
        this.captured4 = captured4
        this.captured5 = captured5
    }

    /**
     * Arguments follow the slots of the chosen case. p1 is the LazyItemScope or the avatar
     * fraction, p2 is the item index, ViewState or offset, p3 is the Composer and p4 holds the
     * caller's changed bit flags. The method always returns Unit, and a wrong pairing of caseId
     * and arguments surfaces as a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (caseId) {
            0 -> {
                val monthsProvider = captured1 as Function1<Int, Any?>
                val contentHeightMode = captured3 as ButtonHeight
                val onItemPlaced = captured2 as Function1<*, *>
                val headerContent = captured4 as Function4<*, *, *, *, *>
                val dayContent = captured5 as Function4<*, *, *, *, *>
                val scope = p1 as LazyItemScope
                val index = p2 as Int
                val composer = p3 as Composer
                val changed = p4 as Int
                var p = changed
                // When the caller left the scope bits (mask 6) unset, they are filled from
                // composer.changed: 4 if the scope differs from the last composition, 2 if not.
                // The next line does the same for the index in mask 0x30, using 32 or 16.
                if ((changed and 6) == 0) p = changed or if (!composer.changed(scope)) 2 else 4
                if ((changed and 0x30) == 0) p = p or if (!composer.changed(index)) 16 else 32
                // The body runs unless (p and 0x93) equals 146. For example, an unchanged scope
                // (2) plus an unchanged index (16), with bit 0x80 set by the caller and bit 1
                // clear, gives 146, so the group is skipped through skipToGroupEnd.
                if (composer.shouldExecute((p and 0x93) != 146, p and 1)) {
                    // Trace start and end both sit behind isTraceInProgress, so they stay paired.
                    if (isTraceInProgress()) {
                        traceEventStart(-868131948, p, -1, "com.kizitonwose.calendar.compose.CalendarMonths.<anonymous> (CalendarMonths.kt:40)")
                    }
                    // The provider must return a CalendarMonth for every index in the item range,
                    // or the cast fails.
                    val month = monthsProvider.invoke(index) as CalendarMonth
                    // Maps the height mode's ordinal to the boolean passed into the content
                    // lambda: ordinal 0 gives false and 1 gives true. Any further enum constant
                    // ends in a throw.
                    val stateModelHeight = when (contentHeightMode.ordinal) {
                        0 -> false
                        1 -> true
                        else -> throw j0_2()
                    }
                    // The tracker below reads this state's value each time it reports a placement,
                    // so a new callback reaches the existing tracker without a month key change.
                    val onItemPlacedState = rememberUpdatedState(onItemPlaced, composer, 0)
                    // The tracker is keyed on month.monthKey. An item that is reused for another
                    // month gets a fresh tracker, while recompositions of the same month keep the
                    // existing one.
                    val monthChanged = composer.changed(month.monthKey)
                    var tracker = composer.rememberedValue()
                    if (monthChanged || tracker === Composer.Empty) {
                        tracker = ItemPlacementTracker({ arg: Any? -> (onItemPlacedState.value as Function1<Any?, Any?>).invoke(arg) })
                        composer.updateRememberedValue(tracker)
                    }
                    val placementTracker = tracker as ItemPlacementTracker
                    // Remembering the bound reference, keyed on the tracker's identity, keeps the
                    // onPlaced callback equal across recompositions, so the modifier is not seen
                    // as changed.
                    val trackerChanged = composer.changed(placementTracker)
                    var onRootPlaced = composer.rememberedValue()
                    if (trackerChanged || onRootPlaced === Composer.Empty) {
                        onRootPlaced = placementTracker::onItemRootPlaced
                        composer.updateRememberedValue(onRootPlaced)
                    }
                    val modifierOnItemRootPlaced =
                        Modifier.onPlaced(onRootPlaced as KFunction1<LayoutCoordinates, Unit>)
                    // The item root is a box aligned TopStart that does not propagate min
                    // constraints. Its node is created on first insertion and reused afterwards.
                    val boxMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val currentCompositeKeyHashCode = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materializedModifier = composer.materializeModifier(modifierOnItemRootPlaced)
                    val constructorFactory = ComposeUiNode.Constructor
                    // Throws when no applier is present, before any node is started.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // startReusableNode and endNode bracket the box, and everything emitted
                    // between them becomes its children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructorFactory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    // Applies the measure policy and composition locals first, then the composite
                    // key hash, then a reconcile pass, and finally the materialized modifier that
                    // carries the onPlaced callback.
                    ComposeUtils.setLayoutState(ComposeUiNode.Companion, updater, boxMeasurePolicy, updater, currentCompositionLocalMap)
                    updater.init(currentCompositeKeyHashCode, ComposeUiNode.SetCompositeKeyHash)
                    updater.reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    updater.set(materializedModifier, ComposeUiNode.SetModifier)
                    // Remembered under a fixed key, this lambda captures the scope, the height
                    // flag, the header and day content, the month and the tracker, so the header
                    // wrapper can lay out the month body.
                    val contentLambda = rememberComposableLambda(
                        791318209, true,
                        b6_2(false, scope, stateModelHeight, headerContent, month, placementTracker, dayContent),
                        composer, 54,
                    )
                    // Forwards only the scope's changed bits (p and 0xe), combined with the
                    // constant 0x180, so headerLambda compares the scope the same way this item
                    // did.
                    CalendarMonths.headerLambda.invoke(scope, month, contentLambda, composer, (p and 0xe) or 0x180)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Emits one Column node whose single child depends on the ViewState passed in p2.
            1 -> {
                val maxWidth = captured1 as Dp
                val maxHeight = captured2 as Dp
                val goTo = captured3 as LazyListState
                val navigationViewModel = captured4 as ServiceDeskFavouriteViewModel
                val navigationNarrowedState = captured5 as State<*>
                val it0 = p2 as ViewState
                val composer = p3 as Composer
                var p = p4 as Int
                // Only the ViewState slot (mask 0x30) is filled in, because p1 is not read in this
                // case.
                if ((p and 0x30) == 0) p = p or if (!composer.changed(it0)) 16 else 32
                // The body runs unless (p and 0x91) is 144. For example, an unchanged state (16)
                // with bit 0x80 set and bit 0 clear gives 144, and the group is skipped.
                if (composer.shouldExecute((p and 0x91) != 144, p and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(833264873, p, -1, "pages.servicedesk.ServiceDeskFavouriteScreen.<anonymous>.<anonymous> (ServiceDeskFavouriteScreen.kt:72)")
                    }
                    val modifier2Composed = Modifier
                    // A Column with top arrangement and start alignment. Its node is created when
                    // inserting and reused otherwise, the same rule as the box in case 0.
                    val columnMeasurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val currentCompositeKeyHashCode = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materializedModifier = composer.materializeModifier(modifier2Composed)
                    val constructorFactory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructorFactory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    ComposeUtils.setLayoutState(ComposeUiNode.Companion, updater, columnMeasurePolicy, updater, currentCompositionLocalMap)
                    // Here the composite key hash is written through the modifier updater built by
                    // ComposeUtils rather than by a separate init call.
                    updater.set(
                        materializedModifier,
                        ComposeUtils.buildModifierUpdater(ComposeUiNode.Companion, updater, currentCompositeKeyHashCode, updater),
                    )
                    val columnScopeInstance = ColumnScopeInstance
                    // Each ViewState subtype opens a replace group with its own key. Switching
                    // states therefore drops the previous child subtree and its remembered values
                    // instead of reusing them, and an unmatched state emits an empty group.
                    if (it0 is FailedState) {
                        composer.startReplaceGroup(-1914397633)
                        FavouriteShimmer(maxWidth, composer, 0)
                        composer.endReplaceGroup()
                    } else if (it0 is InfoItem) {
                        composer.startReplaceGroup(-1914395109)
                        FavouriteNoData(columnScopeInstance, composer, 6)
                        composer.endReplaceGroup()
                    } else if (it0 is LoadingState) {
                        composer.startReplaceGroup(783379327)
                        // Reading the captured State during composition means a change to that
                        // state recomposes this branch.
                        val microList = navigationNarrowedState.value as List<*>
                        // Two remembered actions wrap the same view model with selectors 0 and 1,
                        // and both are rebuilt when the view model instance changes. Their order
                        // must stay as written, because rememberedValue reads slots one after
                        // another.
                        val firstChanged = composer.changed(navigationViewModel)
                        var o = composer.rememberedValue()
                        if (firstChanged || o === Composer.Empty) {
                            o = FavouriteViewModelAction(navigationViewModel, 0)
                            composer.updateRememberedValue(o)
                        }
                        val secondChanged = composer.changed(navigationViewModel)
                        var p8 = composer.rememberedValue()
                        if (secondChanged || p8 === Composer.Empty) {
                            p8 = FavouriteViewModelAction(navigationViewModel, 1)
                            composer.updateRememberedValue(p8)
                        }
                        FavouriteContent(maxWidth, maxHeight, goTo, microList, o as Function1<*, *>, p8 as Function1<*, *>, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(783720079)
                        composer.endReplaceGroup()
                    }
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Follows the same column flow as case 1, but with four ViewState branches. Here
            // captured3 is the view model and captured4 the LazyListState, the reverse of case 1.
            2 -> {
                val maxWidth = captured1 as Dp
                val maxHeight = captured2 as Dp
                val navigationViewModel = captured3 as ServiceDeskViewModel
                val goTo = captured4 as LazyListState
                val navigationNarrowedState = captured5 as State<*>
                val it0 = p2 as ViewState
                val composer = p3 as Composer
                var p = p4 as Int
                // Uses the same single-slot check and skip rule as case 1.
                if ((p and 0x30) == 0) p = p or if (!composer.changed(it0)) 16 else 32
                if (composer.shouldExecute((p and 0x91) != 144, p and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(380616232, p, -1, "pages.servicedesk.ServiceDeskScreen.<anonymous>.<anonymous> (ServiceDeskScreen.kt:53)")
                    }
                    val modifier2Composed = Modifier
                    val columnMeasurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val currentCompositeKeyHashCode = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materializedModifier = composer.materializeModifier(modifier2Composed)
                    val constructorFactory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructorFactory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    ComposeUtils.setLayoutState(ComposeUiNode.Companion, updater, columnMeasurePolicy, updater, currentCompositionLocalMap)
                    updater.set(
                        materializedModifier,
                        ComposeUtils.buildModifierUpdater(ComposeUiNode.Companion, updater, currentCompositeKeyHashCode, updater),
                    )
                    val columnScopeInstance = ColumnScopeInstance
                    if (it0 is FailedState) {
                        composer.startReplaceGroup(629206333)
                        SectionShimmer(1, maxWidth, composer, 48, 0)
                        composer.endReplaceGroup()
                    } else if (it0 is CardItem) {
                        composer.startReplaceGroup(629209777)
                        // Each branch remembers its own action inside its own replace group, so
                        // selector 1 here and selector 2 below never share a slot.
                        val changed = composer.changed(navigationViewModel)
                        var p2B = composer.rememberedValue()
                        if (changed || p2B === Composer.Empty) {
                            p2B = ViewModelAction(navigationViewModel, 1)
                            composer.updateRememberedValue(p2B)
                        }
                        NoResults(columnScopeInstance, maxWidth, maxHeight, p2B as () -> Unit, composer, 6)
                        composer.endReplaceGroup()
                    } else if (it0 is EmptyValue) {
                        composer.startReplaceGroup(629213961)
                        // As in case 1, the list is read from the captured State during
                        // composition.
                        val narrowMicro = navigationNarrowedState.value as List<*>
                        val changed = composer.changed(navigationViewModel)
                        var o = composer.rememberedValue()
                        if (changed || o === Composer.Empty) {
                            o = ViewModelAction(navigationViewModel, 2)
                            composer.updateRememberedValue(o)
                        }
                        SearchResults(narrowMicro, goTo, maxWidth, maxHeight, o as () -> Unit, composer, 0)
                        composer.endReplaceGroup()
                    } else if (it0 is LoadingState) {
                        composer.startReplaceGroup(629220496)
                        // Dashboard receives the view model directly rather than a remembered
                        // action.
                        Dashboard(navigationViewModel, goTo, maxWidth, maxHeight, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1968935196)
                        composer.endReplaceGroup()
                    }
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Here p1 is a Float fraction and p2 an Offset. Both drive the graphics layer, and
                // the fraction also drives the click lambda.
                val photoUrl = captured1 as String
                val stateT = captured2 as MutableState<*>
                val topPaddingState = captured3 as State<*>
                val avatarSizeState = captured4 as State<*>
                val cornerRadiusState = captured5 as State<*>
                val fraction = p1 as Float
                val offset = p2 as Offset
                val composer = p3 as Composer
                val changed = p4 as Int
                var p = changed
                // The fraction uses mask 6 and the offset's packed value uses mask 0x30, with 4 or
                // 32 meaning changed and 2 or 16 meaning unchanged.
                if ((changed and 6) == 0) p = changed or if (composer.changed(fraction)) 4 else 2
                if ((changed and 0x30) == 0) p = p or if (composer.changed(offset.packedValue)) 32 else 16
                if (composer.shouldExecute((p and 0x93) != 146, p and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-250805431, p, -1, "pages.userCard.UserCardAvatar.<anonymous> (UserCardAvatar.kt:46)")
                    }
                    // Keeps only the fraction bits. A value of 4 means the fraction changed.
                    val fractionBits = p and 0xe
                    // The layer block is rebuilt when the offset bits equal 32 or the fraction
                    // bits equal 4. For example, p = 0x12 keeps the remembered block, while p =
                    // 0x14 rebuilds it.
                    val layerChanged = ((p and 0x70) == 32) or (fractionBits == 4)
                    var layerBlock = composer.rememberedValue()
                    if (layerChanged || layerBlock === Composer.Empty) {
                        layerBlock = q_2(fraction, offset)
                        composer.updateRememberedValue(layerBlock)
                    }
                    // Modifier order matters. The graphics layer applies to everything after it,
                    // and padding comes before size, so the avatar size applies inside the top
                    // padding and the 24 dp bottom padding. The clip uses the current corner
                    // radius.
                    val modifier3AppendClip = Modifier
                        .graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)
                        .padding(top = topPaddingState.value as Dp, bottom = Dp(24f))
                        .size(avatarSizeState.value as Dp)
                        .clip(RoundedCornerShape(cornerRadiusState.value as Dp))
                    val dp02 = Dp(0.5f)
                    // Theme colors are consumed inside their own replace group.
                    composer.startReplaceGroup(-1307031009)
                    val themeColors = composer.consume(CompositionLocals.localValue) as ThemeColors
                    composer.endReplaceGroup()
                    // Draws a 0.5 dp border in the theme border color at 30% alpha, using the same
                    // corner radius as the clip so the outline follows the clipped edge.
                    val modifier3BorderClip = modifier3AppendClip.border(
                        dp02,
                        themeColors.borderColor.copy(alpha = 0.3f),
                        RoundedCornerShape(cornerRadiusState.value as Dp),
                    )
                    // Drawable resource passed to the image as its placeholder argument.
                    val placeholder: Int? = R.drawable.ic_avatar_gender_male_large
                    val fractionChanged = fractionBits == 4
                    // The click lambda is rebuilt when the mutable state instance changes or the
                    // fraction changed, so it captures the current fraction. A change in the
                    // offset alone does not rebuild it.
                    val replace = composer.changed(stateT) or fractionChanged
                    var o2 = composer.rememberedValue()
                    if (replace || o2 === Composer.Empty) {
                        o2 = UserCardAvatarLambda(fraction, stateT)
                        composer.updateRememberedValue(o2)
                    }
                    AsyncImageWithPlaceholder(
                        modifier3BorderClip,
                        photoUrl,
                        null,
                        placeholder,
                        "User's photo",
                        true,
                        null,
                        o2 as () -> Unit,
                        composer,
                        221184,
                        68,
                    )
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

    /**
     * Used by addMonthItems for case 0. It stores onItemPlaced in captured2 and contentHeightMode
     * in captured3, matching the order in which invoke casts them rather than the parameter order.
     */
    constructor(
        monthsProvider: Function1<*, *>,
        contentHeightMode: ButtonHeight,
        onItemPlaced: Function1<*, *>,
        headerContent: Function4<*, *, *, *, *>,
        dayContent: Function4<*, *, *, *, *>,
    ) {
        caseId = 0
        captured1 = monthsProvider
        captured3 = contentHeightMode
        captured2 = onItemPlaced
        captured4 = headerContent
        captured5 = dayContent
    }
}
