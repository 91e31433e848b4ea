/*
 * Receives a loaded user and copies its fields into the Compose states, then clears both loading
 * flags and passes a display model to the optional callback. Name, description and avatar are
 * written only when no fixed value was supplied for them. A response whose login differs from the
 * expected one is ignored, so every state and flag stays as it was.
 */
package controls.mts.user

import absence.toAbsenceModel
import androidx.compose.runtime.MutableState
import birthday.toBirthdayModel
import definitions.api.directory.UserResponse
import mapper.toDisplayModel
import app.usercard.UserAbsenceModel
import app.usercard.UserBirthdayModel
import unnamed.ServiceLocator

internal class ItemResultUpdater(
    private val login: String,
    private val name: String?,
    private val nameState: MutableState<String?>,
    private val nameFormat: NameFormat,
    private val description: String?,
    private val descriptionState: MutableState<String?>,
    private val descriptionProvider: ((UserResponse) -> String?)?,
    private val avatarUrl: String?,
    private val avatarUrlState: MutableState<String?>,
    private val serviceLocator: ServiceLocator,
    private val absenceState: MutableState<UserAbsenceModel?>,
    private val birthdayState: MutableState<UserBirthdayModel?>,
    private val loadingState: MutableState<Boolean>,
    private val avatarLoadingState: MutableState<Boolean>,
    private val onUserLoaded: ((DisplayModel<UserResponse, UserModel>) -> Unit)?): (UserResponse) -> Unit {

    override fun invoke(user: UserResponse) {
        // Results for another login are dropped, so the loading flags keep their current value
        // until a matching user arrives.
        if (user.login == login) {
            if (name == null) {
                val displayName = user.firstName
                val displayLastName = user.lastName

                // A blank or null result falls back to login. With FirstNameAndLastName and both names null, " " is
                // blank, so login is shown.
                nameState.value = when(nameFormat) {
                    NameFormat.FirstName -> displayName
                    NameFormat.FirstNameAndLastName -> "${displayName.orEmpty()} ${displayLastName.orEmpty()}"
                    NameFormat.LastNameAndFirstName -> "${displayLastName.orEmpty()} ${displayName.orEmpty()}"
                    NameFormat.FullName -> user.fullName
                }?.ifBlank { null } ?: login
            }

            // The provider's result comes first, then the job title, then an empty string. A
            // provider returning null for a user without a job therefore gives "".
            if (description == null) {
                descriptionState.value = descriptionProvider?.invoke(user) ?: user.job ?: ""
            }

            // A supplied avatarUrl is kept; the image URL is built from the response only when
            // none was given.
            if (avatarUrl == null) {
                avatarUrlState.value = serviceLocator.components.api.buildImageUrl(user.imageUrl)
            }

            // Absence and birthday are overwritten on every matching response and become null when
            // the response lacks them.
            absenceState.value = user.absence?.toAbsenceModel()
            birthdayState.value = user.birthday?.toBirthdayModel()

            // Both flags clear together, after all the states above are set, so the content
            // already has its data when loading ends.
            loadingState.value = false
            avatarLoadingState.value = false

            onUserLoaded?.invoke(user.toDisplayModel(serviceLocator))
        }
    }
}
