/*
 * Models a product summary with a required id and three optional strings. Its secondary
 * constructor builds an instance from decoded values plus a bitmask of which properties were read,
 * and fails when the id bit is clear.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package observability2

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
@StabilityInferred(parameters = 1)
data class ObservabilityProductSummaryResponse(
    val id: String,
    val text: String? = null,
    val title: String? = null,
    val info: String? = null,
) {
    /** Decoding constructor; each bit of [seen] marks a property that was read. */
    constructor(seen: Int, id: String?, text: String?, title: String?, info: String?) : this(
        kotlin.run {
            // Bit 1 stands for id: seen = 6 (text and title read) throws here, while seen = 7
            // passes, and any optional property whose bit is clear becomes null even if a value
            // was passed.
            if (1 != (seen and 1)) {
                throwMissingFieldException(
                    seen,
                    1,
                    ObservabilityProductSummaryResponse.serializer().descriptor
                )
            }
            id as String
        },
        if ((seen and 2) == 0) null else text,
        if ((seen and 4) == 0) null else title,
        if ((seen and 8) == 0) null else info,
    )

    companion object
}
