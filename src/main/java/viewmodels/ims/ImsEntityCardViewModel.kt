/*
 * Loads one IMS entity by id into an observable state for its card. Every load goes through the
 * companion helper, which reads the shared cache under a per-id key, passes the fetch as the
 * loader, and stores the result. Loads run from init and onStart with caching allowed, and from
 * onCreate and an "action=blades" route with caching bypassed. The onStart and onCreate loads run
 * inside runWithState, each with its own state config.
 */
package viewmodels.ims

import configs.defaultStateConfig
import kotlinx.coroutines.flow.asStateFlow
import app.ims.models.ImsEntityModel
import analysis.AlertLevel
import analysis.NavigationRoute
import repositories.CacheDuration
import states.StateConfig
import states.alertLevel
import unnamed.ServiceLocator
import urls.decodeUrlComponent
import viewmodels.base.BaseViewModel

class ImsEntityCardViewModel(
    private val entityId: String,
) : BaseViewModel() {

    val entityMutableState = createState<ImsEntityModel?>(null)
    val entityState = entityMutableState.asStateFlow()

    val refreshCount = createState(0)

    init {
        launchIo {
            loadEntity(
                model = this@ImsEntityCardViewModel,
                serviceLocator = serviceLocator,
                allowCaching = true
            )
        }
    }

    companion object {
        private suspend fun loadEntity(
            model: ImsEntityCardViewModel,
            serviceLocator: ServiceLocator,
            allowCaching: Boolean
        ) {
            val flow = model.entityMutableState
            val ims = serviceLocator.ims
            // The entity is kept in the shared cache under a per-id key
            val entity = ims.serviceLocator.cache.load(
                key = "ims-entity-{ID}".replace("{ID}", model.entityId),
                allowCaching = allowCaching,
                duration = CacheDuration.Short,
            ) {
                // The loader for the cache key. For id 42 the key is "ims-entity-42", the same key
                // ImsViewModel writes a tapped row's model under, or removes on a long tap. A load
                // with caching allowed may therefore return that row's model.
                ims.fetchEntity(model.entityId)
            }
            flow.value = entity
        }
    }

    override suspend fun onStart() {
        super.onStart()
        // When ready is set, starting again does not reload.
        if (!ready) runWithState(defaultStateConfig()) {
            loadEntity(
                model = this@ImsEntityCardViewModel,
                serviceLocator = serviceLocator,
                allowCaching = true
            )
        }
    }

    override suspend fun onCreate() {
        super.onCreate()
        // Bypasses the cache and runs under a state config whose alert level is Toast.
        runWithState(StateConfig().apply { alertLevel = AlertLevel.Toast }) {
            loadEntity(
                model = this@ImsEntityCardViewModel,
                serviceLocator = serviceLocator,
                allowCaching = false
            )
        }
    }

    override fun onRoute(route: NavigationRoute) {
        // Takes the first "action" argument, URL-decoded. Any exception while reading or decoding
        // is printed and read as no action.
        val action: String? = try {
            route.arguments
                .filter { it.key == "action" }
                .drop(0)
                .firstOrNull()
                ?.value
                ?.let { decodeUrlComponent(it) }
        } catch (e: Throwable) {
            println(e)
            null
        }
        // Only "blades" reloads, bypassing the cache; any other action or none leaves the state as
        // it is.
        if (action == "blades") {
            launchIo {
                loadEntity(
                    model = this@ImsEntityCardViewModel,
                    serviceLocator = serviceLocator,
                    allowCaching = false
                )
            }
        }
    }
}
