/*
 * Runs as a suspend block that receives the ServiceLocator. Kind 0 loads the primary info, kind 1
 * loads the whole card and fills the states derived from it, and any other kind loads the
 * secondary info, each keyed by viewModel.userId.
 */
package app.coroutines

import unnamed.ServiceLocator
import app.mappers.toNodeModel
import app.sorting.UserBottomSheetDataMapper
import viewmodels.userCard.UserCardViewModel

// Loads parts of the user card into the view model's state flows.
class LoadStateLambda(
    private val viewModel: UserCardViewModel,
    private val kind: Int
) : suspend (ServiceLocator) -> Unit {
    override suspend fun invoke(services: ServiceLocator) {
        when (kind) {

            0 -> {
                viewModel.primaryInfoState.value =
                    services.userRepository().loadPrimaryInfo(viewModel.userId)
            }

            1 -> {
                val contactState = viewModel.contactState
                contactState.value =
                    services.userRepository().loadUserCard(viewModel.userId).toNodeModel(services)
                // Reads contactState.value back after the assignment above, so the avatar URL
                // always comes from the card just loaded; the avatarPath passed may be null.
                viewModel.contactStateHolder.value =
                    services.api().urlResolver.resolveUrl(contactState.value?.info?.avatarPath)
                val user = contactState.value
                // Puts the related users plus the user into one list, sorted by
                // UserBottomSheetDataMapper(10), or an empty list when the card is null.
                viewModel.actionsState.value =
                    user?.let { (it.relatedUsers + it).sortedWith(UserBottomSheetDataMapper(10)) } ?: emptyList()
                // These are launched only after the card states are set. Per RefreshLambda, they
                // run UserCardTask, the secondary and primary info loads, and ViewModelTask.
                viewModel.launchIo(RefreshLambda(viewModel, 3))
                viewModel.launchIo(RefreshLambda(viewModel, 2))
                viewModel.launchIo(RefreshLambda(viewModel, 0))
                viewModel.launchIo(RefreshLambda(viewModel, 1))
            }

            else -> {
                viewModel.secondaryInfoState.value =
                    services.userRepository().loadSecondaryInfo(viewModel.userId)
            }
        }
    }
}
