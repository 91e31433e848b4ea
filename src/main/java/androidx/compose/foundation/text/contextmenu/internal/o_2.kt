/*
 * Packs three lambda bodies into one Function2: the Int a, fixed at construction, picks the body,
 * and the five captured values b to f are cast to the types that body needs on every call. Body 0
 * forwards to a text context menu provider function, adding the composer and the Int passed in.
 * Body 1 builds a clickable modifier for a button. Any other value of a hands the call to an
 * approvals comment page. Nothing is stored between calls.
 */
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
import pages.approvals.ApprovalsCommentPage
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
     * The casts are unchecked at compile time, so a captured value or argument of the wrong type
     * throws ClassCastException only when its body runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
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
                // True only for ButtonLayout.Row with a size other than AvatarSize.ExtraSmall. For
                // example, Row with ExtraSmall gives false, so no clip is added and false is also
                // passed as the last argument of clickableWithRipple.
                val isRowVerticalLayout = layout == ButtonLayout.Row && size != AvatarSize.ExtraSmall
                // Only a row layout that is not extra small gets clipped to the shape.
                val modeClip: Modifier = if (shape != null) {
                    (if (isRowVerticalLayout) shape else null)?.let { Modifier.clip(it) } ?: Modifier
                } else {
                    Modifier
                }
                // When no clip applies, chaining the empty Modifier leaves the caller's modifier
                // unchanged.
                val modeModifier = modifier.then(modeClip)
                // The focus manager, the action and the text are wrapped together in one
                // CallbackAction that is handed to the ripple click.
                clickableWithRipple(modeModifier, CallbackAction(manager, action, text, 8), isRowVerticalLayout)
            }
            // The approvals sheet's comment page, moved to pages/approvals/ApprovalsCommentPage.kt.
            else -> ApprovalsCommentPage(b, c, d, e, f).invoke(p1, p2)
        }
    }
}
