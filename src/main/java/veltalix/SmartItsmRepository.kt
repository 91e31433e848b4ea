@file:OptIn(kotlin.time.ExperimentalTime::class)

package veltalix

import form.FormEntityAttribute
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import jalnefen.SmartConfiguration
import jalnefen.SmartChangeApprovalStageResponse
import jalnefen.SmartChangeApproverResponse
import jalnefen.SmartEntityComplex
import jalnefen.SmartEntityWorkDetails
import jalnefen.SmartRequest
import messaging.network.VeltaLixService
import observability.toBadgeModel
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import model.billing.FormSearchableResponse
import unnamed.ServiceLocator
import veltalix.models.SmartChangeApprovalStageModel
import veltalix.models.SmartChangeApproverModel
import veltalix.models.SmartChangeStageGroupModel
import veltalix.models.SmartEntityActionsModel
import veltalix.models.SmartEntityAttributeModel
import veltalix.models.SmartEntityBadgesModel
import veltalix.models.SmartEntityBlockerModel
import veltalix.models.SmartEntityComplexModel
import veltalix.models.SmartEntityModel
import veltalix.models.SmartEntityUserModel

/** ServiceLocator.veltaLix: the Smart ITSM entities (requests, incidents, changes), from the server's smart endpoints. */
class SmartItsmRepository(private val service: ServiceLocator) : VeltaLixService {

    // The request object of kind 15 reads the smart configuration.
    private val api get() = service.api.notificationRequest

    /** The list's tabs (the configuration's groups) and filters. */
    suspend fun loadConfiguration(): SmartConfiguration = api.getConfiguration() as SmartConfiguration

    /** A page of the entities of the request's group that hold its search, with the list's header. */
    suspend fun loadEntities(request: SmartRequest): Pair<String?, List<SmartEntityModel>> {
        val page = api.client.post(api.buildUrl("/smart")) { setBody(request) }
            .body<FormSearchableResponse<SmartEntityComplex>>()
        return page.title to page.items.map { it.toListModel() }
    }

    suspend fun loadEntity(id: String): SmartEntityComplexModel = api.getSmartEntity(id).toModel()

    /** Takes an action the entity offers; the server answers with the entity as the action left it. */
    suspend fun takeAction(action: SmartEntityActionsModel): SmartEntityComplexModel =
        api.client.post(api.buildUrl(action.url)).body<SmartEntityComplex>().toModel()

    /** A change's approval stages in order, each with its groups of approvers and their delegates. */
    suspend fun loadApprovalProgress(id: String): List<SmartChangeApprovalStageModel> =
        api.getSmartChangeApprovalProgress(id).items.map { it.toModel() }

    /** The entity's works that hold [search], whether works can be added, and the form that adds one. */
    suspend fun loadWorkDetails(id: String, search: String): SmartEntityWorkDetails = api.getSmartWorkDetails(id, search)

    private fun SmartChangeApprovalStageResponse.toModel() = SmartChangeApprovalStageModel(
        id = id,
        title = title,
        titleImage = titleImage,
        shortDescription = shortDescription,
        isCompleted = isCompleted ?: false,
        isExpanded = isExpanded ?: false,
        groups = groups?.map { group -> SmartChangeStageGroupModel(group.id, group.approvers?.map { it.toModel() }, group.title, group.comments) },
        titleImageColor = titleImageColor,
    )

    private fun SmartChangeApproverResponse.toModel(): SmartChangeApproverModel = SmartChangeApproverModel(
        id = id,
        login = login,
        icon = icon,
        iconColor = iconColor,
        badge = badge?.toBadgeModel(),
        comment = comment,
        approvalDate = approvalDate?.let { DATE.withZone(java.time.ZoneId.systemDefault()).format(java.time.Instant.parse(it.toString())) },
        delegates = delegates?.map { it.toModel() },
        position = position,
    )

    private fun SmartEntityComplex.toListModel() = SmartEntityModel(
        id = id,
        blocker = blockerModel(),
        title = title,
        secondaryTitle = null,
        header = header.orEmpty(),
        submitDate = submitDate?.toString(),
        shareLink = shareLink,
        users = userModels(),
        description = description,
        shortDescription = shortDescription,
        blockInterval = blockInterval ?: 0,
        actions = actionModels(),
        badges = badges.orEmpty().map { SmartEntityBadgesModel(it.label) },
        properties = attributes.orEmpty().map { it.toAttributeModel() },
        attributesPreview = emptyList(),
        assignedGroup = assignedGroup,
    )

    private fun SmartEntityComplex.toModel() = SmartEntityComplexModel(
        id = id,
        blocker = blockerModel(),
        assignedGroup = assignedGroup,
        title = title,
        header = header.orEmpty(),
        submitDate = submitDate?.toString(),
        shareLink = shareLink,
        users = userModels(),
        description = description,
        descriptionAttributes = emptyList(),
        shortDescription = shortDescription,
        attributes = attributes.orEmpty().map { it.toAttributeModel() },
        blockInterval = blockInterval ?: 0,
        actions = actionModels(),
        badges = badges.orEmpty().map { SmartEntityBadgesModel(it.label) },
        banner = banner,
        hint = hint,
    )

    private fun SmartEntityComplex.blockerModel() = blocker?.let {
        SmartEntityBlockerModel(it.title.orEmpty(), it.tooltip.orEmpty(), it.login, it.name, it.job)
    }

    private fun SmartEntityComplex.userModels() = users.orEmpty().map { SmartEntityUserModel(it.login, it.name, it.label) }

    // An action without an address can't be taken, so it isn't offered.
    private fun SmartEntityComplex.actionModels() = actions.orEmpty().mapNotNull { link ->
        link.url?.let { SmartEntityActionsModel(link.linkText ?: it, it, link.description) }
    }

    private fun FormEntityAttribute.toAttributeModel() = SmartEntityAttributeModel(id, name, stringValue)

    private companion object {
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm").withZone(ZoneOffset.UTC)
    }
}
