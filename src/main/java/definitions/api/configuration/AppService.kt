/*
 * Holds one service entry decoded by kotlinx.serialization, keeping separate icon colors for light
 * and dark themes.
 */
package definitions.api.configuration

import app.files.model.SharedColor
import kotlinx.serialization.Serializable

/**
 * Only id is required; any other absent field decodes as null.
 */
@Serializable
data class AppService(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val icon: String? = null,
    val iconLightColor: SharedColor? = null,
    val iconDarkColor: SharedColor? = null,
    val weight: Float? = null,
    val tapUrl: String? = null,
    val appFeature: String? = null
)
