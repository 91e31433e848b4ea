package dashboard2

import app.files.model.BadgeModel
import app.files.model.SharedColor
import dashboard.DashboardWidgetAppearance

/**
 * What every dashboard widget item shows, whichever kind of item it is.
 */
interface WidgetItem {
    val id: String
    val isLoading: Boolean
    val isPrefetching: Boolean
    val hasData: Boolean
    val title: String?
    val subtitle: String?
    val appearance: DashboardWidgetAppearance?
    val indicator: SharedColor?
    val downloadUrl: String?
    val tapHandler: (() -> Any?)?
    val button: String?
    val badge: BadgeModel?
    val counter: Int?
    val widgets: List<WidgetModel>?
}
