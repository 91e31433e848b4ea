/*
 * Loads the view model's description, passing the locator as scope.
 */
package track.coroutines

import unnamed.ServiceLocator
import viewmodels.track.TrackEntityDescriptionViewModel

class TrackEntityDescriptionCoroutine(private val viewModel: TrackEntityDescriptionViewModel, private val variant: Int) {
    suspend operator fun invoke(receiver: ServiceLocator) {
        // Variant 0 disables autoLoad; any other value enables it.
        viewModel.loadDescription(scope = receiver, autoLoad = (variant != 0))
    }

}
