package app.servicedesk2

import kotlinx.serialization.Serializable

/**
 * Данная модель описывает тип заявки.
 * */
@Serializable
data class ServiceDeskApplicationType (

/**
 * Идентификатор типа заявки.
 * */
    val id: ServiceDeskApplicationTypeId,

    /**
     * Наименование типа заявки.
     * */
    val label: String? = null,
)
