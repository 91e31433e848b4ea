package tasks

import app.ui.AppViewModel
import kotlin.coroutines.Continuation
import unnamed.ServiceLocator

/**
 * A view model's task against the services, chosen by [index]: 27 describes the authenticator
 * (its onboarding), in a dialog with the configuration's description of the service.
 */
class CommonViewModelTask(
    private val viewModel: Any?,
    continuation: Continuation<Any?>?,
    private val index: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(locator: Any?) {
        val services = locator as ServiceLocator
        when (index) {
            27 -> {
                val description = (services.environment as AppViewModel).config?.authenticator?.serviceDescription
                services.dialog.showDialog(
                    "Examplify.Ключ",
                    description ?: "Одноразовые коды для входа в сервисы",
                    null
                )
            }
            else -> throw IllegalArgumentException("No view model task $index")
        }
    }
}
