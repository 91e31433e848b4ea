package app.data.response

/**
 * The user's theme choice, stored by name under "app-ui-theme". Auto follows the system's night
 * mode; the options sheet lists the entries in this order under their titles.
 */
enum class ThemeMode(val title: String) {
    Auto("Как в системе"),
    Light("Светлая"),
    Dark("Тёмная"),
}
