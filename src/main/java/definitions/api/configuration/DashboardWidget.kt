/*
 * Configures a dashboard widget whose content comes from the data URLs in its items, plus optional
 * header, icon, empty-screen and trailing-button settings.
 */
package definitions.api.configuration

import app.files.model.SharedColor
import form.FormEmptyScreen
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless id and items are both present; absent boolean flags stay null rather than
 * false.
 */
@Serializable
data class DashboardWidget(
    val id: String,
    val items: List<DashboardWidgetItem>,
    val title: String? = null,
    val isPrefetchable: Boolean? = null,
    val isPrimary: Boolean? = null,
    val showInitialLoading: Boolean? = null,
    val leadingIcon: String? = null,
    val leadingIconColor: SharedColor? = null,
    val emptyScreen: FormEmptyScreen? = null,
    val trailingButtonText: String? = null,
    val trailingButtonUrl: String? = null
)
