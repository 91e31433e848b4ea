/*
 * Builds the duty screen in Compose on top of a generic searchable form screen, which gets a
 * title, tabs, a loading placeholder and a renderer for each item. Each entity is cast to a team,
 * tagged for semantics, opens details through the view model on click, and draws its content
 * inside a padded column. Smaller helpers render clickable text without a ripple, the shimmer
 * placeholder and a themed title.
 */
package app.compose.lambdas

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalThemeColors
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import app.compose.ext.clickableNoRipple
import app.compose.ext.semanticsWithIdentity
import controls.screen.Dimens
import duty.DutyTeam
import duty.toItem
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import app.theme3.LocalTypography
import viewmodels.duty.DutyViewModel

@Composable
fun Clickable(modifier: Modifier, text: String, action: () -> Any?) {
    // Any value the action returns is ignored; only its side effect matters to the click.
    Text(
        text,
        modifier = modifier.clickableNoRipple({ action() }, true),
        color = LocalThemeColors.current.color8,
        style = LocalTypography.current.p3.regular
    )
}

@Composable
fun DutyScreen(viewModel: DutyViewModel) {
    // The form screen draws the bar, the groups' tabs and the empty states; the content is the
    // teams, each a rounded card (DutyContentLambda).
    FormSearchableScreen(
        contentModifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        title = "График дежурств",
        params = FormScreenParameters(hasTabs = true),
        viewModel = viewModel,
        loading = { Shimmer(16.dp) },
        item = { entity ->
            val team = entity as DutyTeam
            MiddleScreenRoundedColumn(
                modifier = Modifier
                    .semanticsWithIdentity("MultiHub@Team", team)
                    .clickable { viewModel.openDetails(team) }
                    .padding(horizontal = Dimens.horizontalPadding, vertical = 20.dp)
            ) {
                // DutyContentLambda yields a composable lambda that is invoked at once, so the
                // team's item is drawn inside this column.
                DutyContentLambda(team.toItem(), viewModel)()
            }
            VerticalSpacer(Dimens.itemSpacing)
        },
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
        // The height argument sets only this first gap; the loading slot above passes 16 dp.
        VerticalSpacer(height)
        // Three placeholder rows with empty content, each followed by an 8 dp gap, so the block
        // ends with a spacer.
        repeat(3) {
            MiddleScreenRoundedColumn(content = {})
            VerticalSpacer(8.dp)
        }
    }
}

@Composable
fun Title(modifier: Modifier, title: String) {
    Text(
        title,
        modifier = modifier,
        color = LocalThemeColors.current.color3,
        style = LocalTypography.current.p4.mediumCompact
    )
}
