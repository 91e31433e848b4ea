/*
 * Describes one approval stage of a smart change for kotlinx.serialization. Only id is required.
 * Every other property defaults to null, and groups holds the nested stage group responses.
 */
package jalnefen

import app.files.model.SharedColor
import kotlinx.serialization.Serializable
import serializers.color.SharedColorSerializer

@Serializable
data class SmartChangeApprovalStageResponse(
    val id: String,
    val title: String? = null,
    @Serializable(with = SharedColorSerializer::class)
    val titleImageColor: SharedColor? = null,
    val titleImage: String? = null,
    val shortDescription: String? = null,
    val isCompleted: Boolean? = null,
    val isExpanded: Boolean? = null,
    val groups: List<SmartChangeStageGroupResponse>? = null
)
