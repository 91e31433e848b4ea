/*
 * Request body pairing a blinded value string with the database id it targets.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.callerid.CallerIdentityBlindSignRequest")
data class CallerIdentityBlindSignRequest(
    val blinded: String,
    val databaseId: String
)
