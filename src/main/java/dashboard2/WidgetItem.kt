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
    val widgets: List<WidgetItem>?

    /** Shown while it loads and once it has data; an item that loaded empty is hidden. */
    val visible: Boolean
        get() = isLoading || hasData

    val showShimmer: Boolean
        get() = isLoading

    fun onClick() {
        tapHandler?.invoke()
    }

    fun indicatorColor(): SharedColor? = indicator

    /** What a progress ring follows: the file the item downloads, if any. */
    fun progressKey(): String? = downloadUrl
}
