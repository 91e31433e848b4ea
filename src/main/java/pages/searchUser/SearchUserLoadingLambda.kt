/*
 * Runs one suspend action for a SearchUserViewModel, chosen by an integer index. Index 0 goes
 * through runInScope, and every other index hands a block to the view model's runAction.
 */
package pages.searchUser

import app.aboutapp.ActionsSuspendLambda
import app.ui.CoroutineActionLambda
import app.ui.actions.ActionSuspendLambda
import app.ui.actions.UserSearchLoader
import kotlinx.coroutines.CoroutineScope
import utils.runInScope
import viewmodels.employees.SearchUserViewModel

class SearchUserLoadingLambda(val viewModel: SearchUserViewModel, val caseIndex: Int) : suspend (CoroutineScope) -> Unit {

    // caseIndex selects which of the view model's actions is run
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            // Only this case goes through runInScope with a null first argument rather than
            // through viewModel.runAction.
            0 -> runInScope(null, CoroutineActionLambda(viewModel, 12))
            // Cases 1 and 2 build the same loader type and differ only in the integer passed with
            // the view model.
            1 -> viewModel.runAction(block = UserSearchLoader(viewModel, 0))
            2 -> viewModel.runAction(block = UserSearchLoader(viewModel, 1))
            3 -> viewModel.runAction(block = ActionsSuspendLambda(29))
            // Index 4 passes ActionSuspendLambda(0). Any index outside 0–4, negatives included,
            // falls to the else branch and gets ActionSuspendLambda(1).
            4
            -> viewModel.runAction(block = ActionSuspendLambda(0))

            else -> viewModel.runAction(block = ActionSuspendLambda(1))
        }
    }
}
