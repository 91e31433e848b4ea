/*
 * Starts a user lookup by login and hands the result to an ItemResultUpdater. The updater writes
 * the name, description, avatar, absence, birthday and loading flags into the Compose states
 * passed in here. Because it is a function of ServiceLocator, it can run wherever a locator is
 * available.
 */
package controls.mts.user

import androidx.compose.runtime.MutableState
import app.ui.ContactRepository
import definitions.api.directory.UserResponse
import app.usercard.UserAbsenceModel
import app.usercard.UserBirthdayModel
import unnamed.ServiceLocator

internal class ItemActionHandler(
    private val login: String,
    private val name: String? = null,
    private val nameState: MutableState<String?>,
    private val nameFormat: NameFormat,
    private val description: String?,
    private val descriptionState: MutableState<String?>,
    private val descriptionProvider: ((UserResponse) -> String?)?,
    private val avatarUrl: String? = null,
    private val avatarUrlState: MutableState<String?>,
    private val absenceState: MutableState<UserAbsenceModel?>,
    private val birthdayState: MutableState<UserBirthdayModel?>,
    private val loadingState: MutableState<Boolean>,
    private val avatarLoadingState: MutableState<Boolean>,
    private val onUserLoaded: ((DisplayModel<UserResponse, UserModel>) -> Unit)?): (ServiceLocator) -> String {

    override fun invoke(serviceLocator: ServiceLocator): String {
        (serviceLocator.contactRepository() as ContactRepository).loadUserByLogin(login, ItemResultUpdater(login, name, nameState, nameFormat, description, descriptionState, descriptionProvider, avatarUrl, avatarUrlState, serviceLocator, absenceState, birthdayState, loadingState, avatarLoadingState, onUserLoaded))

        return login
    }
}
