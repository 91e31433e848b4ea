package androidx.compose.foundation.text.contextmenu.internal

import app.parse.CallbackAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import approvals.ApprovalsBottomSheet
import pages.approvals.ApprovalsSheetCallback
import approvals.BottomSheetHeader
import callbacks.SheetValueCallback
import controls.mts.MTSButton
import controls.mts.MTSTextArea
import ext.clickableWithRipple
import app.approvals.models.ApprovalActionModel
import unnamed.ComposeNodeHelpers
import controls.mts.user.AvatarSize
import controls.mts.user.ButtonLayout

/**
 * Merged lambda: [a] selects which body runs with the captured values [b]..[f].
 */
class o_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val a: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Each branch casts the captured values to its own types, so the selector and the captured
     * values must be set together.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // 0 forwards to the context menu provider function, 1 builds a clickable modifier, and any
        // other value composes the approvals sheet body.
        return when (a) {
            0 -> PlatformDefaultTextContextMenuProviders_androidKt.e(
                b as Modifier,
                c as MutableState<Any?>,
                d as Function2<Any?, Any?, Any?>,
                e as BasicTextContextMenuProvider,
                f as Function0<Any?>,
                p1 as Composer,
                p2 as Int,
            )
            1 -> {
                val layout = b as ButtonLayout?
                val size = c as AvatarSize?
                val shape = d as Shape?
                val manager = e as FocusManager?
                val text = f as String?
                val modifier = p1 as Modifier
                val action = p2 as Function1<Any?, Any?>
                // A null size is not ExtraSmall, so a Row layout with no size still counts as
                // row-vertical.
                val isRowVerticalLayout = layout == ButtonLayout.Row && size != AvatarSize.ExtraSmall
                // Only a row layout that is not extra small gets clipped to the shape.
                val modeClip: Modifier = if (shape != null) {
                    (if (isRowVerticalLayout) shape else null)?.let { Modifier.clip(it) } ?: Modifier
                } else {
                    // Without a shape nothing is clipped, even for the row layout.
                    Modifier
                }
                // The clip goes after the caller's modifier, so the caller's modifiers wrap the
                // clipped area.
                val modeModifier = modifier.then(modeClip)
                // The flag that decides clipping is also passed on as the last argument.
                clickableWithRipple(modeModifier, CallbackAction(manager, action, text, 8), isRowVerticalLayout)
            }
            else -> {
                val approvalsBottomSheetContent = b as ApprovalsBottomSheet
                val state = c as State<Any?>
                val state1 = d as State<Any?>
                val state2 = e as State<Any?>
                val state3 = f as State<Any?>
                val composer = p1 as Composer
                val intValue = p2 as Int
                // The low two bits of the change mask equal to 2 mean no input changed, so the
                // body may be skipped. Any other pattern forces it to run.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1062410757, intValue, -1,
                            "pages.approvals.ApprovalsBottomSheet.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ApprovalsBottomSheet.kt:105)",
                        )
                    }
                    val companion: Modifier.Companion = Modifier
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier = composer.materializeModifier(companion)
                    val companion1 = ComposeUiNode.Companion
                    val constructor = companion1.Constructor
                    // A missing applier throws here, before any node is started.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // A new node is created only while inserting. Otherwise the existing node is
                    // reused. The matching endNode follows the last child below.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    // Measure policy, composition locals, modifier and key hash are written onto
                    // the node before its children are composed.
                    ComposeNodeHelpers.setMeasurePolicy(companion1, composer1, policy, composer1, currentCompositionLocalMap)
                    Updater.set_impl_2(
                        composer1, modifier,
                        ComposeNodeHelpers.updateCompositeKeyHash(companion1, composer1, compositeKeyHash, composer1),
                    )
                    // With no action selected the title is empty.
                    val value = state.value as ApprovalActionModel?
                    val title = value?.name ?: ""
                    val changed = composer.changed(approvalsBottomSheetContent)
                    // Remembered values are read slot by slot, so these four callbacks must keep
                    // their order between compositions. Each is rebuilt only when the sheet
                    // instance changes or its slot is still empty.
                    var onBackClick = composer.rememberedValue()
                    if (changed || onBackClick === Composer.Empty) {
                        onBackClick = ApprovalsSheetCallback(approvalsBottomSheetContent, 0)
                        composer.updateRememberedValue(onBackClick)
                    }
                    val changed1 = composer.changed(approvalsBottomSheetContent)
                    var onClose = composer.rememberedValue()
                    if (changed1 || onClose === Composer.Empty) {
                        onClose = ApprovalsSheetCallback(approvalsBottomSheetContent, 1)
                        composer.updateRememberedValue(onClose)
                    }
                    BottomSheetHeader(
                        title, true, null, onBackClick as Function0<Any?>, onClose as Function0<Any?>,
                        composer, 48, 4,
                    )
                    // The same 20 is the text area's minimum height and the button's horizontal
                    // padding.
                    val f1 = 20
                    // The text area grows from 20 to 105 dp before it stops growing.
                    val modifierPadding = companion.heightIn(f1.dp, 105.dp).fillMaxWidth()
                        .padding(16.dp, 12.dp)
                    val comment = state1.value as String?
                    val changed2 = composer.changed(approvalsBottomSheetContent)
                    var onCommentChange = composer.rememberedValue()
                    if (changed2 || onCommentChange === Composer.Empty) {
                        onCommentChange = SheetValueCallback(approvalsBottomSheetContent, 14)
                        composer.updateRememberedValue(onCommentChange)
                    }
                    MTSTextArea(
                        modifierPadding, null, null, comment, "Комментарий", false, 0, 0, false,
                        onCommentChange as Function1<Any?, Any?>, composer, 24576, 486,
                    )
                    val booleanValue = state2.value as Boolean
                    // When state3 is true, send is enabled only for a non-blank search query. A
                    // query of "   " disables it. When state3 is false, send is always enabled.
                    val isTextEnabled = if (state3.value as Boolean) {
                        !(approvalsBottomSheetContent.viewModel.searchQuery.value as CharSequence).isBlank()
                    } else {
                        true
                    }
                    val value2 = state.value as ApprovalActionModel?
                    val name = value2?.sendButtonName ?: ""
                    val modifierPadding2 = companion.padding(f1.dp, 24.dp)
                    val changed3 = composer.changed(approvalsBottomSheetContent)
                    var onSendClick = composer.rememberedValue()
                    if (changed3 || onSendClick === Composer.Empty) {
                        onSendClick = ApprovalsSheetCallback(approvalsBottomSheetContent, 2)
                        composer.updateRememberedValue(onSendClick)
                    }
                    MTSButton(
                        name, onSendClick as Function0<Any?>, modifierPadding2, null, isTextEnabled, false,
                        null, null, null, booleanValue, false, null, composer, 0, 0, 3560,
                    )
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping keeps the previously emitted node and children unchanged.
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
