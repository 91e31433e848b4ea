/*
 * Turns one parameterless callback into one of several view-model actions, picked by actionIndex.
 * The receiver held by FunctionReferenceImpl is cast to the view-model type that the chosen branch
 * expects. Most branches hand the work to launchIo. Several branches first read the current value
 * of a state holder and do nothing when a needed field is null.
 */
package pages.track

import kotlin.jvm.internal.FunctionReferenceImpl
import viewmodels.content.ContentNewsDetailsViewModel
import viewmodels.track.TrackEntityViewModel
import viewmodels.track.TrackViewModel
import viewmodels.userCard.UserCardViewModel
import viewmodels.userSettings.UserSettingsViewModel
import viewmodels.userSettings.UserShareQrViewModel

// Bound reference to a view-model action; actionIndex selects which action runs.
class TrackActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val actionIndex: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    /**
     * State such as track.value or contactFlow.value is read when the callback fires, before
     * launchIo starts, so the launched work uses the values seen at click time.
     */
    override fun invoke() {
        // Each index expects its own receiver type, and the cast throws when the receiver does not
        // match or is null. Indexes 3 and 8 run the same code. Any index other than 0 to 14,
        // negatives included, falls to else and expects a UserSettingsViewModel.
        when (actionIndex) {
            0 -> {
                val viewModel = receiver as TrackEntityViewModel
                // Sharing needs both a loaded track and its shareText; if either is null, the tap
                // does nothing.
                val content = viewModel.track.value?.shareText
                if (content != null) {
                    viewModel.launchIo{ viewModel.runShareLink(content) }
                }
            }

            1 -> {
                val viewModel = receiver as TrackViewModel
                viewModel.launchIo{ viewModel.shareTextAction() }
            }

            2 -> {
                val viewModel = receiver as ContentNewsDetailsViewModel
                viewModel.launchIo{ viewModel.onActionClick() }
            }

            3 -> {
                val viewModel = receiver as UserCardViewModel
                // Messaging needs a contact state and a user inside it; without both, the tap does
                // nothing.
                val contactScreenState = viewModel.contactFlow.value
                if (contactScreenState != null) {
                    val user = contactScreenState.user
                    if (user != null) {
                        viewModel.launchIo{ viewModel.onMessageClick(user) }
                    }
                }
            }

            4 -> {
                val viewModel = receiver as UserCardViewModel
                viewModel.launchIo{ viewModel.onFollowClick() }
            }

            5 -> {
                val viewModel = receiver as UserCardViewModel
                viewModel.launchIo{ viewModel.onCallClick() }
            }

            6 -> {
                val viewModel = receiver as UserCardViewModel
                val contactScreenState = viewModel.contactFlow.value
                if (contactScreenState != null) {
                    // Emits the current contact state into dataUpdateFlow from inside launchIo.
                    // Nothing is emitted while contactFlow holds null.
                    viewModel.launchIo{ viewModel.dataUpdateFlow.emit(contactScreenState) }
                }
            }

            7 -> {
                val viewModel = receiver as UserCardViewModel
                viewModel.launchIo{ viewModel.onMenuClick() }
            }

            8 -> {
                val viewModel = receiver as UserCardViewModel
                val contactScreenState = viewModel.contactFlow.value
                if (contactScreenState != null) {
                    val user = contactScreenState.user
                    if (user != null) {
                        viewModel.launchIo{ viewModel.onMessageClick(user) }
                    }
                }
            }

            9 -> {
                val viewModel = receiver as UserCardViewModel
                // The menu opens only when the state, its user, that user's mainAccount and the
                // account id are all non-null. Each missing link stops the chain silently.
                val stateScreenState = viewModel.contactFlow.value
                if (stateScreenState != null) {
                    val user = stateScreenState.user
                    if (user != null) {
                        val mainAccount = user.mainAccount
                        if (mainAccount != null) {
                            val accountId = mainAccount.id
                            if (accountId != null) {
                                viewModel.launchIo{ viewModel.showMenu(accountId) }
                            }
                        }
                    }
                }
            }

            10 -> {
                val viewModel = receiver as UserCardViewModel
                // This is the only branch that does not go through launchIo. It calls
                // UserCardViewModel.showActions directly on the calling thread, with the view
                // model's own actions.
                UserCardViewModel.showActions(viewModel, viewModel.actions)
            }

            11 -> {
                val viewModel = receiver as UserCardViewModel
                val contactScreenState = viewModel.contactFlow.value
                if (contactScreenState != null) {
                    val secretaryInfo = contactScreenState.user
                    if (secretaryInfo != null) {
                        // Passes the user's secretaries together with the user to onCallClick.
                        // This overload differs from the no-argument call in index 5.
                        val tel = secretaryInfo.secretaries
                        if (tel != null) {
                            viewModel.launchIo{ viewModel.onCallClick(tel, secretaryInfo) }
                        }
                    }
                }
            }

            12 -> {
                val viewModel = receiver as UserShareQrViewModel
                // Indexes 12 and 13 differ only in the screen state they emit: a share-link
                // request here, a scan request below.
                viewModel.launchIo{ viewModel.emitState(UserShareQrViewModel.ShareQrScreenState.ShareQrLinkRequest) }
            }

            13 -> {
                val viewModel = receiver as UserShareQrViewModel
                viewModel.launchIo{ viewModel.emitState(UserShareQrViewModel.ShareQrScreenState.ScanQrRequest) }
            }

            14 -> {
                val viewModel = receiver as UserSettingsViewModel
                viewModel.launchIo{ viewModel.openPromotionalSettingsTask() }
            }

            else -> {
                // Any unmatched index ends here, so a wrong index paired with a
                // UserSettingsViewModel opens the language settings without an error.
                val viewModel = receiver as UserSettingsViewModel
                viewModel.launchIo{ viewModel.openProjectLangSettingsTask() }
            }
        }
    }
}
