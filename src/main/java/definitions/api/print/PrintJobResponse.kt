package definitions.api.print

import kotlinx.serialization.Serializable

/** One entry of GET /print/jobs. */
@Serializable
data class PrintJobResponse(
    val id: String,
    val name: String? = null,
)
