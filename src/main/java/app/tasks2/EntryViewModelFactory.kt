package app.tasks2

import analysis.NavigationRoute
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KClass
import unnamed.ServiceLocator

/**
 * Builds the view model of a destination for its back stack entry: the model's constructor takes the
 * destination's route with the entry's {ID} (a NavigationRoute), the id alone (a String), or the
 * app's services (a ServiceLocator); a model without parameters is built as it is.
 */
class EntryViewModelFactory<T : ViewModel>(
    private val entry: NavBackStackEntry,
    private val services: ServiceLocator,
    private val modelClass: KClass<T>,
) : ViewModelProvider.Factory {

    override fun <VM : ViewModel> create(modelClass: Class<VM>, extras: CreationExtras): VM {
        val id = entry.arguments?.getString("ID").orEmpty()
        val route = route(entry)
        val constructor = this.modelClass.java.constructors.minBy { it.parameterCount }
        val arguments = constructor.parameterTypes.map { type ->
            when (type) {
                NavigationRoute::class.java -> route
                String::class.java -> id
                ServiceLocator::class.java -> services
                else -> throw IllegalArgumentException("${this.modelClass.simpleName}: no value for a $type")
            }
        }
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance(*arguments.toTypedArray()) as VM
    }

    companion object {
        /** The entry's route: its destination's, with the entry's {ID} and the query arguments it was given. */
        fun route(entry: NavBackStackEntry): NavigationRoute {
            val pattern = entry.destination.route.orEmpty()
            val id = entry.arguments?.getString("ID").orEmpty()
            // A destination that takes query arguments declares them ("?key={key}"); the route gets those
            // the entry was given.
            val path = pattern.substringBefore('?')
            return Regex("\\{(\\w+)}").findAll(pattern.substringAfter('?', "")).map { it.groupValues[1] }.fold(
                (NavigationRoute.routes.firstOrNull { it.route == path } ?: NavigationRoute(path)).withId(id)
            ) { route, key -> entry.arguments?.getString(key)?.let { route.withArgument(it, key) } ?: route }
        }
    }
}
