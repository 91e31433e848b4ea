package app.tasks2

import analysis.NavigationRoute
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import app.factory.IdFactory
import args.RouteArgument
import routing.RouteKeys
import unnamed.ServiceLocator
import kotlin.reflect.KClass

/**
 * Фабрика создания ViewModel для записи навигации.
 *
 * Аргументы маршрута берутся из кеша или восстанавливаются из [SavedStateHandle]
 * и снова сохраняются в нём в виде списка [Bundle] с полями `key` и `value`.
 *
 * # Поддерживаемые конструкторы ViewModel
 *  - параметр типа `String`           → `id` маршрута
 *  - параметр типа `NavigationRoute`  → [NavigationRoute] из кеша или [SavedStateHandle]
 *  - без параметров
 */
class SavedStateViewModelFactory(
    private val entry: NavBackStackEntry,
    private val cache: ServiceLocator,
    private val constructors: KClass<*>,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The route's cache entry is used once: read here, copied into the SavedStateHandle, then
     * removed, so later creations restore from the handle.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // ───── Готовимся к работе с маршрутом и состоянием ─────
        val savedId = entry.arguments?.getString("ID") ?: ""
        // A missing "ID" gives an empty prefix. This generated key, not savedId, is what a String
        // constructor receives.
        val cacheKey = IdFactory.generate(prefix = savedId)

        // Every lookup, write and removal below uses the key derived from this route.
        val route = NavigationRoute(entry.destination.route.toString()).withId(cacheKey)

        val handle = entry.savedStateHandle

        // ───── Восстанавливаем или находим сохранённый маршрут ─────
        val service = cache.routeCache()
        // Lookup order: the cache first, then the argument list in the handle, then the route with
        // no restored arguments. A null "key" becomes an empty string, while a null "value" is
        // kept as null.
        val resolved = service.get(RouteKeys.key(route))
            ?: handle.get<ArrayList<Bundle>>(RouteKeys.key(route))
                ?.map { RouteArgument(it.getString("key").orEmpty(), it.getString("value")) }
                ?.let { route.copy(arguments = it) }
            ?: route

        // ───── Сохраняем аргументы маршрута в SavedStateHandle ─────
        handle[RouteKeys.key(route)] = ArrayList(resolved.arguments.map { argument ->
            Bundle().apply {
                putString("key", argument.key)
                putString("value", argument.value)
            }
        })

        // Очищаем временный кеш
        service.remove(RouteKeys.key(route))

        // ───── Определяем тип первого аргумента конструктора ViewModel ─────
        val ctor = constructors.constructors.first()
        // Only the first declared constructor is used, and only its first parameter decides which
        // argument is passed.
        val classifier = ctor.parameters.firstOrNull()?.type?.classifier

        // ───── Создание ViewModel с подходящим аргументом ─────
        return when {
            // Если параметр — String, передаём ID из маршрута
            classifier == String::class -> ctor.call(cacheKey) as T

            // Если параметр — NavigationRoute, передаём весь объект
            classifier == NavigationRoute::class -> ctor.call(resolved) as T

            // Если параметр не поддерживается — ошибка
            classifier != null -> throw IllegalArgumentException("Route argument not supported $classifier")

            // Если параметров нет — создаём без аргументов
            else -> ctor.call() as T
        }
    }

    companion object {
        /** The entry's route with the arguments that its factory kept in the entry's saved state (the model's onRoute). */
        fun route(entry: NavBackStackEntry): NavigationRoute {
            val route = NavigationRoute(entry.destination.route.toString()).withId(IdFactory.generate(entry.arguments?.getString("ID") ?: ""))
            return entry.savedStateHandle.get<ArrayList<Bundle>>(RouteKeys.key(route))
                ?.map { RouteArgument(it.getString("key").orEmpty(), it.getString("value")) }
                ?.let { route.copy(arguments = it) } ?: route
        }
    }
}

/** The factory under the names that the graph's view-model providers call it by (ViewModelComposable, ViewModelDestinationBuilder). */
typealias EntryViewModelFactory = SavedStateViewModelFactory
typealias NavEntryViewModelFactory = SavedStateViewModelFactory
