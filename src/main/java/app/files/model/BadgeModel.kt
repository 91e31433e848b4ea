/*
 * Describes a serializable badge with a label, optional icon and theme colors, identified by a key
 * built from its own content.
 */
package app.files.model

import app.forms.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * sharedIcon is skipped in serialization and is null after decoding; the default id joins the
 * label with the light shades of both colors, so label New with no colors gives New@null@null.
 */
@Serializable
@SerialName("definitions.domain.BadgeModel")
data class BadgeModel(
    val icon: String? = null,
    @Transient val sharedIcon: Any? = null,
    val label: String,
    val color: ThemeColor? = null,
    val textColor: ThemeColor? = null,
    override val id: String = "$label@${color?.light?.toHexString()}@${textColor?.light?.toHexString()}"
) : Identifiable
