/*
 * Holds one one-time-password entry for a dashboard widget. It pairs the service and its formatted
 * password with a progress value and the shared WidgetItem fields, so it can sit in
 * WidgetModel.items beside WidgetItemModel.
 */
package dashboard2

import app.files.model.BadgeModel
import app.files.model.SharedColor
import app.files.model.ThemeColor
import app.theme2.ButtonStyle
import dashboard.DashboardWidgetAppearance
import otp.OneTimePasswordServiceModel

/**
 * Unlike in WidgetItemModel, tapHandler has no default and can't be null, so every instance must
 * be given a tap action; there is also no sourceKey.
 */
internal data class OneTimePasswordWidgetItemModel(
    val service : OneTimePasswordServiceModel?,
    val formattedPassword : String,
    val progress : Float,
    override val id : String,
    override val isLoading: Boolean = false,
    override val isPrefetching: Boolean = false,
    override val hasData: Boolean = true,
    override val title: String? = null,
    override val subtitle: String? = null,
    override val appearance: DashboardWidgetAppearance? = null,
    override val indicator: SharedColor? = null,
    val tapUrl: String? = null,
    override val downloadUrl: String? = null,
    override val tapHandler: () -> Any?,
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
) : WidgetItem
