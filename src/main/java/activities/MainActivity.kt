package activities

import analysis.NavigationRoute
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import app.tasks.ActivityAction
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.state.BackgroundLauncher
import app.tasks2.BaseActivity
import app.tasks2.RefreshFcmTokenCoroutine
import app.ui.AppContext
import app.ui.AuthManager
import app.ui.FilePicker
import app.ui.NavBarInsetsListener
import app.ui.RouteService
import controls.mts.MtsTabBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel

// The app's one activity: it hosts the navigation graph of every screen.
class MainActivity : BaseActivity() {

    /** Read by ActivityViewSupplier (selector 1): true while a condition holds the splash screen. */
    val conditionState = mutableStateOf(false)

    /** The navigation bar's height, published by NavBarInsetsListener. */
    val navBarInsets = MutableStateFlow<Dp>(0.dp)

    /** The screens' view models whose onMain has run (once per entry's model), with its job. */
    private val created = java.util.WeakHashMap<ViewModel, kotlinx.coroutines.Job>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppContext.context = applicationContext
        AppContext.activity = this
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.decorView.setOnApplyWindowInsetsListener(NavBarInsetsListener())
        supportFragmentManager.registerFragmentLifecycleCallbacks(activityHelper, false)
        // Fills the services (ActivitySetup) and starts the launch tasks (LaunchTasks); Main.immediate
        // runs it here, before the content below reads any service.
        lifecycleScope.launch { RefreshFcmTokenCoroutine(this@MainActivity, null, 1).invoke(this, null) }
        // The file picker's activity-result launchers belong to this activity instance.
        (services.files as FilePicker).registerLaunchers(this)
        // The unlocked state saved with the activity (onSaveInstanceState) comes back after the
        // process was recreated.
        savedInstanceState?.let { (services.auth as AuthManager).onBundle(it) }
        val start = NavigationRoute.launchRoute
        setContent {
            val navController = rememberNavController()
            LaunchedEffect(navController) {
                RouteService.controller = navController
                RouteService.readyGate.complete(Unit)
            }
            LocalProviders(navController) {
                Box(Modifier.fillMaxSize()) {
                    NavHost(navController, startDestination = start.route) {
                        // The app's routes: ActivityAction's route registration branch.
                        ActivityAction(ROUTES, this@MainActivity, this).invoke(services)
                    }
                    MtsTabBar(this, navController)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (services.auth as AuthManager).onBundleRequired(outState)
    }

    override fun onDestroy() {
        if (AppContext.activity === this) AppContext.activity = null
        super.onDestroy()
    }

    /**
     * A screen's view model is created (onMain: its onCreate and first loading) when its entry is
     * first shown, appears while the entry is shown and disappears with it, and hears the
     * activity's pause and resume meanwhile (what ActivityAction's lifecycle observer does). The
     * observer is added once the screen has appeared, so a resumed activity's state reaches it at
     * once, as the resume after the start's permission request does. BaseActivity.registerDestination
     * runs it for each destination's view model. The entry's route (its arguments, such as a track's
     * action) is handed to the model's onRoute once its first loading is done, and again when the
     * entry is shown with another route.
     */
    @Composable
    fun appear(model: ViewModel?, route: NavigationRoute) {
        val screenModel = model as BaseViewModel
        DisposableEffect(screenModel) {
            created.getOrPut(screenModel) { screenModel.launchIo { screenModel.onMain() } }
            screenModel.onAppear()
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) screenModel.onResume()
                else if (event == Lifecycle.Event.ON_PAUSE) screenModel.onPause()
            }
            lifecycle.addObserver(observer)
            onDispose {
                lifecycle.removeObserver(observer)
                screenModel.onDisappear()
            }
        }
        LaunchedEffect(screenModel, route) {
            created[screenModel]?.join()
            screenModel.onRoute(route)
        }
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
