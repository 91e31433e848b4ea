package viewmodels.base

import choices.OptionChoice
import sheets.OptionsSheetData

/**
 * Each fetched OptionDto is turned into a choice through option(data).
 */
class BottomSheetOptionsViewModel(data: OptionsSheetData) : BottomSheetGenericOptionsViewModel<OptionChoice>(data.options, { it.option(data) }, data.fetchUrl)
