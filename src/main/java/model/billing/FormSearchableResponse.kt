/*
 * Serializable generic payload holding a required item list, an optional title and two optional
 * empty screens.
 */
package model.billing

import form.FormEmptyScreen
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Items has no default, so decoding fails when it is absent.
 */
@Serializable
@SerialName("definitions.api.statuspage.FormSearchableResponse")
data class FormSearchableResponse<TItem>(
    val items: List<TItem>,
    val emptyScreen: FormEmptyScreen? = null,
    val focusSearchEmptyScreen: FormEmptyScreen? = null,
    val title: String? = null
)
