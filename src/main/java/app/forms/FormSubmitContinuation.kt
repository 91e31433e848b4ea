/*
 * Routes a form action string: submit passes the flag to the view model's toggleIfCanSubmit, and
 * openUrl opens a non-blank target.
 */
package app.forms

import app.ui.LinkHandler
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.ServiceLocator
import viewmodels.forms.FormViewModel

class FormSubmitContinuation(private val model: FormViewModel, private val app: ServiceLocator) {
    suspend operator fun invoke(action: String?, target: String?, flow: MutableStateFlow<Boolean>) {
        // Any other action, including null, does nothing.
        when (action) {
            "submit" -> model.toggleIfCanSubmit(flow)
            "openUrl" -> {
                val url = target?.takeIf { !it.isBlank() }
                if (url != null) {
                    (app.linkHandler as LinkHandler).openUrl(url)
                }
            }
        }
    }
}
