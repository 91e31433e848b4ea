/*
 * Runs a chat entry point chosen by caseIndex and returns what that branch yields: a Boolean for
 * case 7, Unit for case 3. Most branches wrap another action in viewModel.runWithState:
 * ChatActionLambda for cases 0 and 6, this class for case 3, ChatCoroutineAction or
 * MessageActionCoroutine otherwise. The search branch re-invokes this class as case 1, which calls
 * syncChat.
 */
package app.chat

import unnamed.TimeoutDurations
import viewmodels.messaging.ChatViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update

internal class ChatStartLambda(
	private val viewModel: ChatViewModel,
	private val caseIndex: Int,
) : suspend (Any?) -> Any {
	constructor(viewModel: ChatViewModel, continuation: Any?, caseIndex: Int) : this(viewModel, caseIndex)

	override suspend operator fun invoke(receiver: Any?): Any {
		val viewModel = viewModel
		return when (caseIndex) {
			0 -> {
				viewModel.runWithState(
					ChatActionLambda(viewModel, 0)
				)
			}

			1 -> {
				viewModel.syncChat(
				)
			}

			2 -> {
				// Изменения поискового запроса с дебаунсом, без начального значения
				viewModel.searchQuery
					.drop(1)
					.debounce(
						TimeoutDurations.defaultTimeout
					)
					.collectLatest {
						// The query is passed as receiver, but case 1 ignores it.
						ChatStartLambda(
							viewModel,
							1
						)(it)
					}
			}

			3 -> {
				// Отправка: очищаем вложения и текст, затем отправляем
				if (viewModel.computeSendStatus(
						true
					) == SendStatus.Ok
				) {
					viewModel.attachments.update {
						emptyList()
					}
					viewModel.messageText.update { "" }
					viewModel.runLoadingFlow(
						viewModel.sending,
						ChatActionLambda(
							viewModel,
							1,
						),
					)
				}
				Unit
			}

			4 -> {
				viewModel.runWithState(
					ChatStartLambda(
						viewModel,
						3
					)
				)
			}

			5 -> {
				viewModel.runWithState(
					ChatCoroutineAction(viewModel, 0)
				)
			}

			6 -> {
				viewModel.runWithState(
					ChatCoroutineAction(viewModel, 3)
				)
			}

			7 -> {
				val documentId =
					viewModel.draft ?: return false

				viewModel.runWithState(
					MessageActionCoroutine(
						2,
						documentId,
						null,
						viewModel
					)
				)
				true
			}

			else -> viewModel.runWithState(
				ChatActionLambda(
					viewModel,
					6,
				)
			)
		}
	}
}
