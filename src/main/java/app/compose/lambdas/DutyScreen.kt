package app.compose.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import colors.LocalThemeColors
import controls.MiddleScreenRoundedColumn
import controls.VerticalSpacer
import modifiers.clickableNoRipple
import pages.forms.FormScreenParameters
import screens.formSearchableScreen
import app.theme3.LocalTypography
import viewmodels.duty.DutyViewModel

@Composable
fun Clickable(modifier: Modifier, text: String, onClick: () -> Unit) {
    Text(
        text,
        modifier = modifier.clickableNoRipple({ onClick() }, true),
        color = LocalThemeColors.current.color8,
        style = LocalTypography.current.p3.link
    )
}

@Composable
fun DutyScreen(viewModel: DutyViewModel) {
    // Header, body and footer come from PanelComposables; only the content slot is built from this
    // view model.
    formSearchableScreen(
        title = "График дежурств",
        searchableViewModel = viewModel,
        parameters = FormScreenParameters(hasTabs = true),
        headerLambda = PanelComposables.headerLambda,
        bodyLambda = PanelComposables.bodyLambda,
        footerLambda = PanelComposables.footerLambda,
        content = { FormSearchableScreenContent(viewModel) },
    )
}

// Loading placeholder: a top gap followed by three rounded rows.
@Composable
fun Shimmer(height: Dp) {
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only this first gap depends on the argument; the gaps after the rows stay fixed at 8dp.
        VerticalSpacer(height)
        // Each of the three rows is followed by an 8dp gap, the last one included, so with height
        // 16dp the spacing totals 16 + 3 × 8 = 40dp.
        repeat(3) {
            MiddleScreenRoundedColumn(contentLambda = PanelComposables.contentLambda)
            VerticalSpacer(8.dp)
        }
    }
}

@Composable
fun Title(modifier: Modifier, text: String) {
    Text(
        text,
        modifier = modifier,
        color = LocalThemeColors.current.color3,
        style = LocalTypography.current.p4.title
    )
}
