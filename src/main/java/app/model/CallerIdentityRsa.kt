package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the serialized type name, so renaming this class leaves encoded data unchanged.
 */
@Serializable
@SerialName("definitions.api.callerid.CallerIdentityRsa")
data class CallerIdentityRsa(
    val modulus: String,
    val publicExponent: String,
    // The app never uses it (the server signs, /pir/sign), so a config without it is read as well.
    val privateExponent: String = "",
)
