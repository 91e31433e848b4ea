package app.serialization

import kotlinx.serialization.Serializable

/** Answer to POST /print/jobs: the ids of the jobs that were sent to the printer. */
@Serializable
data class PrintStartResponse(
    val printerName: String? = null,
    val jobIds: List<String> = emptyList(),
)
