package approval

import kotlinx.serialization.Serializable

/** Look of an approval action's button. */
@Serializable
enum class ApprovalStyle {
    Default,
    Positive,
    Negative,
}
