/*
 * Pairs a required id with a required label. The seen constructor aborts through
 * throwMissingFieldException unless bits 1 and 2 are both set.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package jalnefen

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class SmartEntityGroup(val id: String, val label: String) {
    // Used by the serializer; both fields are required.
    constructor(seen: Int, id: String?, label: String?) : this(
        kotlin.run {
            // For example, seen = 2 means only label arrived, and 2 != 3 throws.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, SmartEntityGroup.serializer().descriptor)
            }
            id!!
        },
        label!!
    )

    companion object {
    }
}
