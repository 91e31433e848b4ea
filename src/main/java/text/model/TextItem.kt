/*
 * Wraps a single string as a data class that implements TimePickerListener.
 */
package text.model

data class TextItem(
        val text: String
) : TimePickerListener
