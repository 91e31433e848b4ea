/*
 * Runs one of two service-desk requests for the blueprint named by model.routeName, with caseIndex
 * choosing which. Case 0 loads the blueprint. Without a restriction, it publishes the blueprint's
 * tap URL and favourite flag to the view model's flows. With a restriction, it shows a
 * confirmation dialog. Any other index looks up the service-desk path and may navigate to the
 * service form. The view model's flows are the only state this code writes.
 */
package app.servicedesk

import analysis.NavigationRoute
import app.data.response.DialogResult
import app.ui.LinkHandler
import app.ui.ServiceDeskRepository

import unnamed.ServiceLocator

import viewmodels.servicedesk.ServiceDeskBlueprintViewModel

class BlueprintDialogCoroutine(
    val model: ServiceDeskBlueprintViewModel,
    val caseIndex: Int
) {

    // caseIndex selects which of the two blueprint requests runs
    suspend operator fun invoke(services: ServiceLocator) {
        when (caseIndex) {
            0 -> {
                // services.serviceDesk must be a ServiceDeskRepository, or this cast throws before
                // any flow is changed.
                val s = (services.serviceDesk as ServiceDeskRepository).loadBlueprint(model.routeName)
                val restriction = s.restriction
                // A null restriction means the blueprint can be shown, and loadingFlow is set to
                // true only after the URL and flag are in place.
                if (restriction == null) {
                    model.urlFlow.value = s.tapUrl
                    model.blueprintFlow.value = s.favourite
                    model.loadingFlow.value = true
                } else {
                    // A restriction whose url is null does nothing: there is no navigation back
                    // and no dialog.
                    restriction.url?.let { restrictionURL ->
                        // Navigation back runs before the dialog is answered: "Продолжить" then
                        // opens the restriction's link.
                        services.navigation.navigateBack()
                        // A missing title or text falls back to an empty string. Only a Positive
                        // result opens the link, and any other result leaves the user on the
                        // screen they were sent back to.
                        if (services.dialog.showForm(
                            title = restriction.title ?: "",
                            message = restriction.text ?: "",
                            positiveText = "Продолжить",
                            neutralText = "Отменить",
                        ) == DialogResult.Positive) {
                            (services.linkHandler as LinkHandler).handleLink(restrictionURL, null, true)
                        }
                    }
                }
            }
            else -> {
                val path = (services.serviceDesk as ServiceDeskRepository).getServiceDeskPath(model.routeName)
                // A blueprint with a path opens its service's form, which the blueprint fills in.
                if (!path.isBlank()) {
                    services.navigation.navigate(NavigationRoute.serviceDeskServiceFormRoute.withId(model.routeName))
                }
            }
        }
    }
}
