/*
 * Serializable caller-ID settings; every field defaults to null, so missing keys still decode.
 */
package definitions.api.configuration

import kotlinx.serialization.Serializable

@Serializable
data class CallerIdConfiguration(
    val serviceDescription: String? = null,
    val userTierTokenBase64: String? = null,
    val liveCallerIdBaseUrl: String? = null,
)
