/*
 * Runs one of two fixed actions through the view model's runWithState, built from
 * ActionsSuspendLambda or ActionsCoroutine with constant arguments.
 */
package app.easteregg

import app.aboutapp.ActionsCoroutine
import app.aboutapp.ActionsSuspendLambda
import viewmodels.easterEgg.EasterEggViewModel

class EasterEggCoroutine(
    private val viewModel: EasterEggViewModel,
) {

    suspend fun revealFirst() {
        viewModel.runWithState(
            block = ActionsSuspendLambda(2, 27, null)
        )
    }

    suspend fun revealSecond() {
        viewModel.runWithState(
            block = ActionsCoroutine(2, 19, null)
        )
    }
}
