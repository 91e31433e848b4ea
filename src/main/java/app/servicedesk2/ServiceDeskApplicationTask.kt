package app.servicedesk2

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * [ServiceDeskApplicationTask] - Информация про связанную задачу в ITSM.
 *
 * @property id Идентификатор задачи.
 * @property status Статус.
 * @property name Имя задачи.
 * @property replyComment Комментарий для ответа исполнителю.
 * @property replyButtonText Текст кнопки ответа.
 * @property replyFormUrl Ссылка до формы для ответа.
 * @property resolution Комментарий исполнителя по задаче.
 * @property worklog Таймшит.
 */
@Serializable
public data class ServiceDeskApplicationTask(
    public val id: String? = null,
    public val status: ServiceDeskApplicationTaskStatus? = null,
    public val name: String? = null,
    public val replyComment: String? = null,
    public val replyButtonText: String? = null,
    public val replyFormUrl: String? = null,
    public val resolution: String? = null,
    public val worklog: List<JsonElement>? = null
)
