/*
 * Wraps a suspend block so it can be invoked with a ServiceLocator.
 */
package app.sheets

import unnamed.ServiceLocator

class ForwardSuspendLambda(
    private val block: suspend (ServiceLocator) -> Unit
) {
    suspend operator fun invoke(scope: ServiceLocator) {
        block(scope)
    }
}
