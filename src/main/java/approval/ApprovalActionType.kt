package approval

import kotlinx.serialization.Serializable

/** How an approval action is offered: as a plain button, on its own, or with sub actions to pick. */
@Serializable
enum class ApprovalActionType {
    Simple,
    STANDALONE,
    WITH_SUB_ACTIONS,
}
