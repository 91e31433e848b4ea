// Moved out of controls/screen/NavBar.kt unchanged, so that the navigation bar compiles: launchOnMain
// starts app.tasks2.StartupTasks, which no file holds yet (its one caller, app/config/ProviderFactory.kt,
// is not built either). Not in the build; fold it back into NavBar.kt once StartupTasks exists.
package controls.screen

import app.tasks2.StartupTasks
import app.state.BackgroundLauncher
import kotlinx.coroutines.Dispatchers

fun launchOnMain() {
    BackgroundLauncher.launchOn(Dispatchers.Main) {
        StartupTasks()
    }
}
