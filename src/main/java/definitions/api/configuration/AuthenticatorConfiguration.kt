/*
 * Serializable authenticator settings; both fields default to null when absent from input.
 */
package definitions.api.configuration

import kotlinx.serialization.Serializable

@Serializable
data class AuthenticatorConfiguration(
    val serviceDescription: String? = null,
    val url: String? = null,
)
