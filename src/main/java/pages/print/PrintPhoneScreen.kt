package pages.print

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.ui.news.ScreenState
import viewmodels.print.PrintPhoneViewModel

@Composable
fun PrintPhoneScreen(viewModel: PrintPhoneViewModel) {
    val files = viewModel.files.collectAsState()
    ScreenState(viewModel = viewModel) { contentPadding ->
        LazyColumn {
            // Insets go into spacer items rather than LazyColumn padding, so they scroll away with
            // the content.
            printPhoneHintItem(contentPadding.calculateTopPadding())
            // Keyed by position only.
            items(files.value) { file ->
                PrintFileItem(file = file, viewModel = viewModel)
            }
            printPhoneBottomSpacerItem(contentPadding.calculateBottomPadding())
        }
    }
}
