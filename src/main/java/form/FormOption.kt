package form

import kotlinx.serialization.Serializable

/**
 * Вариант выбора.
 *
 * Selectable option.
 *
 * @property id уникальный идентификатор варианта / unique option identifier
 * @property title текстовое значение варианта / text value of the option
 * @property image изображение варианта / option image
 * @property subtitle дополнительное описание варианта / additional option description
 */
@Serializable
public data class FormOption internal constructor(
    public val id: String,
    public val title: String,
    public val image: String? = null,
    public val subtitle: String? = null,
)
