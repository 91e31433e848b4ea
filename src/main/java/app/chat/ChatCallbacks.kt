/*
 * One function object routes its parameter to one of three chat actions, chosen by the integer
 * fixed at construction; setupChatCallbacks then wraps a message list in a task and launches it.
 */
package app.chat

import kotlinx.coroutines.flow.update
import app.tasks.TaskStepCoroutine
import app.inputfields.TextValidationResult
import viewmodels.messaging.ChatViewModel

public class ChatCallbacks(
    private val vm: ChatViewModel,
    private val kt: Int
) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? = when (kt) {
        0 -> {
            // A parameter of the wrong type throws ClassCastException at this cast, and the same
            // holds for each branch.
            param as List<*>
            setupChatCallbacks(param, vm)
        }

        1 -> {
            param as String
            vm.launchTask(LinkTask(1, param, null, vm))
            Unit
        }

        else -> {
            param as String
            vm.searchInput.update { param }
            TextValidationResult(param, "")
        }
    }
}

@JvmName("aw-setupChatCallbacks")
internal fun setupChatCallbacks(
    message: List<*>,
    vm: ChatViewModel
) {
    vm.launchTask(TaskStepCoroutine(vm, message, null, 6))
}
