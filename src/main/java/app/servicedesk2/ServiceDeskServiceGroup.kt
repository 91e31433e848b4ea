package app.servicedesk2

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * [ServiceDeskServiceGroup] - Группа услуг в рамках категории.
 *
 * @property id Идентификатор группы услуг.
 * @property name Наименование группы услуг.
 * @property services Услуги в группе.
 */
@Serializable
public data class ServiceDeskServiceGroup(
    public val id: String,
    public val name: String,
    public val services: List<JsonElement>
)
