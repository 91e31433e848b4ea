package viewmodels.services

import app.data.response.ImsEnter
import app.data.response.PrintSelection
import app.files.model.ThemeColor
import app.services.AppServiceGroupModel
import app.services.AppServiceModel
import app.ui.AppViewModel
import app.ui.LinkHandler
import definitions.api.configuration.AppService
import kotlinx.coroutines.NonCancellable
import viewmodels.base.BaseViewModel

/**
 * The services tab (home's "Сервисы"): the configuration's groups of services, each card opening
 * its service's tapUrl.
 */
class ServicesViewModel : BaseViewModel() {

    // Null config or enabledServices gives no groups; a missing service weight becomes 0.5, and
    // each click opens the service out of the screen's cancellation.
    val services: List<AppServiceGroupModel> =
        fetchValue { (it.environment as AppViewModel).config?.enabledServices }?.map { group ->
            AppServiceGroupModel(
                id = group.id,
                title = group.title,
                services = group.services?.map { service ->
                    AppServiceModel(
                        id = service.id,
                        title = service.title,
                        description = service.description,
                        icon = service.icon,
                        iconColor = ThemeColor(service.iconLightColor, service.iconDarkColor),
                        weight = service.weight ?: 0.5F,
                        tapAction = { launchOn(NonCancellable) { openService(service) } }
                    )
                }
            )
        } ?: emptyList()

    /**
     * A tapped service opens its tapUrl: the app's screen for it, or else the link itself. A service of
     * one of the app's own features (appFeature) opens that feature's sheet under the service's title.
     */
    suspend fun openService(service: AppService) {
        val sheet = when (service.appFeature) {
            "print" -> PrintSelection
            "ims" -> ImsEnter
            else -> null
        }
        if (sheet != null) {
            runWithState { it.dialog.showTitledDialog(service.title.orEmpty(), null, sheet) }
            return
        }
        val url = service.tapUrl ?: return
        runWithState { (it.linkHandler as LinkHandler).handleLink(url, null, true) }
    }
}
