/*
 * Keeps a loading flag and refreshes caller ID on creation, start and destroy; on start and
 * destroy, one further action runs after the refresh returns.
 */
package viewmodels.callerid

import app.aboutapp.ActionsCoroutine
import authenticator.AvatarLoadAction
import kotlinx.coroutines.flow.asStateFlow
import viewmodels.base.BaseViewModel

class CallerIdViewModel : BaseViewModel() {
    val loadingState = createState(false)
    /**
     * Read-only view of loadingState for observers; changes go through loadingState.
     */
    val loading2 = loadingState.asStateFlow()

    suspend fun refreshCallerId() {
        runWithState(block = AvatarLoadAction(this, null, 9))
    }

    init {
        launchIo { refreshCallerId() }
    }

    override suspend fun onStart() {
        refreshCallerId()
        runWithState(block = ActionsCoroutine(2, 11, null))
    }

    override suspend fun onDestroy() {
        refreshCallerId()
        runWithState(block = ActionsCoroutine(2, 12, null))
    }
}
