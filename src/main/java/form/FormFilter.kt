package form

import kotlinx.serialization.Serializable

/**
 * Фильтр формы.
 *
 * Form filter.
 *
 * @property id уникальный идентификатор фильтра / unique filter identifier
 * @property label заголовок фильтра / filter title
 * @property subtitle вспомогательный текст фильтра / filter subtitle text
 * @property propertyValues значения свойства / property values
 * @property defaultValueId идентификатор по умолчанию / default value identifier
 * @property defaultBooleanValue значение по умолчанию для boolean-фильтра / default value for boolean filter
 * @property fetchUrl URL для загрузки значений фильтра / URL to fetch filter values
 * @property searchable признак поиска по фильтру / whether the filter is searchable
 * @property filterType тип фильтрации / type of filtering
 * @property filterStyle визуальный стиль фильтра / visual filter style
 * @property tooltip подсказка / tooltip
 * @property placeholder текст-подсказка для поля ввода / input placeholder text
 * @property group группа фильтра / filter group identifier
 * @property exclusiveWith список идентификаторов фильтров, с которыми выбор взаимоисключающий / ids of filters with which selection is mutually exclusive
 * @property displayIn список мест в UI, в которых отображается фильтр / list of UI locations where this filter is shown
 * @property chipLabelSource источник текста для чипа фильтра / source of the filter chip label text
 */
@Serializable
public data class FormFilter internal constructor(
    public val id: String,
    public val label: String,
    public val subtitle: String? = null,
    public val propertyValues: List<FormOption>? = null,
    public val defaultValueId: String? = null,
    public val defaultBooleanValue: Boolean? = null,
    public val fetchUrl: String? = null,
    public val searchable: Boolean? = null,
    public val filterType: FilterType? = null,
    public val filterStyle: FilterStyle? = null,
    public val tooltip: String? = null,
    public val placeholder: String? = null,
    public val group: String? = null,
    public val exclusiveWith: List<String>? = null,
    public val displayIn: List<String>? = null,
    public val chipLabelSource: ChipLabelSource? = null,
) {
}
