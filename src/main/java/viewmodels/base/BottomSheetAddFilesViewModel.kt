package viewmodels.base

class BottomSheetAddFilesViewModel(val afterAddAction: (List<Any>) -> Unit = {}) : BaseViewModel() {

    // The returned list stays empty unless safeAwait runs the block up to the assignment;
    // afterAddAction receives the same list that is returned.
    suspend fun runFirstAddAction(): List<Any> {
        var addedFiles: List<Any> = emptyList()
        safeAwait {
            addedFiles = selectDocuments()
            afterAddAction(addedFiles)
        }
        return addedFiles
    }

    suspend fun runSecondAddAction(): List<Any> {
        var addedFiles: List<Any> = emptyList()
        safeAwait {
            addedFiles = selectImages()
            afterAddAction(addedFiles)
        }
        return addedFiles
    }

    suspend fun runThirdAddAction(): List<Any> {
        var addedFiles: List<Any> = emptyList()
        safeAwait {
            addedFiles = takePhoto()
            afterAddAction(addedFiles)
        }
        return addedFiles
    }
}
