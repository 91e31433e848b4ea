/*
 * Describes one description row: an optional title and text, two images, a link and a tint for the
 * left image.
 */
package veltalix.models

import app.files.model.SharedColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.color.SharedColorSerializer

/**
 * Every field defaults to null, so input may omit any of them.
 */
@Serializable
@SerialName("viewmodels.veltaLix.models.SmartEntityDescriptionModel")
data class SmartEntityDescriptionModel(
    val title: String? = null,
    val description: String? = null,
    val leftTitleImage: String? = null,
    val rightImage: String? = null,
    val link: String? = null,
    @Serializable(with = SharedColorSerializer::class)
    val leftTitleImageColor: SharedColor? = null,
)
