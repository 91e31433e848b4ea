package pages.servicedesk

import androidx.compose.runtime.Composable
import app.scroll.ServiceGroup
import viewmodels.services.ServicesViewModel

/** The services tab's body: each group of services with its heading and rows of cards. */
@Composable
fun ScreenComposables(viewModel: ServicesViewModel) {
    viewModel.services.forEach { ServiceGroup(it) }
}
