package viewmodels.obneVex

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.garnerel.ObneVexEntityModel
import app.garnerel.ObneVexWorkDetailModel
import scopes.scopeOf
import threading.backgroundDispatcher
import viewmodels.base.BaseViewModel

class ObneVexEntityViewModel(private val id: String) : BaseViewModel() {

    private val entityState = createState<ObneVexEntityModel?>(null)
    private val itemsState = createState<List<ObneVexWorkDetailModel>>(emptyList())
    val selectedIndexState = createState(0)

    val entityStateFlow = entityState.asStateFlow()
    /**
     * A null entity or null badges give an empty list. Eager sharing starts as soon as the view
     * model is built, so the value stays current without collectors.
     */
    val badgesStateFlow = entityStateFlow
        .map { it?.badges ?: emptyList() }
        .stateIn(scopeOf(coroutineOwner), SharingStarted.Eagerly, emptyList())
    val itemsStateFlow = itemsState.asStateFlow()

    override suspend fun onStart() {
        super.onStart()
        runInContext(backgroundDispatcher()) {
        }
    }

    override suspend fun onCreate() {
        runInContext(backgroundDispatcher()) {
        }
    }
}
