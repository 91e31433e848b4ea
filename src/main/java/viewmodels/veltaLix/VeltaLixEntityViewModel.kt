package viewmodels.veltaLix

import app.ui.LinkHandler
import jalnefen.SmartEntityHintResponse
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import veltalix.SmartItsmRepository
import veltalix.models.ContentFileState
import veltalix.models.ExpandedState
import veltalix.models.PreviewState
import veltalix.models.SmartEntityActionsModel
import veltalix.models.SmartEntityComplexModel
import veltalix.models.SmartEntityDescriptionModel
import viewmodels.base.BaseViewModel

/**
 * A Smart ITSM entity's card (/smart-itsm/{ID}): its title, description, attributes and blocker, its hint, and
 * the actions it offers; an action taken shows the entity as the action left it.
 */
class VeltaLixEntityViewModel(private val id: String) : BaseViewModel() {

    /** Whether the card shows its work log: known once the entity is loaded. */
    data class WorkLogState(val visible: Boolean)

    private val entity = createState<SmartEntityComplexModel?>(null)
    private val loadingFlag = createState<Boolean?>(null)
    private val hintState = createState<ContentFileState?>(null)
    private val workLog = createState<WorkLogState?>(null)

    val entityFlow: StateFlow<SmartEntityComplexModel?> = entity.asStateFlow()
    val isLoadingFlow: StateFlow<Boolean?> = loadingFlag.asStateFlow()
    val attachmentsFlow: StateFlow<List<String>> = createState(emptyList<String>()).asStateFlow()
    val pendingCount: StateFlow<Int> = createState(0).asStateFlow()
    val approvalFlow: StateFlow<List<SmartEntityDescriptionModel>?> = createState<List<SmartEntityDescriptionModel>?>(null).also { flow ->
        launchIo { entity.collect { model -> if (model != null) flow.value = model.descriptionAttributes } }
    }.asStateFlow()
    val entityDetailsFlow: StateFlow<WorkLogState?> = workLog.asStateFlow()
    val refreshFlow: StateFlow<SmartEntityHintResponse?> = createState<SmartEntityHintResponse?>(null).also { flow ->
        launchIo { entity.collect { flow.value = it?.hint } }
    }.asStateFlow()
    val combinedState: StateFlow<ContentFileState?> = hintState.asStateFlow()
    val selectedTabIndex = createState(0)

    val title: String get() = entity.value?.title.orEmpty()

    override suspend fun onStart() {
        super.onStart()
        loadingFlag.value = true
        runWithState { locator ->
            show((locator.veltaLix as SmartItsmRepository).loadEntity(id))
        }
        loadingFlag.value = false
    }

    /** Takes one of the actions the card offers; the card then shows the entity the server answers with. */
    fun takeAction(action: SmartEntityActionsModel) {
        launchIo {
            loadingFlag.value = true
            runWithState { locator -> show((locator.veltaLix as SmartItsmRepository).takeAction(action)) }
            loadingFlag.value = false
        }
    }

    /** The hint card opens to its whole text and closes to its preview. */
    fun toggleEntityHintExpanded() {
        val hint = entity.value?.hint ?: return
        hintState.value = if (hintState.value is ExpandedState) PreviewState(hint.hintPreview ?: hint.title.orEmpty())
        else ExpandedState(hint.hint.orEmpty())
    }

    /** Loads the card, with its hint, anew. */
    fun loadEntityHint() {
        launchIo { onStart() }
    }

    fun onEntityHintLinkClicked(link: String) {
        launchIo { runWithState { locator -> (locator.linkHandler as LinkHandler).handleLink(link, null, true) } }
    }

    private fun show(model: SmartEntityComplexModel) {
        entity.value = model
        workLog.value = WorkLogState(visible = false)
        hintState.value = model.hint?.let { PreviewState(it.hintPreview ?: it.title.orEmpty()) }
    }
}
