@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * [ServiceDeskApplicationTaskWorklogItem] - запись журнала работ
 * по заявке.
 * */
@Serializable
data class ServiceDeskApplicationTaskWorklogItem(

    // Идентификатор записи.
    @SerialName("Id")
    val id: String? = null,
    // Направление.
    @SerialName("Direction")
    val direction: TextDirection? = null,
    // Логин автора.
    @SerialName("AuthorLogin")
    val authorLogin: String? = null,
    // Имя автора.
    @SerialName("AuthorName")
    val authorName: String? = null,
    // Ссылка на изображение автора.
    @SerialName("AuthorImageUrl")
    val authorImageUrl: String? = null,
    // Описание автора.
    @SerialName("AuthorDescription")
    val authorDescription: String? = null,
    // Заголовок.
    @SerialName("Title")
    val title: String? = null,
    // Описание.
    @SerialName("Description")
    val description: String? = null,
    // Дата время создания.
    @SerialName("TimeCreated")
    val timeCreated: Instant? = null,
    // Прикреплённые файлы.
    @SerialName("Attachments")
    val attachments: ServiceDeskAttachment? = null,
)
