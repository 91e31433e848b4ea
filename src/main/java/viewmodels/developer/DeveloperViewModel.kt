package viewmodels.developer

import app.developer.DeveloperModeToggle
import android.net.Uri
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import app.files.model.PlatformFile
import app.ui.AppContext
import app.ui.AppViewModel
import app.ui.LogArchiver
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asStateFlow
import model.Environment
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel

/**
 * Represents the view model for the developer screen.
 */
class DeveloperViewModel : BaseViewModel() {
    // Qualifier: a reactive state holder of the developer mode flag ("developer-mode"); the top
    // switch and the section below it follow it.
    @JvmField
    public val analyticsEnabled = createState(fetchValue { environmentOf(it).developerMode } ?: false)

    public val analyticsEnabledState = analyticsEnabled.asStateFlow()

    // Qualifier: a reactive state holder of the demo mode flag ("demo-mode") ...
    @JvmField
    public val debugMenuEnabled = createState(fetchValue { environmentOf(it).demoMode } ?: false)

    public val debugMenuEnabledState = debugMenuEnabled.asStateFlow()

    // Qualifier: a reactive state holder of the environment value ...
    public val environment = createState(fetchValue { environmentOf(it).environment } ?: AppViewModel.defaultEnvironment)

    /** The same state under the other name that callers use. */
    public val devEnvironment get() = environment

    public val environmentState = environment.asStateFlow()

    // Qualifier: a reactive state holder of the text input state ...
    public var savedText = ""

    /**
     * textState is seeded with savedText's value at construction. Reassigning savedText afterwards
     * does not update textState.
     */
    public val textState = createState(savedText)

    /** Flips developer mode; leaving it also resets the environment and demo mode. */
    @Suppress("UNCHECKED_CAST")
    suspend fun toggleDeveloperMode() {
        runWithState(block = DeveloperModeToggle(this, null, 1) as suspend (ServiceLocator) -> Unit)
        environment.value = fetchValue { environmentOf(it).environment } ?: AppViewModel.defaultEnvironment
        debugMenuEnabled.value = fetchValue { environmentOf(it).demoMode } ?: false
    }

    /** Turns developer mode on or off. */
    suspend fun setDeveloperMode(value: Boolean) {
        if (analyticsEnabled.value != value) toggleDeveloperMode()
    }

    /** Flips demo mode. */
    @Suppress("UNCHECKED_CAST")
    suspend fun toggleDemoMode() {
        runWithState(block = DeveloperModeToggle(this, null, 0) as suspend (ServiceLocator) -> Unit)
    }

    fun onDemoModeClick() {
        launchIo { toggleDemoMode() }
    }

    /** Points the app at the chosen server environment. */
    fun onSelectedItem(item: Environment) {
        fetchValue { environmentOf(it).environment = item }
        environment.value = item
    }

    /** Zips the recent log files (LogArchiver) and hands the archive to the share sheet. */
    fun sendLogs() {
        launchIo {
            val logs = LogArchiver(1, fetchValue { it.logger } ?: return@launchIo).run() as PlatformFile
            val activity = AppContext.activity ?: return@launchIo
            val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", File(Uri.parse(logs.path).path!!))
            withContext(Dispatchers.Main) {
                ShareCompat.IntentBuilder(activity).setType("application/zip").setStream(uri).startChooser()
            }
        }
    }

    companion object {
        @JvmField
        var defaultValue: Int = 0

        fun environmentOf(locator: ServiceLocator): AppViewModel = locator.environment as AppViewModel
    }
}
