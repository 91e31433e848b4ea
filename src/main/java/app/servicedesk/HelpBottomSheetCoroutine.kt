package app.servicedesk

import app.chat.HelpTopicCoroutine

import observability.HelpSheetCoroutine

import kotlinx.coroutines.CoroutineScope

import viewmodels.servicedesk.ServiceDeskHelpBottomSheetViewModel

class HelpBottomSheetCoroutine(
    val model: ServiceDeskHelpBottomSheetViewModel,
    val text: String,
    val caseIndex: Int
) {

    // caseIndex selects which request the view model executes for the given text
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any index other than 0 or 1 runs HelpSheetCoroutine with 7. The same text goes to every
        // request, and the scope argument is unused.
        when (caseIndex) {
            0 -> model.execute(block = HelpSheetCoroutine(text, 6))
            1 -> model.execute(block = HelpTopicCoroutine(text, 13))
            else -> model.execute(block = HelpSheetCoroutine(text, 7))
        }
    }
}
