/*
 * Describes one general dashboard widget entry as an immutable WidgetItem, with light and dark
 * image variants and an optional list of nested widgets.
 */
package dashboard2

import app.files.model.BadgeModel
import app.files.model.SharedColor
import app.files.model.ThemeColor
import app.theme2.ButtonStyle
import dashboard.DashboardWidgetAppearance

/**
 * Only id is required. Every other field defaults to null except isLoading, isPrefetching and
 * hasData, so WidgetItemModel(id) has isLoading false and hasData true. sourceKey is the one field
 * not overriding WidgetItem.
 */
data class WidgetItemModel(
    override val id: String,
    override val isLoading: Boolean = false,
    override val isPrefetching: Boolean = false,
    override val hasData: Boolean = true,
    override val title: String? = null,
    override val subtitle: String? = null,
    override val appearance: DashboardWidgetAppearance? = null,
    override val indicator: SharedColor? = null,
    val tapUrl: String? = null,
    override val downloadUrl: String? = null,
    override val tapHandler: (() -> Any?)? = null,
    val backgroundColor: ThemeColor? = null,
    val buttonStyle: ButtonStyle? = null,
    override val button: String? = null,
    override val badge: BadgeModel? = null,
    override val counter: Int? = null,
    val imageLight: String? = null,
    val imageDark: String? = null,
    val imageColorLight: SharedColor? = null,
    val imageColorDark: SharedColor? = null,
    override val widgets: List<WidgetItem>? = null,
    val sourceKey: String? = null
) : WidgetItem
