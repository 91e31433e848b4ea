package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Результат поиска.
 *
 * @param id Идентификатор.
 * @param name Наименование.
 * */
@Serializable
data class ServiceDeskSearchEntity(
    @SerialName("id")
    val id: String,
    @SerialName("name")
    val name: String,
    @SerialName("tapUrl")
    val tapUrl: String
)
