/*
 * Picks documents or photos, or takes one photo, through the locator's file picker inside
 * runWithState. The picked items go to afterAddAction and are also returned. Each action fails
 * with an exception unless locator.files is a FilePicker.
 */
package viewmodels.base

import app.api.PickerType
import app.ui.FilePicker

class BottomSheetAddFilesViewModel(val afterAddAction: (List<Any>) -> Unit = {}) : BaseViewModel() {

    // The returned list stays empty unless runWithState runs the block up to the assignment;
    // afterAddAction receives the same list that is returned.
    suspend fun runFirstAddAction(): List<Any> {
        var addedFiles: List<Any> = emptyList()
        runWithState { locator ->
            addedFiles = (locator.files as FilePicker).pickFiles(emptySet(), 10, 10, PickerType.DOCUMENTS)
            afterAddAction(addedFiles)
        }
        return addedFiles
    }

    suspend fun runSecondAddAction(): List<Any> {
        var addedFiles: List<Any> = emptyList()
        runWithState { locator ->
            addedFiles = (locator.files as FilePicker).pickFiles(emptySet(), 10, 10, PickerType.PHOTOS)
            afterAddAction(addedFiles)
        }
        return addedFiles
    }

    suspend fun runThirdAddAction(): List<Any> {
        var addedFiles: List<Any> = emptyList()
        runWithState { locator ->
            addedFiles = listOfNotNull((locator.files as FilePicker).takePhoto())
            afterAddAction(addedFiles)
        }
        return addedFiles
    }
}
