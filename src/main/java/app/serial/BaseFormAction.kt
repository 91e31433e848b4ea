/*
 * Holds one form action as a serializable record; id, name and tapUrl are required, while every
 * other field defaults to null, so input without them still decodes.
 */
package app.serial

import app.files.model.SharedColor

import serializers.color.SharedColorSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name, not the Kotlin class name, identifies this type in serialized form; the
 * three color fields go through SharedColorSerializer.
 */
@Serializable
@SerialName("definitions.api.base.BaseFormAction")
data class BaseFormAction(
    val id: String,
    val name: String,
    val tapUrl: String,
    val isSimple: Boolean? = null,
    val isDialog: Boolean? = null,
    val image: String? = null,
    @Serializable(SharedColorSerializer::class) val imageColor: SharedColor? = null,
    @Serializable(SharedColorSerializer::class) val color: SharedColor? = null,
    @Serializable(SharedColorSerializer::class) val textColor: SharedColor? = null,
    val afterSubmitMessage: String? = null,
)
