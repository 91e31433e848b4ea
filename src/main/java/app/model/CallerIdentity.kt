/*
 * Serializable caller record holding a numeric phone, a name and a label that may be null.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.callerid.CallerIdentity")
data class CallerIdentity(
    val phone: Long,
    val name: String,
    val label: String?
)
