package app.servicedesk2

import kotlinx.serialization.Serializable

/**
 * Группа результатов поиска.
 * */
@Serializable
data class ServiceDeskSearchGroup(
    /**
     * Наименование группы.
     * */
    val name: String,
    /**
     * Результаты поиска в группе.
     * */
    val results: List<ServiceDeskSearchEntity>? = null
)
