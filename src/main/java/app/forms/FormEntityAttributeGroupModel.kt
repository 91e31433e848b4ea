/*
 * Describes one serializable group of form entity attributes: its label, whether it is lazy, the
 * attribute models it holds, and an optional layout, empty screen, fetch URL, selected and
 * unselected tab styles and raw json. It is Identifiable through its id.
 */
package app.forms

import form.FormEmptyScreen
import form.FormEntityAttributeGroupTabStateStyle
import form.SerialListEntry
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class FormEntityAttributeGroupModel(override val id: String,
                                         val label: String,
                                         val lazy: Boolean,
                                         val attributes: List<FormEntityAttributeModel>,
                                         val layout: SerialListEntry? = null,
                                         val emptyScreen: FormEmptyScreen? = null,
                                         val fetchUrl: String? = null,
                                         val selectedTab: FormEntityAttributeGroupTabStateStyle? = null,
                                         val unselectedTab: FormEntityAttributeGroupTabStateStyle? = null,
                                         val json: String? = null) : Identifiable {

    // Not serialized; created on first use
    @Transient
    val serializerLazy: Lazy<KSerializer<FormEntityAttributeGroupModel>> = lazy {
        serializer()
    }

    /**
     * Builds a non-lazy group whose id and label are both "description", leaving every optional
     * field null.
     */
    constructor(attributes: List<FormEntityAttributeModel>) : this("description", "description", false, attributes)

}
