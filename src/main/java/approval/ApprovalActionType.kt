package approval

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How an approval action is taken: on its own at once, or on a second page where a comment is
 * written first.
 */
@Serializable
@SerialName("definitions.api.approvals.data.ApprovalActionType")
enum class ApprovalActionType {
    @SerialName("simple") STANDALONE,
    @SerialName("comment") WITH_SUB_ACTIONS;

    companion object {
        /** The plain action, under the name the models give it. */
        @JvmField val Simple = STANDALONE
    }
}
