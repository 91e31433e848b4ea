/*
 * Renders the section under the developer switch: a heading, one selectable row per environment, a
 * demo-mode switch row and a log-sending row. Selection and demo state come in as State objects
 * and are read here, so a change to them recomposes this section. Every click is forwarded to the
 * view model.
 */
package pages.developer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.ext.semanticsWithIds
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import calendar.DotSelector
import calendar.SwitchWithDefaults
import controls.mts.MTSCell
import controls.screen.VerticalSpacer
import model.Environment
import viewmodels.developer.DeveloperViewModel

@Composable
fun DeveloperSectionContent(
    viewModel: DeveloperViewModel,
    selectedItemState: State<Environment?>,
    demoModeState: State<Boolean>,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Бэкенд приложения",
            modifier = Modifier.padding(
                start = 20.dp,
                end = 20.dp,
                top = 16.dp,
                bottom = 8.dp,
            ),
            color = CompositionLocals.localValue.current.color3,
            style = LocalTypography.current.p4.regularCompact,
        )
        // One row per Environment entry, in declaration order. A dot is filled only for the entry
        // equal to selectedItemState, so null leaves none filled.
        Environment.entries.forEach { item ->
            MTSCell(
                item.name,
                Modifier.padding(horizontal = 20.dp),
                onClick = remember(viewModel, item) {
                    { viewModel.onSelectedItem(item) }
                },
            ) {
                // The cell click and the dot click both call onSelectedItem with the same entry.
                // Because remember is keyed on viewModel and item, each lambda stays the same
                // object across recompositions.
                DotSelector(
                    modifier = Modifier.semanticsWithIds(
                        "MultiHub@Backend",
                        item.toString(),
                        "",
                    ),
                    selected = selectedItemState.value == item,
                    onClick = remember(viewModel, item) {
                        { viewModel.onSelectedItem(item) }
                    },
                )
            }
        }
        VerticalSpacer(16.dp)
        // Tapping the row calls onDemoModeClick, while toggling the switch goes through
        // DeveloperToggleHandler to toggleDemoMode in an IO launch, so the two paths reach
        // different view model methods.
        MTSCell(
            "Демонстрационный режим",
            Modifier.padding(horizontal = 20.dp),
            subtitle = "В приложении появятся разделы с тестовым наполнением, которые можно использовать для демонстрации",
            onClick = remember(viewModel) {
                { viewModel.onDemoModeClick() }
            },
        ) {
            SwitchWithDefaults(
                checked = demoModeState.value,
                onCheckedChange = remember(viewModel) {
                    // The handler ignores the Boolean it receives, so the switch's next value is
                    // whatever toggleDemoMode produces, and it arrives back through demoModeState.
                    DeveloperToggleHandler(viewModel)
                },
                modifier = Modifier.semanticsWithIds("MultiHub@SwitchDemo", "", ""),
            )
        }
        // The handler is built once per viewModel, with 0 as its second argument.
        MTSCell("Отправить логи", Modifier.padding(horizontal = 20.dp), onClick = remember(viewModel) { DeveloperActionHandler(viewModel, 0) })
    }
}
