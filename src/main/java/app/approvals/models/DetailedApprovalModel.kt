/*
 * Holds one approval for its detail view, deriving group labels and a status badge from its lists.
 */
package app.approvals.models

import app.files.model.BadgeModel
import app.forms.FormEntityAttributeGroupModel
import app.forms.Identifiable
import definitions.api.directory.UserResponse

/**
 * Equality covers only constructor fields, so copies differing in isSelected are unequal, while
 * attributeGroupNames is ignored.
 */
data class DetailedApprovalModel(
    override val id: String,
    val title: String,
    val description: String?,
    val initiatorLogin: String?,
    val initiator: UserResponse?,
    val deadline: String?,
    val created: String,
    val systemName: String?,
    val actions: List<ApprovalActionModel>,
    val attributeGroups: List<FormEntityAttributeGroupModel>,
    val badges: List<String>,
    val isSelected: Boolean,
) : Identifiable {
    /**
     * Computed once when constructed, one entry per group in the same order.
     */
    val attributeGroupNames: List<String?> = attributeGroups.map { attributeGroup -> attributeGroup.label }

    /** The status badge that the details show: the approval's first badge. */
    val badge: BadgeModel? get() = badges.firstOrNull()?.let { BadgeModel(label = it) }
}
