package pages.coworking.schema

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import controls.screen.NavBarWithContent
import controls.screen.ScreenScaffold
import controls.screen.TopSpacer
import coworking.reservation.CoworkingReservationModel
import pages.coworking.CoworkingSchemaView
import viewmodels.coworking.CoworkingReservationSchemaViewModel

/** The floor schema of a reservation: its page, where a place and a time are picked and reserved. */
@Composable
fun CoworkingReservationSchemaViewScreen(viewModel: CoworkingReservationSchemaViewModel) {
    val state = viewModel.state4.collectAsState()
    ScreenScaffold(viewModel, topBar = { Column { TopSpacer(); NavBarWithContent(title = "Схема этажа") } }) {
        CoworkingSchemaView.render(state.value as CoworkingReservationModel?, false)
    }
}
