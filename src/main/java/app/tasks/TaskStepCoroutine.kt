package app.tasks

import app.ui.AuthManager
import unnamed.ServiceLocator
import viewmodels.auth.SecureCodeSetupViewModel

/**
 * The request steps that view models run through the service locator, chosen by kind; model must
 * be the type that kind casts to. Kinds whose screens are not in the build yet are added with them.
 */
class TaskStepCoroutine(private val model: Any?, private val kind: Int) : suspend (ServiceLocator) -> Unit {
    override suspend fun invoke(locator: ServiceLocator) {
        when (kind) {
            // The secure code setup is done: the code entered twice is saved and the session starts.
            24 -> {
                val viewModel = model as SecureCodeSetupViewModel
                (locator.auth as AuthManager).saveSecureCode(viewModel.firstPart.value)
            }
            else -> throw IllegalStateException("TaskStepCoroutine kind $kind")
        }
    }
}
