package app.servicedesk2

import kotlinx.serialization.Serializable

/**
 * [ServiceDeskEntityLink] - Ссылка на созданное обращение.
 *
 * @property linkText Наименование ссылки.
 * @property url Ссылка на созданное обращение.
 */
@Serializable
public data class ServiceDeskEntityLink(
    public val linkText: String? = null,
    public val url: String? = null
)
