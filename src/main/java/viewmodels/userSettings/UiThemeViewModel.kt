package viewmodels.userSettings

import kotlinx.coroutines.flow.asStateFlow
import app.data.response.ThemeMode
import viewmodels.base.BaseViewModel

class UiThemeViewModel : BaseViewModel() {

    /**
     * Starts from the stored theme, or Auto when none is stored.
     */
    private val themeState = createState(fetchValue { it.uiTheme } ?: ThemeMode.Auto)
    val theme = themeState.asStateFlow()

    init {
        launchIo {
            appState.collect { themeState.value = it.uiTheme }
        }
    }
}
