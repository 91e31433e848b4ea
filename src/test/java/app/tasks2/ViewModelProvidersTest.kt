package app.tasks2

import activities.StartCommand
import analysis.NavigationRoute
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ServiceLocator
import viewmodels.department.DepartmentViewModel
import viewmodels.servicedesk.ServiceDeskServiceViewModel

/** The graph's providers give a route its screen's model: by index, and one per ID where a route is relaunched single-top. */
@RunWith(RobolectricTestRunner::class)
class ViewModelProvidersTest {

    @Test
    fun eachIndexYieldsItsRoutesModel() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val models = mutableMapOf<String, Any>()
        lateinit var navigation: NavHostController
        activity.setContent {
            navigation = rememberNavController()
            NavHost(navigation, startDestination = "/start") {
                composable("/start") {}
                composable(NavigationRoute.serviceDeskCategoryByIdRoute.route) { println("DEBUG composing category"); models["category"] = ViewModelComposable(ServiceLocator(), 8)(it); println("DEBUG composed") }
                composable(NavigationRoute.departmentByIdRoute.route) { models[it.arguments?.getString("ID")!!] = ViewModelDestinationBuilder(ServiceLocator(), 2)(it) }
            }
        }
        fun open(path: String, key: String, singleTop: Boolean = false) {
            navigation.navigate(path) { launchSingleTop = singleTop }
            runCatching { StartCommand.waitUntil("the model of $path") { key in models } }.onFailure { println("DEBUG dest=" + navigation.currentDestination?.route + " stack=" + navigation.currentBackStack.value.map { it.destination.route } + " models=" + models.keys + " window=" + activity.window.decorView.isAttachedToWindow + " life=" + activity.lifecycle.currentState); throw it }
        }
        shadowOf(Looper.getMainLooper()).idle()
        open("/service-desk/category/access", "category")
        open(NavigationRoute.departmentByIdRoute.withId("d1").toPath(false), "d1")
        open(NavigationRoute.departmentByIdRoute.withId("d2").toPath(false), "d2", singleTop = true)

        // A category shows its templates (the service's model); each department ID gets its own model.
        assertTrue((models["category"] as ServiceDeskServiceViewModel).isTemplateRoute)
        assertEquals("d1", (models["d1"] as DepartmentViewModel).departmentId)
        assertEquals("d2", (models["d2"] as DepartmentViewModel).departmentId)
        assertNotSame(models["d1"], models["d2"])
    }
}
