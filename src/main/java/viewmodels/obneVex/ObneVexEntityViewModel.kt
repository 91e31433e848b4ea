/*
 * Holds one tech block's card and its list of works for a screen, and reloads both from
 * locator.obneVex on every onStart. The card lives in entityState, and badgesStateFlow takes its
 * badges from it. The two open methods each hand this view model to ObneVexEntityToggleCoroutine
 * on the IO scope.
 */
package viewmodels.obneVex

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.viewModelScope
import definitions.api.obnevex.ObneVexWorkDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.obnevex.ObneVexEntityToggleCoroutine
import unnamed.ObneVexDetailModel
import viewmodels.base.BaseViewModel

class ObneVexEntityViewModel(private val id: String) : BaseViewModel() {

    @JvmField val entityId = id
    /**
     * Starts as null, so observers see no card until the first onStart load writes one.
     */
    @JvmField val entityState = createState<ObneVexDetailModel?>(null)
    private val itemsState = createState<List<ObneVexWorkDetail>>(emptyList())
    val selectedIndexState = createState(0)

    val entityStateFlow = entityState.asStateFlow()
    /**
     * Eagerly starts collecting in viewModelScope as soon as the view model is built, so its value
     * stays current even with no subscriber. A null card or null badges gives an empty list.
     */
    val badgesStateFlow = entityStateFlow
        .map { it?.badges ?: emptyList() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val itemsStateFlow = itemsState.asStateFlow()

    override suspend fun onStart() {
        super.onStart()
        withContext(Dispatchers.IO) {
            // The card and its works load anew at each start.
            runWithState { locator ->
                entityState.value = locator.obneVex.loadEntity(id)
                itemsState.value = locator.obneVex.loadWorks(id)
            }
        }
    }

    override suspend fun onCreate() {
        withContext(Dispatchers.IO) {
        }
    }

    /** Opens the block's whole description, handing the loaded card on through the memory cache. */
    fun openDescriptionScreen() {
        // Each call builds a new ObneVexEntityToggleCoroutine bound to this view model.
        launchIo { ObneVexEntityToggleCoroutine(this@ObneVexEntityViewModel).toggleFirst() }
    }

    /** Opens the block's works. */
    fun openWorksProgressScreen() {
        launchIo { ObneVexEntityToggleCoroutine(this@ObneVexEntityViewModel).toggleSecond() }
    }
}
