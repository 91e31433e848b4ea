/*
 * Holds the required text of a dashboard widget button. Its serializer records whether buttonText
 * arrived, and the secondary constructor fails when it did not.
 */
package dashboard

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = DashboardWidgetButtonSerializer::class)
@StabilityInferred(parameters = 1)
data class DashboardWidgetButton(
    val buttonText: String
) {
    // Used by the serializer: buttonText is required, so a missing bit fails.
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, buttonText: String?) : this(
        kotlin.run {
            // For input without buttonText, seen is 0, so 1 != 0 and decoding throws.
            if (1 != (seen and 1)) {
                // Builds a MissingFieldException that names each field whose bit is in the
                // required mask 1 but missing from seen.
                throwMissingFieldException(seen, 1, DashboardWidgetButtonSerializer.descriptor)
            }
            // This cast is only reached when bit 1 is set, which happens only after
            // decodeStringElement has returned a string.
            buttonText as String
        }
    )
}
