package app.chat

import app.files.model.FileItem
import kotlinx.coroutines.flow.update
import viewmodels.messaging.ChatViewModel

/** The files picked in the add-files sheet join the chat's message. */
class BackgroundType(private val viewModel: ChatViewModel, kind: Int) : (Any?) -> Any? {

    override fun invoke(files: Any?): Any? {
        viewModel.attachments.update { it + (files as? List<*>).orEmpty().filterIsInstance<FileItem>() }
        return Unit
    }
}
