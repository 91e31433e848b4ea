package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is required, including the nested rsa object (but its privateExponent), so partial configs fail.
 */
@Serializable
@SerialName("definitions.api.callerid.CallerIdentityConfig")
data class CallerIdentityConfig(
    val id: String,
    val bucketsCount: Int,
    val polyModulusDegree: Int,
    val plainModulusBatchingBits: Int,
    val rsa: CallerIdentityRsa
)
