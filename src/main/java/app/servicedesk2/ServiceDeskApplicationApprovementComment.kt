package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * [ServiceDeskApplicationApprovementComment] - модель комментария
 * согласования.
 * */
@Serializable
data class ServiceDeskApplicationApprovementComment(

    // Заголовок
    @SerialName("title")
    val title: String? = null,
    // Текст
    @SerialName("text")
    val text: String? = null,
)
