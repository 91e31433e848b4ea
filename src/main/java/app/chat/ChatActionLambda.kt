/*
 * Runs one chat action chosen by caseIndex, with a ServiceLocator as the receiver. The actions
 * are: tracking the hub's connection state, sending a fixed or a typed message, loading more
 * messages, loading chat info, and checking the send status before a send. Other code builds
 * instances with a fixed index. The default branch builds case 5 itself and runs it through
 * runLoadingFlow with the sending state.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.chat

import app.ui.AccountRepository
import app.ui.ConnectionHandle
import messaging2.MessageChangeType
import messaging.network.ResultStatus
import unnamed.ServiceLocator
import app.forms.ListQuery
import app.forms.ListSource
import viewmodels.messaging.ChatViewModel
import kotlinx.coroutines.flow.collectLatest

internal class ChatActionLambda(
	private val viewModel: ChatViewModel,
	private val caseIndex: Int,
) : suspend (ServiceLocator) -> Unit {
	/**
	 * The continuation argument is dropped; only viewModel and caseIndex are kept.
	 */
	constructor(viewModel: ChatViewModel, continuation: Any?, caseIndex: Int) : this(viewModel, caseIndex)

	override suspend operator fun invoke(receiver: ServiceLocator) {
		when (caseIndex) {
			0 -> {
				// Слушаем состояние подключения SignalR; поток состояния никогда не завершается
				val signalR = (receiver.messaging as AccountRepository).hub!!
				// busy is true only while the state equals CONNECTING; collectLatest drops the
				// handling of a state once a newer one arrives.
				signalR.connectionState.collectLatest { viewModel.busy.value = it == MessageChangeType.CONNECTING }
				// Reached only if the connection-state flow completes.
				throw IllegalStateException("SharedFlow never completes, this call should never return.")
			}

			1 -> {
				viewModel.sendMessage(
					receiver,
					"Отмена",
				)
			}

			2 -> {
				// Загрузка сообщений вниз от последнего известного сообщения
				val request =
					ListQuery(ListSource.Down)

				// chat-id comes first, then anchor-date is appended, so the request carries both.
				request.headers = emptyList<Pair<String, Any?>>() +
					Pair("chat-id", viewModel.chatId)

				// Дата последнего сообщения служит якорем (anchor-date)
				val items = viewModel.itemsState.value
				// With no items loaded, the anchor is null; for example, an empty list sends
				// anchor-date null and passes 0 below.
				val lastDate = items.lastOrNull()
					?.date

				request.headers =
					(request.headers ?: emptyList()) + Pair("anchor-date", lastDate)

				// Passes the number of items already held.
				request.update(
					viewModel.itemsState.value.size,
				)

				viewModel.fetchFilters(
					receiver,
					request,
				)
			}

			3 -> {
				// Cases 3 and 4 do the same thing.
				viewModel.loadChatInfo(receiver)
			}

			4 -> {
				viewModel.loadChatInfo(receiver)
			}

			5 -> {
				// Case 5 sends the current searchQueryState2 text.
				val message = viewModel.searchQueryState2.value

				viewModel.sendMessage(
					receiver,
					message,
				)
			}

			else -> {
				// Only Ok starts a send and only WaitingBot shows a notice; any other status does
				// nothing.
				val status = viewModel.computeSendStatus(false)
				when (status) {
					SendStatus.Ok -> {
						viewModel.runLoadingFlow(
							viewModel.sending,
							ChatActionLambda(viewModel, 5),
						)
					}

					SendStatus.WaitingBot -> {
						(receiver.dialog as ConnectionHandle).showMessage(
							"Чтобы отправить сообщение,\nдождитесь ответа бота",
							ResultStatus.Info,
						)
					}

					else -> {}
				}
			}
		}
	}
}
