package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * [ServiceDeskApplicationApprovement] - информация по согласованию
 * заявки.
 * */
@Serializable
data class ServiceDeskApplicationApprovement(

    // Статус
    @SerialName("state")
    val status: ServiceDeskApplicationTaskStatus? = null,
    // Логин
    @SerialName("login")
    val login: String? = null,
    // Имя
    @SerialName("name")
    val name: String? = null,
    // Описание
    @SerialName("description")
    val description: String? = null,
    // Комментарии
    @SerialName("comments")
    val comments: List<ServiceDeskApplicationApprovementComment>? = null,
    // Комментарии согласования
    @SerialName("approvementComments")
    val approvementComments: List<ServiceDeskApplicationApprovementComment>? = null,
)
