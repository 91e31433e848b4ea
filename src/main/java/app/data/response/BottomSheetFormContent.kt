/*
 * Holds only a form URL string, typed as a SeparatorWidget.
 */
package app.data.response

data class BottomSheetFormContent(
    val formUrl: String
) : SeparatorWidget
