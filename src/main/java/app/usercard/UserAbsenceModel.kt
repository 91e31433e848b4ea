/*
 * Describes a user's absence for the user card, with a date-range text, active flag, badge and
 * icon.
 */
package app.usercard

import app.files.model.SharedColor
import definitions.api.directory.ItemType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.color.SharedColorSerializer

/**
 * Only type lacks a default, so callers must always pass it; the serial name, not the package
 * path, identifies this class.
 */
@Serializable
@SerialName("viewmodels.userCard.models.UserAbsenceModel")
data class UserAbsenceModel(
    val dateRangeText: String = "",
    val isActive: Boolean = false,
    val badgeLabel: String = "",
    @Serializable(with = SharedColorSerializer::class)
    val badgeColor: SharedColor? = null,
    val icon: String? = null,
    val type: ItemType?
)
