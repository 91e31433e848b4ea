/*
 * Keeps an entity's description text, subtitle and footer as state flows filled from one cached
 * entity load. Construction starts a load that may reuse the short-lived cache entry. onCreate
 * then reloads with the cache bypassed and shows failures as a toast. Both paths go through the
 * companion's loadDescription, which writes all three states.
 */
package viewmodels.track

import analysis.AlertLevel
import app.navigation.types.AlertConfig
import app.ui.CacheLevel
import app.ui.PushRepository
import kotlinx.coroutines.flow.asStateFlow
import track.coroutines.TrackEntityComplexModel
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel

class TrackEntityDescriptionViewModel(
    id: String,
) : BaseViewModel() {

    val entityId: String = id

    val descriptionTextState = createState("")
    val descriptionSubtitleState = createState<String?>(null)
    val descriptionFooterState = createState<String?>(null)

    val descriptionText = descriptionTextState.asStateFlow()
    val descriptionSubtitle = descriptionSubtitleState.asStateFlow()
    val descriptionFooter = descriptionFooterState.asStateFlow()

    /**
     * Runs at construction without forcing, so a cached entity can fill the screen before
     * onCreate's forced load replaces it.
     */
    init {
        launchIo {
            runWithState { locator -> loadDescription(this@TrackEntityDescriptionViewModel, locator, false) }
        }
    }

    override suspend fun onCreate() {
        runWithState(
            AlertConfig().apply { level = AlertLevel.Toast },
        ) { locator ->
            loadDescription(this@TrackEntityDescriptionViewModel, locator, true)
        }
    }

    /** Loads the description through [scope]'s track service; [autoLoad] forces a fresh load. */
    suspend fun loadDescription(scope: ServiceLocator, autoLoad: Boolean) = loadDescription(this, scope, autoLoad)

    companion object {

        suspend fun loadDescription(model: TrackEntityDescriptionViewModel, locator: ServiceLocator, force: Boolean) {
            // The cache key holds the entity id, so entity "42" is cached under "track-entity-42".
            // With force true, any cached value is skipped and getEntityInfo is called.
            val entity = locator.memoryCache.getOrLoad<TrackEntityComplexModel>(
                name = "track-entity-{ID}".replace("{ID}", model.entityId),
                forceLoad = force,
                mode = CacheLevel.Short,
            ) {
                (locator.track as PushRepository).getEntityInfo(model.entityId)
            }
            // A missing description becomes an empty string, while subtitle and footer stay null
            // when absent.
            model.descriptionTextState.value = entity.description ?: ""
            model.descriptionSubtitleState.value = entity.htmlDescription
            model.descriptionFooterState.value = entity.htmlBaseUrl
        }
    }
}
