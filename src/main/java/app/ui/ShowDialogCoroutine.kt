/*
 * Packs the dialog texts, labels, icon, cancel callback and three ButtonClickHandlers into a
 * ShowDialogAction. It runs that action through FragmentHelper.runWithFragmentManager and returns
 * that call's result.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

internal class ShowDialogCoroutine(private val host: ConnectionHandle, private val title: String, private val message: String, private val subtitle: String, private val positiveLabel: String, private val negativeLabel: String, private val iconRes: Int?, private val onCancel: () -> Unit, private val primaryHandler: ButtonClickHandler, private val secondaryHandler: ButtonClickHandler, private val tertiaryHandler: ButtonClickHandler) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return FragmentHelper.runWithFragmentManager(ShowDialogAction(host, title, message, subtitle, positiveLabel, negativeLabel, iconRes, onCancel, primaryHandler, secondaryHandler, tertiaryHandler))
    }
}
