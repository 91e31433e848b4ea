/*
 * Provides the phone print screen's bottom bar and navigation bar as composable lambdas built
 * around a PrintPhoneViewModel. Each factory captures the view model, so the screen that installs
 * these lambdas decides when they are composed.
 */
package pages.print

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import controls.screen.BottomElevatedSurface
import controls.screen.NavBarWithActions

import pages.forms.NavBarAction

import ru.telvolin.app.R

import viewmodels.print.PrintPhoneViewModel

// Bottom bar of the phone print screen
internal fun printPhoneBottomBar(vm: PrintPhoneViewModel): @Composable (Modifier) -> Unit = {
    BottomElevatedSurface(Modifier.padding(horizontal = 20.dp)) {
        PrintPhoneBottomContent(viewModel = vm)
    }
}

// Navigation bar of the phone print screen with the info action
internal fun printPhoneNavBar(vm: PrintPhoneViewModel): @Composable ColumnScope.() -> Unit = {
    NavBarWithActions(
        title = "Печать",
        screenTitle = "С телефона",
        onBackClick = remember(vm) { { vm.onBackClick() } },
        actions = listOf(
            NavBarAction(
                icon = R.drawable.ic_info_circle_size_24_style_outline,
                action = remember(vm) {
                    // A method reference remembered per view model, so the info action keeps one
                    // instance across recompositions.
                    vm::showInfoAlert
                }
            )
        )
    )
}
