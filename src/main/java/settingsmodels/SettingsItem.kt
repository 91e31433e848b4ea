package settingsmodels

/**
 * One row of the user settings: its id, title, subtitle and icon name, and the action a tap runs.
 */
data class SettingsItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val icon: String,
    val action: () -> Unit,
)
