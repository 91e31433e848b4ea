@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("UNCHECKED_CAST")

package pages.servicedesk

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import controls.mts.MTSContextMenu
import pages.forms.MenuItemModel
import ru.telvolin.app.R
import unnamed.callComposable
import viewmodels.servicedesk.ServiceDeskBlueprintViewModel

/**
 * The template screen's menu (ServiceDeskBlueprintScreen's bar), moved out of the merged lambda
 * androidx.compose.foundation.contextmenu.g_2 (its case 27): "Поделиться" and "Помощь". [first] is whether the
 * menu is open, [second] the view model; the bar's action hands its row in.
 */
class BlueprintMenuContent(@JvmField val first: Any?, @JvmField val second: Any?) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composer: Any?, flags: Any?): Any? {
        val menuExpanded = first as MutableState<*>
        val viewModel = second as ServiceDeskBlueprintViewModel
        // The bar's actions are a row's content (NavBarAction).
        val rowScope = scope as RowScope
        val composer = composer as Composer
        val flagsValue = flags as Int
        if (composer.shouldExecute((flagsValue and 0x11) != 16, flagsValue and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -638207817,
                    flagsValue,
                    -1,
                    "pages.servicedesk.ServiceDeskBlueprintScreen.<anonymous>.<anonymous>.<anonymous> (ServiceDeskBlueprintScreen.kt:60)"
                )
            }
            // This uses the same packing as the menu in the last case, with the operands swapped.
            // Since or is commutative, 6 dp and 10 dp again give 0x40C0000041200000.
            val offsetX = 6f
            val offsetY = 10f
            val xBits = java.lang.Float.floatToRawIntBits(offsetX).toLong()
            // Packs x into the high and y into the low 32 bits.
            val dpOffset = (java.lang.Float.floatToRawIntBits(offsetY).toLong() and 0xffffffffL) or (xBits shl 32)
            val shareIcon = R.drawable.ic_share_size_24_style_outline
            // Both menu references are keyed on viewModel only.
            val changed = composer.changed(viewModel)
            var shareRef = composer.rememberedValue()
            if (changed || shareRef === Composer.Empty) {
                shareRef = viewModel::shareLink
                composer.updateRememberedValue(shareRef)
            }
            val onShare = shareRef as () -> Unit
            val shareItem = MenuItemModel(
                shareIcon,
                "\u041f\u043e\u0434\u0435\u043b\u0438\u0442\u044c\u0441\u044f",
                onShare
            )
            val helpIcon = R.drawable.ic_help_size_24_style_outline
            val changed2 = composer.changed(viewModel)
            var helpRef = composer.rememberedValue()
            if (changed2 || helpRef === Composer.Empty) {
                val reference = viewModel::sendEmailFeedback
                composer.updateRememberedValue(reference)
                helpRef = reference
            }
            // Menu order is fixed: share first, help second.
            val items = arrayOfNulls<MenuItemModel>(2)
            items[0] = shareItem
            val onHelp = helpRef as () -> Unit
            items[1] = MenuItemModel(helpIcon, "\u041f\u043e\u043c\u043e\u0449\u044c", onHelp)
            callComposable(composer, 54) { MTSContextMenu(menuExpanded as MutableState<Boolean>, dpOffset, items.filterNotNull()) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
