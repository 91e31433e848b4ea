package viewmodels.servicedesk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.servicedesk.BottomSheetCoroutine
import viewmodels.base.BaseViewModel

class ServiceDeskBottomSheetViewModel : BaseViewModel() {
    private val sheetFlow: MutableStateFlow<Any?>

    val sheetState: StateFlow<Any?>

    init {
        // The sheet state starts null, so observers see null until the job launched below
        // publishes a value.
        this.sheetFlow = createState(null)
        this.sheetState = sheetFlow.asStateFlow()

        launchIo(
            BottomSheetCoroutine(
                this,
                null,
                0,
            )
        )
    }
}
