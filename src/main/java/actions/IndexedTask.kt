package actions

import authenticator.ShowScanHintLambda
import kotlin.coroutines.Continuation
import unnamed.ServiceLocator

/**
 * A task against the services chosen by [index], with one number for it: 9 opens the code
 * scanner, [argument] being ShowScanHintLambda's variant of the scanner's route.
 */
class IndexedTask(
    private val argument: Int,
    private val index: Int,
    continuation: Continuation<Any?>?,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(locator: Any?) {
        when (index) {
            9 -> ShowScanHintLambda(locator as ServiceLocator, null, argument).invoke(null)
            else -> throw IllegalArgumentException("No indexed task $index")
        }
    }
}
