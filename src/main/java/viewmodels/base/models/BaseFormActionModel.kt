/*
 * A serializable form action. The id, name and tap URL are required. The two flags default to
 * false, and the image, its colour and the after-submit message default to null.
 */
package viewmodels.base.models

import app.files.model.SharedColor
import kotlinx.serialization.Serializable
import serializers.color.SharedColorSerializer

@Serializable
data class BaseFormActionModel(
    val id: String,
    val name: String,
    val tapUrl: String,
    val isSimple: Boolean = false,
    val isDialog: Boolean = false,
    val image: String? = null,
    @Serializable(with = SharedColorSerializer::class)
    val imageColor: SharedColor? = null,
    val afterSubmitMessage: String? = null,
)
