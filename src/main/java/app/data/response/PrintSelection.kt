package app.data.response

/** The print sheet (PrintBottomSheetFragment): printing from a computer or from the phone. */
data object PrintSelection : SeparatorWidget
