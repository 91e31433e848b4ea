@file:OptIn(kotlin.time.ExperimentalTime::class)

package form

import kotlin.time.Instant
import kotlinx.serialization.Serializable
import app.files.model.ThemeImageUrl
import app.data.response.BaseEnumType
import kotlinx.serialization.builtins.ListSerializer

/**
 * Every property except id defaults to null, so id is the only key that decoding requires.
 */
@Serializable
/**
 * Entity attribute definition.
 */
data class FormEntityAttribute(
    /**
     * ID of the attribute.
     */
    val id: String,
    /**
     * Name of the attribute.
     */
    val name: String? = null,
    /**
     * String value of the attribute.
     */
    val stringValue: String? = null,
    /**
     * Type of [stringValue].
     */
    val stringValueType: SerialBundle? = null,
    /**
     * Maximum lines for the displayed attribute.
     */
    val maxLines: Int? = null,
    /**
     * Date value of the attribute.
     */
    val dateValue: Instant? = null,
    /**
     * Value of the attribute in login format.
     */
    val loginValue: String? = null,
    /**
     * Size of the user view.
     */
    val userViewSize: SerialBundleEntry? = null,
    /**
     * File value of the attribute.
     */
    val fileValue: FormEntityFile? = null,
    /**
     * File values of the attribute.
     */
    val filesValue: List<FormEntityFile>? = null,
    /**
     * Link value of the attribute.
     */
    val linkValue: FormEntityLink? = null,
    /**
     * Lazy value of the attribute.
     */
    val lazyValue: FormEntityLazyAttributeValue? = null,
    /**
     * Divider of the attribute.
     */
    val dividerValue: FormDivider? = null,
    /**
     * Single badge of the attribute.
     */
    val badge: FormEntityAttributeBadge? = null,
    /**
     * List of badges of the attribute.
     */
    val badgeValues: List<FormEntityAttributeBadge>? = null,
    /**
     * Icon URL of the attribute.
     */
    val imageUrl: String? = null,
    /**
     * Icon URL based on the theme.
     */
    val themeImageUrl: ThemeImageUrl? = null,
    /**
     * Properties of the attribute.
     */
    val properties: List<BaseEnumType>? = null,
    /**
     * Internal nested attributes.
     */
    val internalAttributes: List<FormEntityAttribute>? = null,
    /**
     * Attributes nested inside the attribute.
     */
    val attributes: List<FormEntityAttribute>? = null
) {

    /**
     * Entries follow constructor property order: 3 is stringValueType, 7 userViewSize, 9
     * filesValue, 14 badgeValues, 17 properties, 18 internalAttributes, 19 attributes. Reordering
     * or adding properties means shifting this array to match. Each serializer is built on first
     * access. PUBLICATION mode lets concurrent first calls each run the factory, but all callers
     * then see the first stored result.
     */
    companion object {

        /**
         * Lazily created serializers of the properties, by property index.
         */
        val childSerializers = arrayOf(
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { SerialBundle.serializer() },
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { SerialBundleEntry.serializer() },
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FormEntityFile.serializer()) },
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FormEntityAttributeBadge.serializer()) },
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(BaseEnumType.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FormEntityAttribute.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FormEntityAttribute.serializer()) }
        )
    }
}
