package viewmodels.developer

import activities.MainActivity
import activities.StartCommand
import app.ui.AppViewModel
import kotlinx.coroutines.runBlocking
import model.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

// Developer mode and demo mode are stored flags; leaving developer mode resets the environment and
// turns demo mode off.
@RunWith(RobolectricTestRunner::class)
class DeveloperViewModelTest {
    @Test
    fun leavingDeveloperModeResetsEnvironmentAndDemo() = runBlocking {
        StartCommand.launchMain()
        StartCommand.idle()
        val environment = MainActivity.services.environment as AppViewModel
        val vm = DeveloperViewModel()

        vm.toggleDeveloperMode()
        vm.onSelectedItem(Environment.Test)
        vm.toggleDemoMode()
        assertTrue(environment.developerMode)
        assertTrue(environment.demoMode)
        assertEquals(Environment.Test, environment.environment)
        assertTrue(MainActivity.services.secureStorage.getBoolean("demo-mode"))

        vm.toggleDeveloperMode()
        assertFalse(environment.developerMode)
        assertFalse(environment.demoMode)
        assertEquals(AppViewModel.defaultEnvironment, vm.environmentState.value)
        assertFalse(vm.debugMenuEnabledState.value)
        assertFalse(MainActivity.services.secureStorage.getBoolean("developer-mode"))
    }
}
