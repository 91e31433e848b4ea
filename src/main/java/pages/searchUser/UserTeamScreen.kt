/*
 * Renders a team screen. UserTeamScreen collects the team details and team rows as Compose state,
 * titles a searchable form screen with the team name, and draws each member from the row found
 * through that member's index in the view model's item list. While loading it shows TeamShimmer,
 * and empty content draws nothing. UserView shows a name in a user view with row buttons.
 */
package pages.searchUser

import app.sheets.ScreenStates
import pages.forms.ComposableLambda2
import pages.forms.FormScreenModifier
import pages.forms.itemPosition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import controls.mts.user.ButtonLayout
import controls.mts.user.MTSUserView
import controls.mts.user.NameFormat
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import pages.forms.FormScreenParameters
import pages.forms.NavBarAction
import pages.forms.FormSearchableScreen
import ru.telvolin.app.R
import viewmodels.employees.UserTeamViewModel

/**
 * height is the gap in dp above the rounded card, and the loading slot passes 0.
 */
@Composable
private fun TeamShimmer(height: Float) {

    val colorScheme = CompositionLocals.localValue.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorScheme.color29),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        VerticalSpacer(height.dp)

        MiddleScreenRoundedColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.horizontalPadding)
                .padding(vertical = 10.dp),
        ) {
            ShimmerUserElement()
        }
    }
}

@Composable
fun UserTeamScreen(viewModel: UserTeamViewModel) {

    // Collecting both flows makes the screen recompose whenever the team details or the team rows
    // change.
    val teamDetailsState = viewModel.teamDetailsState.collectAsState()
    val teamState = viewModel.teamState.collectAsState()

    // This is null until details with a name arrive, and then the fixed title is shown.
    val topBarTitle = teamDetailsState.value?.name

    // The click lambda is remembered per view model, so it keeps its identity across
    // recompositions.
    val onActionClick = remember(viewModel) { { viewModel.onTopBarActionClick() } }

    FormSearchableScreen(
        title = topBarTitle ?: "Моя команда",
        params = FormScreenParameters(
            false,
            false,
            false,
            true,
            actions = listOf(
                NavBarAction(
                    icon = R.drawable.ic_palm_size_24_style_fill,
                    onClick = onActionClick
                )
            )
        ),
        viewModel = viewModel,
        // Each member is its row of the team's rows (ComposableLambda2's page 0), shaped by its place in the team.
        item = { member ->
            val rows = teamState.value
            val index = viewModel.itemsState.value.indexOf(member)
            rows.getOrNull(index)?.let {
                // itemPosition gets the index and the row count. A member missing from itemsState
                // gives index -1, getOrNull returns null, and nothing is drawn.
                ComposableLambda2(0)(this, ScreenStates.idleState, index, it, FormScreenModifier(position = itemPosition(index, rows.size)))
            }
        },
        loading = { TeamShimmer(0f) },
        emptyContent = { _, _ -> },
        backgroundColor = CompositionLocals.localValue.current.color29
    )

}

/**
 * A caller-supplied modifier replaces the default background, and padding is added in both cases.
 */
@Composable
fun UserView(modifier: Modifier = Modifier.background(Dimens.backgroundColor()), name: String) {

    MTSUserView(
        modifier = modifier
            .padding(vertical = 10.dp)
            .padding(horizontal = Dimens.horizontalPadding),
        title = name,
        nameFormat = NameFormat.FirstNameAndLastName,
        buttonLayout = ButtonLayout.Row
    )
}
