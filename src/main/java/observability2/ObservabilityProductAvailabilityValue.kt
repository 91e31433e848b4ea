package observability2

import app.files.model.ThemeColor
import kotlinx.serialization.Serializable

@Serializable
data class ObservabilityProductAvailabilityValue(

    val id: String,
    val value: String? = null,
    val label: String? = null,
    val color: ThemeColor? = null,
    val backgroundColor: ThemeColor? = null,
    val icon: String? = null,
) {
    /**
     * The serialization plugin adds serializer() to this companion, and it returns
     * ObservabilityProductAvailabilityValue.serializer().
     */
    companion object
}
