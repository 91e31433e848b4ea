package viewmodels.approvals

import app.approvals.models.DetailedApprovalModel
import definitions.api.directory.UserResponse
import kotlinx.coroutines.CompletableDeferred

/**
 * A loaded initiator put on the approvals that name its login (ApprovalsViewModel.fetchApprovals), moved out of the
 * merged app.core.MultiCaseLambda (its case 4): [firstArg] is the approvals, [secondArg] the deferred that completes.
 */
@Suppress("UNCHECKED_CAST")
class ApprovalInitiatorLambda(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        val users = firstArg as MutableList<DetailedApprovalModel>
        val deferred = secondArg as CompletableDeferred<Unit>
        val initiator = p as UserResponse
        // filter builds a separate list, so writing into users inside forEach never
        // changes the list being iterated.
        val listInitiatorsWithUpdatedToken = users.filter { model ->
            model.initiatorLogin == initiator.login
        }
        listInitiatorsWithUpdatedToken.forEach {
            val index = users.indexOf(it)
            users[index] = users[index].copy(
                initiator = initiator
            )
        }
        // The deferred completes only after every matching entry is replaced, and it also
        // completes when nothing matches.
        deferred.complete(Unit)

        return Unit
    }
}
