/*
 * Builds the developer settings page: a scaffold with a title bar, and a scrolling column whose
 * top switch toggles developer mode and, while that state is true, reveals the backend, demo-mode
 * and log section. The view model supplies every state and receives every action, and this
 * composable only collects its flows and passes the State objects down.
 */
package pages.developer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import controls.mts.MTSCell
import controls.screen.NavBarTitle
import controls.screen.ScreenScaffold
import controls.screen.TopBarSpacer
import viewmodels.developer.DeveloperViewModel

@Composable
fun DeveloperScreen(
    vm: DeveloperViewModel,
) {
    val focusManager = LocalFocusManager.current

    // collectAsState subscribes for as long as this composable stays in composition. Passing the
    // State objects rather than their values lets each child read the value and recompose on its
    // own.
    val analyticsEnabledState = vm.analyticsEnabledState.collectAsState()
    val debugMenuEnabledState = vm.debugMenuEnabledState.collectAsState()
    val environmentState = vm.environmentState.collectAsState()
    val textState = vm.textState.collectAsState()

    // The view model goes to the scaffold along with the top bar, and the Column below fills the
    // scaffold's content slot.
    ScreenScaffold(
        vm,
        topBar = {
            Column(
                modifier = Modifier.background(CompositionLocals.localValue.current.color18),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TopBarSpacer()

                NavBarTitle(
                    "Для разработчиков",
                    Modifier.padding(horizontal = 20.dp),
                )
            }
        },
    ) {
        // The top switch and the gate of the section below both follow analyticsEnabledState
        // (developer mode); the section is fed environmentState and debugMenuEnabledState.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            MTSCell("Режим разработчика", Modifier.padding(horizontal = 20.dp)) {
                DeveloperSwitchRow(
                    viewModel = vm,
                    checkedState = analyticsEnabledState,
                )
            }

            // When the flag turns false, the section animates out and leaves composition, so its
            // remembered click lambdas are dropped and built again the next time it shows.
            AnimatedVisibility(visible = analyticsEnabledState.value) {
                DeveloperSectionContent(
                    viewModel = vm,
                    selectedItemState = environmentState,
                    demoModeState = debugMenuEnabledState,
                )
            }
        }
    }
}
