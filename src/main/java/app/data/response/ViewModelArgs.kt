package app.data.response

/** A sheet of options (the departments sheet's), under the name its view model takes it. */
typealias ViewModelArgs = BottomSheetOptions
