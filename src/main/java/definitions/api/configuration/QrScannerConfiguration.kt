/*
 * Serializable QR scanner settings holding an optional BaseEnumType service description.
 */
package definitions.api.configuration

import app.data.response.BaseEnumType
import kotlinx.serialization.Serializable

@Serializable
data class QrScannerConfiguration(
    val serviceDescription: BaseEnumType? = null,
)
