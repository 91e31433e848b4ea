package app.servicedesk

import app.ui.DeviceActionsManager
import app.ui.LinkHandler

import kotlinx.coroutines.CoroutineScope

import viewmodels.servicedesk.ServiceDeskHelpBottomSheetViewModel

class HelpBottomSheetCoroutine(
    val model: ServiceDeskHelpBottomSheetViewModel,
    val text: String,
    val caseIndex: Int
) {

    // caseIndex selects which request the view model executes for the given text
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any index other than 0 or 1 dials the text as a number. The same text goes to every
        // request, and the scope argument is unused.
        when (caseIndex) {
            0 -> model.runWithState { (it.essentials as DeviceActionsManager).sendEmail(text, "", "") }
            1 -> model.runWithState { (it.linkHandler as LinkHandler).handleLink(text, null, true) }
            else -> model.runWithState { (it.essentials as DeviceActionsManager).dialPhone(text) }
        }
    }
}
