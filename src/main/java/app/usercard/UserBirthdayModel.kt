/*
 * Carries a user's birthday for the user card: the date, an icon, a label, and badge and text
 * colours.
 */
package app.usercard

import app.files.model.SharedColor
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.color.SharedColorSerializer

/**
 * Every property defaults to null, so a missing field yields no value; both colours use
 * SharedColorSerializer instead of default encoding.
 */
@Serializable
@SerialName("viewmodels.userCard.models.UserBirthdayModel")
data class UserBirthdayModel(
    val birthday: LocalDate? = null,
    val icon: String? = null,
    @Serializable(with = SharedColorSerializer::class)
    val badgeColor: SharedColor? = null,
    @Serializable(with = SharedColorSerializer::class)
    val textColor: SharedColor? = null,
    val label: String? = null
)
