/*
 * Sets up the app's main activity and the composable screens it hosts. The base class casts itself
 * to MainActivity during construction and uses that to build its view-model supplier and its
 * lifecycle observer. Content is wrapped in the themed selection-colour setup. The companion has
 * two helpers: one forwards a shared stream URI from the launching intent to the service locator,
 * and the other registers navigation destinations.
 */
package app.tasks2

import activities.MainActivity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import unnamed.ServiceLocator

abstract class BaseActivity : androidx.appcompat.app.AppCompatActivity() {

    init {
        // Every subclass must be a MainActivity. Any other subclass throws ClassCastException
        // during construction, before its own initialisers run.
        // AppCompatActivity itself registers its saved state and context listener.
        val activity = this as MainActivity
    }

    /**
     * This is Compose state, so composables that read it recompose when it changes. It starts as
     * false.
     */
    val isReady = mutableStateOf(false)

    /**
     * The supplier is created on first access, not during construction.
     */
    val viewModels: ActivityViewSupplier by lazy {
        ActivityViewSupplier(this as MainActivity, 0)
    }

    /**
     * This is created during construction, right after the init cast. It relies on the same
     * MainActivity cast.
     */
    val activityHelper = FragmentLifecycleObserver(this as MainActivity)

    @Composable
    fun LocalProviders(navController: NavHostController, content: @Composable () -> Unit) {
        val focusManager = LocalFocusManager.current
        // No darkTheme is passed here, so the theme follows the system dark setting.
        DesignSystemWithSelectionColors {
            content()
        }
    }

    companion object {
        suspend fun handleSharedFiles(activity: BaseActivity, serviceLocator: ServiceLocator) {
            val intent = activity.intent
            // Below Android 13 the untyped getter is used, and the result is kept only if it is a
            // Uri. From Android 13 on, the typed overload is used. Both give null when the extra
            // is absent.
            val uri: String? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.toString()
            } else {
                intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)?.toString()
            }
            // Only one stream URI is read. If there is no stream, nothing is sent.
            if (uri != null) {
                serviceLocator.errorHandler.sendFilesToPrint(listOf(uri))
            }
        }

        fun registerDestination(
            activity: BaseActivity,
            navGraph: NavGraphBuilder,
            route: String,
            viewModelProvider: Any?,
            content: ComposableLambda,
        ) {
            navGraph.composable(
                route = route,
                arguments = emptyList(),
                deepLinks = emptyList(),
                enterTransition = null,
                exitTransition = null,
                popEnterTransition = null,
                popExitTransition = null,
            ) {
                // On each composition the view model is resolved first. Then the activity is told
                // through appear, with the route taken from the entry. Finally the content
                // receives the entry, the view model, the composer and changed flags of 0.
                val viewModel = provideViewModel(viewModelProvider, it)
                (activity as MainActivity).appear(viewModel, SavedStateViewModelFactory.route(it))
                content(it, viewModel, currentComposer, 0)
            }
        }

        /**
         * A factory whose supertype is a composable function type is called through its own class: its
         * compiled form holds no generic invoke. ComposableLambdaRouter and ComposeLambdaDispatcher are
         * that compiled form themselves, a function of the entry, the composer and the changed flags.
         */
        @Suppress("UNCHECKED_CAST")
        @Composable
        private fun provideViewModel(provider: Any?, entry: NavBackStackEntry): ViewModel? = when (provider) {
            // Known factory types are called directly. Any other non-null provider is cast to the
            // composable function shape, and the cast throws ClassCastException if the provider
            // does not match.
            null -> null
            is NavViewModelFactory -> provider(entry)
            is ViewModelComposable -> provider(entry) as ViewModel
            is ViewModelDestinationBuilder -> provider(entry)
            else -> (provider as (Any?, Composer, Int) -> Any?)(entry, currentComposer, 0) as ViewModel
        }
    }
}
