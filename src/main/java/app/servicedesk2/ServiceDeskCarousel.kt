package app.servicedesk2

import kotlinx.serialization.Serializable

/**
 * [ServiceDeskCarousel] - Информация о карусели.
 *
 * @property active Активный слайд с баннерами.
 */
@Serializable
public data class ServiceDeskCarousel(public val active: Int? = null)
