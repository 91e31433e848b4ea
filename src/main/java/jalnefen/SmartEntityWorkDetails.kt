/*
 * Serializable work-details data; every field, including enabled, defaults to null when absent.
 */
package jalnefen

@kotlinx.serialization.Serializable 
data class SmartEntityWorkDetails(
    val enabled: Boolean? = null,
    val workLog: List<SmartEntityWorkLog>? = null,
    val addWorklogFormUrl: String? = null
)
