/*
 * Describes one action offered on an approval as a serializable value in which only id is required
 * and every other property defaults to null. ApprovalActionSerializer reads the companion's
 * lazySerializers at positions 2 and 6, the two enum-typed elements.
 */
package approval

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
@StabilityInferred(parameters = 1)
data class ApprovalAction(
    val id: String,
    val name: String? = null,
    val actionType: ApprovalActionType? = null,
    val defaultComment: String? = null,
    val isCommentRequired: Boolean? = null,
    val sendButtonName: String? = null,
    val style: ApprovalStyle? = null,
) {
    /**
     * Each entry is built on first access, and PUBLICATION mode lets concurrent first readers race
     * while one result is kept.
     */
    companion object {
        // Serializers indexed by element position; only the enum-typed elements need one here.
        val lazySerializers: Array<Lazy<KSerializer<*>>?> =
            arrayOf(
                null,
                null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { ApprovalActionType.serializer() },
                null,
                null,
                null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { ApprovalStyle.serializer() },
            )
    }
}
