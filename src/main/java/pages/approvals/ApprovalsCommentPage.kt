@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package pages.approvals

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.approvals.models.ApprovalActionModel
import app.inputfields.InputSize
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import callbacks.SheetValueCallback
import controls.mts.MTSButton
import controls.mts.MTSTextArea
import unnamed.ComposeNodeHelpers
import unnamed.callComposable

/**
 * The approvals sheet's comment page (ApprovalsBottomSheet.onCreateView), moved unchanged out of the merged
 * lambda androidx.compose.foundation.text.contextmenu.internal.o_2 (its cases past 1): the chosen action's
 * header, the comment and the action's send button. [b] is the sheet; [c] the chosen action, [d] the comment,
 * [e] whether the send button's label stays active and [f] whether the comment is required, all states.
 */
class ApprovalsCommentPage(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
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
            val modifier = composer.materialize(companion)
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
            val composer1 = composer
            // Measure policy, composition locals, modifier and key hash are written onto
            // the node before its children are composed.
            ComposeNodeHelpers.setMeasurePolicy(companion1, composer1, policy, composer1, currentCompositionLocalMap)
            Updater<ComposeUiNode>(composer1).set(
                modifier,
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
        return Unit
    }
}

// The compiled forms (an explicit composer, changed flags and a mask of the arguments left to their defaults) of
// the composables that the page calls: each runs the composable through its compiled lambda.

internal fun BottomSheetHeader(
    title: String, isNeedOffset: Boolean, subtitle: String?, onBack: () -> Any?, onDismiss: () -> Any?,
    composer: Composer, changed: Int, default: Int,
) = callComposable(composer, 0) {
    BottomSheetHeader(title, isNeedOffset, if (default and 4 != 0) null else subtitle, { onBack() }, { onDismiss() })
}

internal fun MTSTextArea(
    modifier: Modifier, size: InputSize?, label: String?, value: String?, placeholder: String, isError: Boolean,
    keyboardType: Int, capitalization: Int, singleLine: Boolean, onChange: (Any?) -> Any?,
    composer: Composer, changed: Int, default: Int,
) = callComposable(composer, 0) {
    MTSTextArea(
        modifier,
        if (default and 2 != 0) InputSize.Medium else size,
        if (default and 4 != 0) "" else label.orEmpty(),
        value.orEmpty(),
        placeholder,
        default and 32 == 0 && isError,
        if (default and 64 != 0) KeyboardType.Unspecified else KeyboardType(keyboardType),
        if (default and 128 != 0) KeyboardCapitalization.Sentences else KeyboardCapitalization(capitalization),
        default and 256 == 0 && singleLine,
    ) { onChange(it) }
}

internal fun MTSButton(
    text: String, onClick: () -> Any?, modifier: Modifier?, tag: String?, isEnabled: Boolean, isSelectable: Boolean,
    buttonSize: ButtonSize?, buttonStyle: ButtonStyle?, wrapIconRes: Int?, isTextEnabled: Boolean, isTextButton: Boolean,
    iconSize: Int?, composer: Composer, changed: Int, changed1: Int, default: Int,
) = callComposable(composer, 0) {
    MTSButton(
        text, { onClick() },
        if (default and 4 != 0) Modifier else modifier!!,
        if (default and 8 != 0) null else tag,
        default and 16 != 0 || isEnabled,
        default and 32 != 0 || isSelectable,
        if (default and 64 != 0) ButtonSize.LARGE else buttonSize!!,
        if (default and 128 != 0) ButtonStyle.PRIMARY else buttonStyle!!,
        if (default and 256 != 0) null else wrapIconRes,
        default and 512 == 0 && isTextEnabled,
        default and 1024 != 0 || isTextButton,
        if (default and 2048 != 0) null else iconSize,
    )
}

private fun columnMeasurePolicy(
    verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int,
): MeasurePolicy = callComposable(composer, changed) {
    androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment)
}
