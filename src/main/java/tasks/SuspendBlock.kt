package tasks

import app.ui.AccountRepository
import kotlin.coroutines.Continuation
import otp.OtpParams

/**
 * A repository's suspend block, chosen by [index]: 15 computes the current code of an
 * authenticator account (AccountRepository.loadAccounts).
 */
class SuspendBlock(
    private val owner: Any?,
    private val argument: Any?,
    continuation: Continuation<Any?>?,
    private val index: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(scope: Any?): Any? = when (index) {
        15 -> (owner as AccountRepository).generateCode(argument as OtpParams)
        else -> throw IllegalArgumentException("No suspend block $index")
    }
}
