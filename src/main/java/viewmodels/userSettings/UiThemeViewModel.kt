package viewmodels.userSettings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.data.response.ThemeMode
import app.ui.DeviceActionsManager
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel

class UiThemeViewModel : BaseViewModel() {

    /**
     * Starts from the stored theme, or Auto when none is stored.
     */
    private val themeState = createState(fetchValue { storedTheme(it) } ?: ThemeMode.Auto)
    val theme = themeState.asStateFlow()

    init {
        launchIo {
            // The stored choice goes into the essentials' theme flow, which the options sheet
            // reads and every later choice writes.
            val flow = fetchValue { themeFlow(it).apply { value = themeState.value } }
            flow?.collect { themeState.value = it }
        }
    }

    companion object {
        /** The key the choice is stored under, by name. */
        const val THEME_KEY = "app-ui-theme"

        /** The app-built DeviceActionsManager (essentials) holds the current choice. */
        @Suppress("UNCHECKED_CAST")
        fun themeFlow(locator: ServiceLocator): MutableStateFlow<ThemeMode> =
            (locator.essentials as DeviceActionsManager).themeState as MutableStateFlow<ThemeMode>

        fun storedTheme(locator: ServiceLocator): ThemeMode =
            ThemeMode.entries.firstOrNull { it.name == locator.secureStorage.getString(THEME_KEY) } ?: ThemeMode.Auto

        /** Dark or light as chosen; null for Auto, which follows the system's night mode. */
        fun darkTheme(mode: ThemeMode): Boolean? = when (mode) {
            ThemeMode.Auto -> null
            ThemeMode.Light -> false
            ThemeMode.Dark -> true
        }

        /** A user's theme choice: the theme flow, the night mode and the stored name. */
        @JvmStatic
        fun selectTheme(locator: ServiceLocator, mode: ThemeMode) {
            locator.secureStorage.setString(THEME_KEY, mode.name)
            themeFlow(locator).value = mode
            (locator.essentials as DeviceActionsManager).applyThemeMode(mode)
        }
    }
}
