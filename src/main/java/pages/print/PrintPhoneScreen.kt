package pages.print

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import controls.mts.MTSButton
import controls.screen.NavBarWithContent
import controls.screen.ScreenScaffold
import kotlinx.coroutines.NonCancellable
import print.PrintDelayCoroutine
import viewmodels.print.PrintPhoneViewModel

@Composable
fun PrintPhoneScreen(viewModel: PrintPhoneViewModel) {
    val files = viewModel.files.collectAsState()
    // Going back asks first while files are selected (PrintPhoneAction kind 0).
    BackHandler { viewModel.launchOn(NonCancellable) { PrintDelayCoroutine(viewModel, 1) } }
    ScreenScaffold(viewModel, topBar = { NavBarWithContent(title = "Печать") }) {
        Column(Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
            LazyColumn(Modifier.weight(1f)) {
                // The hint banner (PDF converts best) opens the list; the bar above leaves no inset.
                printPhoneHintItem(0.dp)
                // Keyed by position only.
                items(files.value.size) { index ->
                    PrintFileItem(file = files.value[index], index = index, viewModel = viewModel)
                }
            }
            // The print button asks for the camera and opens the printer's QR scan (PrintPhoneAction
            // kind 1).
            MTSButton(
                text = "Распечатать",
                onClick = { viewModel.launchIo { PrintDelayCoroutine(viewModel, 2) } },
                modifier = Modifier.padding(vertical = 10.dp),
                isEnabled = files.value.isNotEmpty(),
            )
        }
    }
}
