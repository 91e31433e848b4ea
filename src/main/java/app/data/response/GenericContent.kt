package app.data.response

import callbacks.NodeFactory

/**
 * Extra button text defaults to null; its default action returns null.
 */
data class GenericContent(
    val text: String,
    val buttonText: String? = null,
    val additionalButtonText: String? = null,
    val additionalButtonAction: NodeFactory = { null }
) : SeparatorWidget
