/*
 * Renders the push notification settings screen from the view model's scenario groups. Each group
 * shows an optional title followed by one row per scenario. A row changes its setting through
 * vm.toggleSetting, addressed by group index and scenario index, so those indices must match the
 * order of the view model's lists.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import androidx.compose.runtime.collectAsState
import app.compose.locals.CompositionLocals
import modifiers.roundedCorners
import controls.mts.MTSCell
import controls.mts.MTSTooltip
import popup.TooltipDirection
import notifications2.NotificationScenarioGroupModel
import notifications2.NotificationScenarioModel
import app.ui.shimmer.ShimmerBox
import controls.screen.Dimens
import controls.screen.VerticalSpacer
import calendar.SwitchWithDefaults
import app.theme3.LocalTypography
import viewmodels.pushNotifications.PushNotificationsSettingsViewModel

@Composable
fun settingsScreen(vm: PushNotificationsSettingsViewModel) {
  // Collected as state so that the indexOf lookup below searches the current list. indexOf matches
  // by equals, so for two equal groups it returns the first index, and it returns -1 for a group
  // that is not in the list.
  val scenarioGroups = vm.itemsState.collectAsState()
  // The item lambda receives an untyped item, and the cast fails at runtime if anything other than
  // a NotificationScenarioGroupModel arrives.
  FormSearchableScreen(
    title = "Настройки уведомлений",
    params = FormScreenParameters(hasSearch = false),
    viewModel = vm,
    item = { group -> scenarioGroup(vm, group as NotificationScenarioGroupModel, scenarioGroups.value.indexOf(group)) },
    loading = { shimmer(0.dp) },
  )
}

// Placeholder layout shown while the scenarios are loading
@Composable
fun shimmer(startY: Dp) {
  Column(
    modifier = Modifier
      .padding(top = startY)
      .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // A bar at 30% of the width that stands in for a group title.
    ShimmerBox(
      modifier = Modifier
        .fillMaxWidth(.3f)
        .padding(top = 12.dp, bottom = 24.dp)
        .height(32.dp)
        .roundedCorners(10.dp)
    )
    // The range 0..5 is inclusive, so this draws six rows. Each row is 32dp tall plus a 24dp
    // spacer, which makes 6 × 56 = 336dp.
    for (i in 0..5) {
      ShimmerBox(
        modifier = Modifier
          .fillMaxWidth()
          .height(32.dp)
          .roundedCorners(10.dp)
      )
      VerticalSpacer(24.dp)
    }
  }
}

@Composable
fun scenarioGroup(
  vm: PushNotificationsSettingsViewModel,
  scenarioGroup: NotificationScenarioGroupModel,
  groupIndex: Int
) {
  // A group with a null title gets no header. Its top padding is twice the vertical padding, which
  // separates it from the previous group.
  scenarioGroup.title?.let { text ->
    Text(
      text = text,
      modifier = Modifier
        .padding(top = 2 * Dimens.verticalPadding, bottom = Dimens.verticalPadding)
        .padding(horizontal = Dimens.horizontalPadding),
      color = CompositionLocals.current.color3,
      style = LocalTypography.current.p4.regularCompact
    )
  }
  // The index restarts at 0 in each group, so only the pair (groupIndex, index) identifies a
  // scenario.
  scenarioGroup.scenarios.forEachIndexed { index, scenario ->
    scenario(vm, scenario, index, groupIndex)
  }
}

@Composable
fun scenario(
  vm: PushNotificationsSettingsViewModel,
  scenario: NotificationScenarioModel,
  scenarioIndex: Int,
  groupIndex: Int
) {
  Row {
    // Tapping the cell sends the negation of the current isEnabled, and the switch sends its new
    // checked value. Both paths therefore request the same change.
    MTSCell(
      modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
      title = scenario.label ?: "",
      subtitle = scenario.description,
      onClick = {
        vm.toggleSetting(
          groupIndex = groupIndex,
          scenarioIndex = scenarioIndex,
          value = !scenario.isEnabled
        )
      },
      icon = { ScenarioIcon(scenario) },
      trailing = {
        SwitchWithDefaults(
          checked = scenario.isEnabled,
          onCheckedChange = { scenarioIsEnabled ->
            vm.toggleSetting(
              groupIndex = groupIndex,
              scenarioIndex = scenarioIndex,
              value = scenarioIsEnabled
            )
          }
        )
      }
    )
  }
}

/** A scenario's info text behind the design system's tooltip icon; nothing for a scenario without one. */
@Composable
fun RowScope.ScenarioIcon(scenario: NotificationScenarioModel) {
  scenario.infoText?.let { text -> MTSTooltip(text, direction = TooltipDirection.DOWN_LEFT) }
}
