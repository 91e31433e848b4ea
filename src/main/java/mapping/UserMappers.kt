@file:OptIn(kotlin.time.ExperimentalTime::class)

package mapping

import app.ui.actions.UserRowViewModel
import app.usercard.UserAbsenceModel
import app.usercard.UserBirthdayModel
import dates.DateFormatting
import definitions.api.directory.UserAbsenceResponse
import definitions.api.directory.UserBirthdayResponse
import definitions.api.directory.UserResponse
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * The directory's user as a row of a user list. Missing texts become "", and a missing full name is
 * built from the name parts (UserRowViewModel's default).
 */
fun UserResponse.toRowModel(): UserRowViewModel = UserRowViewModel(
    login = login,
    email = email,
    phone = phone.orEmpty(),
    job = job.orEmpty(),
    firstName = firstName.orEmpty(),
    lastName = lastName.orEmpty(),
    middleName = middleName.orEmpty(),
    fullName = fullName ?: "${lastName.orEmpty()} ${firstName.orEmpty()} ${middleName.orEmpty()}",
    imageUrl = imageUrl.orEmpty(),
    absence = absence?.toModel(),
    birthday = birthday?.toModel(),
    nextBirthday = nextBirthday?.toModel(),
)

// "03.12.2025 – 10.12.2025" in the device's time zone; one missing end leaves just the other date.
internal fun UserAbsenceResponse.toModel(): UserAbsenceModel = UserAbsenceModel(
    dateRangeText = listOfNotNull(from, to).joinToString(" – ") {
        DateFormatting.formatDate(it.toLocalDateTime(TimeZone.currentSystemDefault()))
    },
    isActive = isActive == true,
    badgeLabel = badge.orEmpty(),
    badgeColor = badgeColor,
    icon = icon,
    type = type,
)

private fun UserBirthdayResponse.toModel(): UserBirthdayModel = UserBirthdayModel(
    birthday = birthday?.toLocalDateTime(TimeZone.currentSystemDefault())?.date,
    icon = icon,
    badgeColor = badgeColor,
    textColor = textColor,
    label = label,
)
