package enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The look of an approval action's row: plain, or highlighted (a refusal). */
@Serializable
@SerialName("definitions.api.approvals.data.ApprovalActionStyle")
enum class ApprovalActionStyle {
    @SerialName("default") NORMAL,
    @SerialName("negative") HIGHLIGHTED;

    /** The same looks under the names that the API's models give them. */
    companion object {
        @JvmField val Default = NORMAL
        @JvmField val Negative = HIGHLIGHTED
    }
}
