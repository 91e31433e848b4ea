/*
 * Carries one form attribute's payload as a serializable record of nullable fields, most of them
 * defaulting to null, so a given attribute usually fills only the fields for its own kind of
 * value. Read-only properties in the body give several of those fields a second name and add no
 * state of their own. Attributes can nest, since two of the list fields hold further attribute
 * models of the same type. The display style is computed on each read from the string value type.
 */
package app.forms

import app.approvals.models.FormEntityFileModel
import app.data.response.BaseEnumType as PropertyModel
import app.files.model.BadgeModel
import app.files.model.ThemeImageUrl
import form.AttributeDisplayStyle
import form.FormDivider
import form.FormEntityLazyAttributeValue
import form.FormEntityLink
import form.SerialBundle
import form.SerialBundleEntry
import kotlinx.serialization.Serializable

@Serializable
data class FormEntityAttributeModel(
    override val id: String,
    val name: String?,
    val stringValue: String? = null,
    val stringValueType: SerialBundle? = null,
    val maxLines: Int? = null,
    val dateValue: String? = null,
    val loginValue: String? = null,
    val userViewSize: SerialBundleEntry? = null,
    val filesValue: List<FormEntityFileModel>? = null,
    val linkValue: FormEntityLink? = null,
    val lazyValue: FormEntityLazyAttributeValue? = null,
    val dividerValue: FormDivider? = null,
    val badge: BadgeModel? = null,
    val badgeValues: List<BadgeModel>? = null,
    val imageUrl: String? = null,
    val themeImageUrl: ThemeImageUrl? = null,
    val properties: List<PropertyModel>? = null,
    val internalAttributes: List<FormEntityAttributeModel>? = null,
    val attributes: List<FormEntityAttributeModel>? = null,
) : Identifiable {
    // The names the attribute cells read the payload by.
    val title: String? get() = name
    val text: String? get() = stringValue
    val formattedText: String? get() = dateValue
    val userId: String? get() = loginValue
    val size: SerialBundleEntry? get() = userViewSize
    val files: List<FormEntityFileModel>? get() = filesValue
    val link: FormEntityLink? get() = linkValue
    val divider: FormDivider? get() = dividerValue
    val badges: List<BadgeModel>? get() = badgeValues
    val icon: ThemeImageUrl? get() = themeImageUrl
    /**
     * Only internalAttributes is surfaced as children; the attributes list has no alias here.
     */
    val children: List<FormEntityAttributeModel>? get() = internalAttributes
    val enumValues: List<PropertyModel>? get() = properties
    /**
     * Only LargeTitleSmallValue maps to LargeTitle; any other bundle value, including a null
     * stringValueType, falls back to SmallTitle.
     */
    val displayStyle: AttributeDisplayStyle
        get() = if (stringValueType == SerialBundle.LargeTitleSmallValue) AttributeDisplayStyle.LargeTitle else AttributeDisplayStyle.SmallTitle
}
