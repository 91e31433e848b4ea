/*
 * Offers the options from its args, each mapped with option(data), with an empty third argument.
 */
package viewmodels.userCard

import app.data.response.ViewModelArgs
import app.files.model.BottomSheetOption
import viewmodels.base.BottomSheetGenericOptionsViewModel

class BottomSheetDepartmentsViewModel(
    data: ViewModelArgs,
) : BottomSheetGenericOptionsViewModel<BottomSheetOption>(data.options, { it.option(data) }, "")
