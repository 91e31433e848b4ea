package app.servicedesk

import app.ui.AppRouter
import app.ui.ServiceDeskRepository

import unnamed.ServiceProvider

import viewmodels.servicedesk.ServiceDeskBlueprintViewModel

class BlueprintDialogCoroutine(
    val model: ServiceDeskBlueprintViewModel,
    val caseIndex: Int
) {

    // caseIndex selects which of the two blueprint requests runs
    suspend operator fun invoke(services: ServiceProvider) {
        when (caseIndex) {
            0 -> {
                // The cast throws ClassCastException if serviceDesk is not a
                // ServiceDeskRepository.
                val s = (services.serviceDesk as ServiceDeskRepository).loadServiceDeskStatus(model.routeName)
                val restriction = s.restriction
                // With no restriction, the favourite blueprint is published before loadingFlow is
                // set to true.
                if (restriction == null) {
                    model.blueprintFlow.value = s.favourite
                    model.loadingFlow.value = true
                } else {
                    // A restriction without a URL shows no dialog and does not navigate back.
                    restriction.url?.let { restrictionURL ->
                        services.dialog.createAluminumAlertDialog(
                            title = restriction.title ?: "",
                            body = restriction.text ?: "",
                            positiveButton = "Продолжить",
                            neutralButton = "Отменить",
                            listener = BlueprintStringCoroutine(model, restrictionURL, 0)
                        )
                        // Navigation back runs right after the dialog is created, without waiting
                        // for a button.
                        services.navigation.navigateBack()
                    }
                }
            }
            else -> {
                val path = (services.serviceDesk as ServiceDeskRepository).getServiceDeskPath(model.routeName)
                // The path is opened only when this check returns false.
                if (!qm.q_2.D0(path)) {
                    (services.router as AppRouter).open(path)
                }
            }
        }
    }
}
