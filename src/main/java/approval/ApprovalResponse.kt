/*
 * Holds one approval in serializable form: a required id, optional text fields, two kotlin.time
 * Instant timestamps, and lists of actions and attribute groups, all null when absent. The
 * file-level opt-in is needed because kotlin.time.Instant is marked experimental. The companion
 * gives ApprovalResponseSerializer list serializers for elements 7 and 8, built on first use.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package approval

import form.FormEntityAttributeGroup
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlin.time.Instant

@Serializable
@StabilityInferred(parameters = 1)
data class ApprovalResponse(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val initiatorLogin: String? = null,
    val deadline: Instant? = null,
    val created: Instant? = null,
    val systemName: String? = null,
    val actions: List<ApprovalAction>? = null,
    val attributeGroups: List<FormEntityAttributeGroup>? = null,
) {
    companion object {
        // Serializers indexed by element position; only the list elements need one here.
        val lazySerializers: Array<Lazy<KSerializer<*>>?> =
            arrayOf(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ApprovalAction.serializer()) },
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FormEntityAttributeGroup.serializer()) },
            )
    }
}
