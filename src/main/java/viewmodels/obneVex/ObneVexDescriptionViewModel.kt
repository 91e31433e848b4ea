package viewmodels.obneVex

import app.ui.CacheLevel
import kotlinx.coroutines.flow.asStateFlow
import unnamed.ObneVexDetailModel
import viewmodels.base.BaseViewModel

class ObneVexDescriptionViewModel(private val id: String) : BaseViewModel() {

    /**
     * Observers of descriptionText see an empty string until a value is written.
     */
    private val descriptionState = createState("")

    val descriptionText = descriptionState.asStateFlow()

    init {
        launchIo {
            // The card leaves its loaded block in the memory cache before it opens this screen.
            runWithState { locator ->
                descriptionState.value = locator.memoryCache.getOrLoad<ObneVexDetailModel>(
                    name = "tech-block-entity-{ID}".replace("{ID}", id),
                    mode = CacheLevel.Short,
                ) { locator.obneVex.loadEntity(id) }.description.orEmpty()
            }
        }
    }
}
