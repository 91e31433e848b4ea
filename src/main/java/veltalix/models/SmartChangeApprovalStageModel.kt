package veltalix.models

import app.files.model.SharedColor
import app.forms.Identifiable

/**
 * Only id and the two flags are required. Under equals, null groups differs from an empty list.
 */
data class SmartChangeApprovalStageModel(
    override val id: String,
    val title: String?,
    val titleImage: String?,
    val shortDescription: String?,
    val isCompleted: Boolean,
    val isExpanded: Boolean,
    val groups: List<SmartChangeStageGroupModel>?,
    val titleImageColor: SharedColor?
): Identifiable {
    /** Whether the stage's card opens unfolded (the list's name for [isExpanded]). */
    val expanded: Boolean get() = isExpanded
}
