package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.tasks2.ComposableLambdaRouter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sun.misc.Unsafe
import viewmodels.aboutApp.AboutAppViewModel
import viewmodels.approvals.ApprovalsViewModel
import viewmodels.auth.AuthViewModel
import viewmodels.auth.SecureCodeSetupViewModel
import viewmodels.auth.SecureCodeViewModel
import viewmodels.authenticator.AuthenticatorViewModel
import viewmodels.callerid.CallerIdViewModel
import viewmodels.developer.DeveloperViewModel
import viewmodels.easterEgg.EasterEggViewModel
import viewmodels.employees.UserTeamViewModel
import viewmodels.launch.LaunchViewModel
import viewmodels.ppinfo.PPInfoViewModel
import viewmodels.print.PrintComputerViewModel
import viewmodels.print.PrintPhoneViewModel
import viewmodels.print.PrintQrCodeViewModel
import viewmodels.pushNotifications.PushNotificationsSettingsViewModel
import viewmodels.pushNotifications.PushNotificationsViewModel
import viewmodels.servicedesk.ServiceDeskApplicationsViewModel
import viewmodels.servicedesk.ServiceDeskFavouriteViewModel
import viewmodels.servicedesk.ServiceDeskViewModel
import viewmodels.userSettings.UserSettingsViewModel
import viewmodels.userSettings.UserShareQrScannerViewModel
import viewmodels.userSettings.UserShareQrViewModel
import kotlin.reflect.KClass

/**
 * The graph's view-model providers, called as plain functions (entry, composer, changed) inside a
 * destination: each index gives its route's view model, the one that the destination's entry holds.
 */
@RunWith(RobolectricTestRunner::class)
class ComposeLambdaDispatcherTest {

    private val expected: List<Pair<(Any?, Any?, Any?) -> Any?, KClass<out ViewModel>>> = listOf(
        ComposableLambdaRouter(0) to SecureCodeViewModel::class,
        ComposableLambdaRouter(1) to SecureCodeSetupViewModel::class,
        ComposeLambdaDispatcher(9) to AuthViewModel::class,
        ComposeLambdaDispatcher(10) to PPInfoViewModel::class,
        ComposeLambdaDispatcher(11) to PrintComputerViewModel::class,
        ComposeLambdaDispatcher(12) to PrintPhoneViewModel::class,
        ComposeLambdaDispatcher(13) to PrintQrCodeViewModel::class,
        ComposeLambdaDispatcher(14) to ApprovalsViewModel::class,
        ComposeLambdaDispatcher(15) to PushNotificationsViewModel::class,
        ComposeLambdaDispatcher(16) to PushNotificationsSettingsViewModel::class,
        ComposeLambdaDispatcher(17) to ServiceDeskViewModel::class,
        ComposeLambdaDispatcher(18) to ServiceDeskApplicationsViewModel::class,
        ComposeLambdaDispatcher(19) to ServiceDeskFavouriteViewModel::class,
        ComposeLambdaDispatcher(20) to LaunchViewModel::class,
        ComposeLambdaDispatcher(21) to DeveloperViewModel::class,
        ComposeLambdaDispatcher(22) to EasterEggViewModel::class,
        ComposeLambdaDispatcher(23) to CallerIdViewModel::class,
        ComposeLambdaDispatcher(24) to UserSettingsViewModel::class,
        ComposeLambdaDispatcher(25) to AuthenticatorViewModel::class,
        ComposeLambdaDispatcher(26) to UserTeamViewModel::class,
        ComposeLambdaDispatcher(27) to AboutAppViewModel::class,
        ComposeLambdaDispatcher(28) to UserShareQrViewModel::class,
        ComposeLambdaDispatcher(29) to UserShareQrScannerViewModel::class,
    )

    private val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe

    @Test
    fun eachIndexGivesItsRoutesViewModelScopedToTheEntry() {
        val given = mutableListOf<Any?>()
        val held = mutableListOf<ViewModel>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            NavHost(rememberNavController(), "route") {
                composable("route") { entry ->
                    given.clear()
                    held.clear()
                    for ((provider, modelClass) in expected) {
                        // The entry already holds a model of the route's class (made without its services),
                        // so a provider that asks the entry for that class gets exactly this one.
                        val model = unsafe.allocateInstance(modelClass.java) as ViewModel
                        entry.viewModelStore.put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.java.canonicalName, model)
                        held += model
                        given += provider(entry, currentComposer, 0)
                    }
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(expected.map { it.second.java }, given.map { it?.javaClass })
        assertEquals(held.map { System.identityHashCode(it) }, given.map { System.identityHashCode(it) })
    }
}
