/*
 * Runs a ViewModelActionLambda carrying the given state, this view model and the value 2 through
 * runWithServices.
 */
package app.chat

import app.coroutine.ViewModelActionLambda
import viewmodels.messaging.ChatViewModel

@JvmName("aw-setStateCoroutine")
internal suspend fun ChatViewModel.setState(state: ChatMessageModel) {
	runWithServices(
		block = ViewModelActionLambda(state, this, null, 2)
	)
}
