package viewmodels.userSettings

import activities.MainActivity
import activities.StartCommand
import app.data.response.ThemeMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

// The user's theme choice is stored, drives the theme flow that the options sheet marks, and maps
// to the dark/light colours (Auto follows the system).
@RunWith(RobolectricTestRunner::class)
class UiThemeViewModelTest {
    @Test
    fun choiceIsStoredAndSwitchesDark() {
        StartCommand.launchMain()
        StartCommand.idle()
        val services = MainActivity.services
        assertEquals(ThemeMode.Auto, UiThemeViewModel.storedTheme(services))
        assertNull(UiThemeViewModel.darkTheme(ThemeMode.Auto))

        UiThemeViewModel.selectTheme(services, ThemeMode.Dark)
        StartCommand.idle()

        assertEquals(ThemeMode.Dark, UiThemeViewModel.themeFlow(services).value)
        assertEquals(ThemeMode.Dark, UiThemeViewModel.storedTheme(services))
        assertEquals(true, UiThemeViewModel.darkTheme(UiThemeViewModel.storedTheme(services)))
    }
}
