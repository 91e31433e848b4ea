@file:OptIn(kotlin.time.ExperimentalTime::class)

package mappers

import app.approvals.models.ApprovalActionModel
import app.approvals.models.DetailedApprovalModel
import app.approvals.models.FormEntityFileModel
import app.files.model.BadgeModel
import app.forms.FormEntityAttributeGroupModel
import app.forms.FormEntityAttributeModel
import approval.ApprovalActionType
import approval.ApprovalResponse
import approval.ApprovalStyle
import dates.DateFormatting
import form.FormEntityAttribute
import form.FormEntityAttributeBadge
import form.FormEntityAttributeGroup
import form.FormEntityFile
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Maps the approvals API's responses to the models the approvals screens show.
 */
object ApprovalMappers {

    /**
     * A missing title or created date becomes "", and dates read as the app shows them ("15.12.2026 12:00", in the
     * device's zone). Each action carries the approval's id and starts with its default comment. The response names
     * no initiator user and no badges, and nothing starts selected.
     */
    fun toModel(response: ApprovalResponse): DetailedApprovalModel {
        val actions = response.actions.orEmpty().map { action ->
            ApprovalActionModel(
                id = action.id,
                sendButtonName = action.sendButtonName ?: action.name ?: "",
                name = action.name,
                actionType = action.actionType ?: ApprovalActionType.Simple,
                defaultComment = action.defaultComment,
                style = action.style ?: ApprovalStyle.Default,
                comment = action.defaultComment,
                approvalId = response.id,
                isCommentRequired = action.isCommentRequired ?: false
            )
        }
        return DetailedApprovalModel(
            id = response.id,
            title = response.title ?: "",
            description = response.description,
            initiatorLogin = response.initiatorLogin,
            initiator = null,
            deadline = response.deadline?.let(::toText),
            created = response.created?.let(::toText) ?: "",
            systemName = response.systemName,
            actions = actions,
            attributeGroups = response.attributeGroups.orEmpty().map { toModel(it) },
            badges = emptyList(),
            isSelected = false
        )
    }

    private fun toText(instant: Instant): String = instant.toLocalDateTime(TimeZone.currentSystemDefault())
        .let { DateFormatting.formatDate(it) + " " + DateFormatting.formatTime(it) }

    /**
     * A missing label becomes "" and a missing lazy flag false.
     */
    fun toModel(group: FormEntityAttributeGroup): FormEntityAttributeGroupModel {
        return FormEntityAttributeGroupModel(
            id = group.id,
            label = group.label ?: "",
            lazy = group.lazy ?: false,
            attributes = group.attributes.orEmpty().map { toModel(it) },
            layout = group.layout,
            emptyScreen = group.emptyScreen,
            fetchUrl = group.fetchUrl,
            selectedTab = group.selectedTab,
            unselectedTab = group.unselectedTab
        )
    }

    /**
     * A single fileValue is listed ahead of filesValue; nested attributes map the same way.
     */
    fun toModel(attribute: FormEntityAttribute): FormEntityAttributeModel {
        val files = listOfNotNull(attribute.fileValue) + attribute.filesValue.orEmpty()
        return FormEntityAttributeModel(
            id = attribute.id,
            name = attribute.name,
            stringValue = attribute.stringValue,
            stringValueType = attribute.stringValueType,
            maxLines = attribute.maxLines,
            dateValue = attribute.dateValue?.toString(),
            loginValue = attribute.loginValue,
            userViewSize = attribute.userViewSize,
            filesValue = if (attribute.fileValue == null && attribute.filesValue == null) null else files.map { toModel(it) },
            linkValue = attribute.linkValue,
            lazyValue = attribute.lazyValue,
            dividerValue = attribute.dividerValue,
            badge = attribute.badge?.let { toModel(it) },
            badgeValues = attribute.badgeValues?.map { toModel(it) },
            imageUrl = attribute.imageUrl,
            themeImageUrl = attribute.themeImageUrl,
            properties = attribute.properties,
            internalAttributes = attribute.internalAttributes?.map { toModel(it) },
            attributes = attribute.attributes?.map { toModel(it) }
        )
    }

    /**
     * The name falls back to the file name and back again; the flags default to false.
     */
    fun toModel(file: FormEntityFile): FormEntityFileModel {
        return FormEntityFileModel(
            id = file.id,
            name = file.name ?: file.fileName ?: "",
            fileName = file.fileName ?: file.name ?: "",
            size = file.length,
            downloadUrl = file.downloadUrl ?: "",
            enableCaching = file.enableCaching ?: false,
            inAppView = file.inAppView ?: false
        )
    }

    /**
     * The badge keeps its label, image and theme colours.
     */
    fun toModel(badge: FormEntityAttributeBadge): BadgeModel {
        return BadgeModel(
            icon = badge.image,
            label = badge.label,
            color = badge.themeBackgroundColor,
            textColor = badge.themeTextColor
        )
    }
}
