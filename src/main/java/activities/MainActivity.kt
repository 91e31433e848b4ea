package activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import analysis.NavigationRoute
import app.tasks.ActivityAction
import app.state.BackgroundLauncher
import app.tasks2.BaseActivity
import app.tasks2.RefreshFcmTokenCoroutine
import app.ui.AppContext
import app.ui.NavBarInsetsListener
import app.ui.RouteService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.ServiceLocator

// The app's one activity: it hosts the navigation graph of every screen.
class MainActivity : BaseActivity() {

    /** Read by ActivityViewSupplier (selector 1): true while a condition holds the splash screen. */
    val conditionState = mutableStateOf(false)

    /** The navigation bar's height, published by NavBarInsetsListener. */
    val navBarInsets = MutableStateFlow<Dp>(0.dp)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppContext.context = applicationContext
        AppContext.activity = this
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.decorView.setOnApplyWindowInsetsListener(NavBarInsetsListener())
        supportFragmentManager.registerFragmentLifecycleCallbacks(activityHelper, false)
        // Setup and launch tasks, then the periodic token refresh.
        lifecycleScope.launch { RefreshFcmTokenCoroutine(this@MainActivity, null, 1).invoke(this, null) }
        val start = NavigationRoute.launchRoute
        setContent {
            val navController = rememberNavController()
            LaunchedEffect(navController) {
                RouteService.controller = navController
                RouteService.readyGate.complete(Unit)
            }
            LocalProviders(navController) {
                NavHost(navController, startDestination = start.route) {
                    installNavigationGraph(this)
                }
            }
        }
    }

    override fun onDestroy() {
        if (AppContext.activity === this) AppContext.activity = null
        super.onDestroy()
    }

    /** Registers every screen's route (ActivityAction's route registration branch). */
    fun installNavigationGraph(builder: NavGraphBuilder) {
        ActivityAction(ROUTES, this, builder).invoke(services)
    }

    companion object {
        private const val ROUTES = 29

        @JvmField
        var stability: Int = 0

        @JvmField
        var stable: Int = 0

        /** The app's services, created once for the process. */
        val services = ServiceLocator()

        /** Applies a navigation to the NavHost's controller once it is ready. */
        @JvmStatic
        fun applyNavigation(locator: ServiceLocator, action: (NavHostController) -> Unit) {
            BackgroundLauncher.launchOn(Dispatchers.Main) {
                RouteService.readyGate.await()
                action(RouteService.controller)
            }
        }
    }
}
