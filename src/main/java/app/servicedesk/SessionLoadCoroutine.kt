/*
 * Submits form by calling validateAndSubmit on params.getForm(), cast to ServiceDeskRepository.
 * Case 0 and every other case make the same call.
 */
package app.servicedesk

import forms.ServiceDeskForm
import app.ui.ServiceDeskRepository
import unnamed.ServiceLocator

@Suppress("KotlinConstantConditions")
class SessionLoadCoroutine(
    private val form: ServiceDeskForm,
    private val case: Int,
) : suspend (ServiceLocator) -> Unit {

    override suspend fun invoke(params: ServiceLocator) {
        when (case) {
            0 -> (params.getForm() as ServiceDeskRepository).validateAndSubmit(form)

            else -> (params.getForm() as ServiceDeskRepository).validateAndSubmit(form)
        }
    }
}
