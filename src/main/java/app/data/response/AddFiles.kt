package app.data.response

import callbacks.ValueCallback2

/**
 * Holds only the callback; equality compares that function by reference.
 */
data class AddFiles(
    val afterAddAction: ValueCallback2
) : SeparatorWidget
