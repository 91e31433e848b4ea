package delegates

import activities.MainActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import unnamed.ServiceLocator

/**
 * Hands a view model the app's one ServiceLocator, the one MainActivity creates for the process.
 */
class ProviderDelegate : ReadOnlyProperty<Any?, ServiceLocator> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): ServiceLocator = MainActivity.services
}
