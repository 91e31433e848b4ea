package viewmodels.callerid

import app.aboutapp.ActionsCoroutine
import authenticator.AvatarLoadAction
import app.timing.ViewModelActionContinuation
import kotlinx.coroutines.flow.asStateFlow
import viewmodels.base.BaseViewModel

class CallerIdViewModel : BaseViewModel() {
    val loadingState = createState(false)
    val loading = loadingState.asStateFlow()

    suspend fun refreshCallerId() {
        runWithState(AvatarLoadAction(this, null, 9))
    }

    init {
        launchIo(ViewModelActionContinuation(this, null, 3))
    }

    override suspend fun onStart() {
        // Both suspend calls run in order, so the second action starts only after refreshCallerId
        // has returned.
        refreshCallerId()
        runWithState(ActionsCoroutine(2, 11, null))
    }

    override suspend fun onDestroy() {
        // Destroy repeats the same refresh first.
        refreshCallerId()
        runWithState(ActionsCoroutine(2, 12, null))
    }
}
