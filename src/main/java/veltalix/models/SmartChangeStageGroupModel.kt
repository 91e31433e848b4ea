package veltalix.models

/**
 * comments is untyped, and equals compares its elements by their own equals.
 */
data class SmartChangeStageGroupModel(
    val id: String,
    val approvers: List<SmartChangeApproverModel>?,
    val title: String?,
    val comments: List<*>?
)
