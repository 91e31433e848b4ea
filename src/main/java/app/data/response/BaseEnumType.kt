package app.data.response

import app.forms.Identifiable
import ids.generateId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Each decoded value gets a fresh random id, unrelated to its enum value.
 */
@Serializable
@SerialName("definitions.enums.BaseEnumType")
data class BaseEnumType(
    @SerialName("value")
    val enumValue: String = "",
    val description: String = ""
) : Identifiable{
    /**
     * Excluded from serialization and from equals, so equal enum values may differ here.
     */
    @Transient
    override val id: String = generateId().toString()

    /** An enumeration attribute's value in its cell: its description over its value. */
    val title: String get() = description
    val value: String get() = enumValue
}
