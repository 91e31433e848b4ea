/*
 * Runs a suspend block on a ServiceLocator and stores its return value in a shared holder.
 */
package app.sheets

import kotlin.jvm.internal.Ref
import unnamed.ServiceLocator

class CollectResultContinuation(
    private val resultHolder: Ref.ObjectRef<Any?>,
    private val block: suspend (ServiceLocator) -> Any?
) {
    suspend operator fun invoke(input: ServiceLocator) {
        resultHolder.element = block(input)
    }
}
