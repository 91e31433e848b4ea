/*
 * Serializable list response: items must be present, while the empty screen, count and header may
 * be absent.
 */
package jalnefen

import form.FormEmptyScreen
import kotlinx.serialization.Serializable

@Serializable
data class SmartEntityResponse(
    val items: List<SmartEntityBlocker>,
    val emptyScreen: FormEmptyScreen? = null,
    val itemsCount: Int? = null,
    val itemsHeader: String? = null,
)
