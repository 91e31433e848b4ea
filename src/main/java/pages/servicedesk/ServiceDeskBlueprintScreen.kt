package pages.servicedesk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import controls.EmptyScreen
import controls.screen.Dimens
import controls.screen.NavBarWithContent
import controls.screen.ScreenScaffold
import controls.screen.TopSpacer
import viewmodels.servicedesk.ServiceDeskBlueprintViewModel

/** A template while it loads (its form opens once it is allowed), or the failure of its load. */
@Composable
fun ServiceDeskBlueprintScreen(viewModel: ServiceDeskBlueprintViewModel) {
    val failure = viewModel.failureState.collectAsState()
    ScreenScaffold(
        viewModel = viewModel,
        topBar = { Column { TopSpacer(); NavBarWithContent(title = "Шаблон", modifierWrapperPadding = Modifier.padding(horizontal = Dimens.horizontalPadding)) } },
    ) {
        if (failure.value != null) {
            EmptyScreen(title = "Не удалось открыть шаблон", topPadding = 32.dp)
        } else {
            Column { Shimmer(0.dp) }
        }
    }
}
