/*
 * Passes the print selection view model an action to run with a null state, built either as a
 * suspend lambda or as a coroutine object.
 */
package print

import app.aboutapp.ActionsCoroutine
import app.aboutapp.ActionsSuspendLambda
import viewmodels.print.PrintSelectionViewModel

@Suppress("unused")
class PrintSelectionLoader(
    private val subtotal: PrintSelectionViewModel,
) {
    suspend fun loadSuspend() {
        subtotal.runWithState(null, ActionsSuspendLambda(2, 10, null))
    }

    suspend fun loadCoroutine() {
        subtotal.runWithState(null, ActionsCoroutine(2, 6, null))
    }
}
