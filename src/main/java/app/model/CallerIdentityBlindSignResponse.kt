/*
 * Response body whose single string field, blindedSigned, answers a blind-sign request.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.callerid.CallerIdentityBlindSignResponse")
data class CallerIdentityBlindSignResponse(
    val blindedSigned: String
)
