/*
 * Generic options sheet whose fetched OptionDtos map via option(data), seeded with data's options
 * and fetchUrl.
 */
package viewmodels.base

import app.data.response.BottomSheetOptions
import app.files.model.BottomSheetOption

class BottomSheetOptionsViewModel(data: BottomSheetOptions) : BottomSheetGenericOptionsViewModel<BottomSheetOption>(data.options, { it.option(data) }, data.fetchUrl)
