/*
 * Acts as one function object whose behaviour is chosen by kind, with value as its fixed argument.
 * Kinds 0 to 2 read chats, messages or search rows from the database queries passed in, kinds 3
 * and 4 combine value with the input, and any other kind sets semantics on a Compose receiver. The
 * input must match the type that kind casts to, or the cast throws.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import app.chat.ChatModel
import messaging2.ChatMetadata
import chatdata.ChatParams
import app.db.queries.MessageQueries
import app.db.queries.MessageSearchQueries
import app.domain.model.PreferencesHolder

class RecordMapper(val value: String, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val message = p1 as MessageQueries
                val chat = message.getChatById(value).executeAsOneOrNull()
                if (chat != null) {
                    // Unreadable metadata is treated as empty
                    val metadata = chat.metadata?.let { description ->
                        try {
                            // The decoded metadata's properties become the chat params. Null
                            // metadata or a decode failure gives an empty map.
                            PreferencesHolder.json.decodeFromString(ChatMetadata.serializer(), description)
                        } catch (e: Throwable) {
                            null
                        }
                    }
                    ChatModel(
                        id = chat.id,
                        params = ChatParams(metadata?.properties ?: emptyMap())
                    )
                } else {
                    // When no chat row exists, a model is still returned, carrying only the
                    // requested id.
                    ChatModel(
                        id = value
                    )
                }
            }
            1 -> {
                val message = p1 as MessageQueries
                // executeAsOne requires exactly one row and throws on none or on several.
                message.getMessageByChatId(value).executeAsOne()
            }
            2 -> {
                val message = p1 as MessageSearchQueries
                // Null means no search row matched. The value is printed before it is returned
                // either way.
                val type = message.selectFromMessageSearchAll(value).executeAsOneOrNull()
                println("Json input at db access: $type")
                type
            }
            3 -> {
                val text = p1 as String
                if (qm.q_2.D0(text)) {
                    // When the check on text passes, the longer string is returned, and text wins
                    // ties: text "abc" with value "ab" gives "abc".
                    if (text.length >= value.length) text else value
                } else {
                    ik.c_2.f(value, text)
                }
            }
            4 -> qm.q_2.W0(value, p1 as yj.h_2)
            else -> {
                // Every kind outside 0 to 4 ends up here, and the result is Unit.
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = value
                // Used for UI testing
                receiver.testTag = value
                Unit
            }
        }
    }
}
