package viewmodels.aboutApp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.pm.PackageInfoCompat
import app.aboutapp.AboutAppInvoker
import app.ui.AppContext
import app.ui.AppViewModel
import pages.aboutApp.AboutAppEvent
import viewmodels.base.BaseViewModel

/**
 * The about screen: the version line under the logo and the items' actions (AboutAppInvoker's
 * types: 1 privacy policy, 2 refresh on a logo tap, 3 the games, 4 rating).
 */
class AboutAppViewModel : BaseViewModel() {

    /** The installed version, as the environment reports it. */
    @JvmField
    var appVersion: String? = null

    /** The package's version code; null when it can't be read. */
    @JvmField
    var buildNumber: String? = null

    /** "Версия 2.1, сборка 345", shown under the app's name. */
    val versionName: MutableState<String> = mutableStateOf("")

    init {
        readVersion()
    }

    /** Reads the version and build again and sets the version line. */
    fun readVersion() {
        appVersion = (serviceLocator.environment as AppViewModel).appVersion
        buildNumber = runCatching {
            val context = AppContext.context
            PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toString()
        }.getOrNull()
        versionName.value = AboutAppInvoker(this, 0).invoke() as String
    }

    fun handleEvent(event: AboutAppEvent) {
        when (event) {
            AboutAppEvent.ClickOnConfidentialPolicy -> AboutAppInvoker(this, 1).invoke()
            // A tap on the logo counts toward the developer screen and reads the version again.
            AboutAppEvent.ClickOnIcon -> AboutAppInvoker(this, 2).invoke()
            AboutAppEvent.ClickOnEstablish -> AboutAppInvoker(this, 3).invoke()
            AboutAppEvent.ClickOnRateApp -> AboutAppInvoker(this, 4).invoke()
        }
    }

    companion object {
        const val GAMES_TITLE = "Игры"
    }
}
