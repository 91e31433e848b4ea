/*
 * Serializable notification content where every field is optional and defaults to null, so a
 * payload missing any key still decodes.
 */
package app.push.model

import app.files.model.SharedColor
import kotlinx.serialization.Serializable
import serializers.color.SharedColorSerializer

@Serializable
data class NotificationPayload(
    val id: String? = null,
    val title: String? = null,
    val body: String? = null,
    val actionUrl: String? = null,
    val actionButtonText: String? = null,
    val topic: String? = null,
    val expandable: Boolean? = null,
    val critical: Boolean? = null,
    @Serializable(SharedColorSerializer::class)
    val backgroundColor: SharedColor? = null,
    @Serializable(SharedColorSerializer::class)
    val iconColor:SharedColor?=null,
    val icon:String? = null,
)
