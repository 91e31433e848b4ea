package app.servicedesk2

import kotlinx.serialization.Serializable

/**
 * [ServiceDeskAlarmNews] - Срочная новость.
 *
 * @property id Идентификатор события.
 * @property excerpt Сообщение.
 */
@Serializable
public data class ServiceDeskAlarmNews(public val id: String, public val excerpt: String)
