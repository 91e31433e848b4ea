/*
 * Supplies many composable lambda bodies from one class: each instance holds a fixed index, and
 * Compose-style calls arrive through the Function4 invoke with the receiver, argument, composer
 * and change flags. invoke casts the composer and flags and passes them, with a lambda that calls
 * Content, to callComposable. Content picks a branch by index. Cases 0 to 18 draw a screen from
 * the view model passed as the argument. Case 19 chooses between a label and a typing animation.
 * Case 20 and every other index only check their argument types and emit nothing.
 */
package app.tasks2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import pages.userSettings.userShareQrScanner
import app.chat2.TypingAnimation
import unnamed.callComposable
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import app.usersettings.ui.UserAccountShareScreen
import pages.approvals.ApprovalsScreen
import pages.auth.SecureCodeScreen
import pages.auth.SecureCodeSetupScreen
import pages.content.ContentNewsDetailsScreen
import pages.coworking.CoworkingReservationScreen
import pages.coworking.schema.CoworkingReservationSchemaViewScreen
import pages.observability.ObservabilityProductScreen
import pages.observability.ObservabilityScreen
import pages.print.PrintComputerScreen
import pages.print.PrintPhoneScreen
import pages.print.qr.printQrCodeScreen
import pages.obneVex.ObneVexDescriptionScreen
import pages.obneVex.ObneVexWorkDetailsScreen
import pages.track.TrackEntityDescriptionScreen
import pages.track.TrackEntityScreen
import pages.track.TrackScreen
import pages.track.TrackEntityCommentsScreen
import viewmodels.approvals.ApprovalsViewModel
import viewmodels.auth.SecureCodeSetupViewModel
import viewmodels.auth.SecureCodeViewModel
import viewmodels.content.ContentNewsDetailsViewModel
import viewmodels.coworking.CoworkingReservationSchemaViewModel
import viewmodels.coworking.CoworkingReservationViewModel
import viewmodels.observability.ObservabilityProductViewModel
import viewmodels.observability.ObservabilityViewModel
import viewmodels.print.PrintComputerViewModel
import viewmodels.print.PrintPhoneViewModel
import viewmodels.print.PrintQrCodeViewModel
import viewmodels.obneVex.ObneVexDescriptionViewModel
import viewmodels.obneVex.ObneVexWorkDetailsViewModel
import viewmodels.track.TrackEntityCommentsViewModel
import viewmodels.track.TrackEntityDescriptionViewModel
import viewmodels.track.TrackEntityViewModel
import viewmodels.track.TrackViewModel
import viewmodels.userSettings.UserShareQrScannerViewModel
import viewmodels.userSettings.UserShareQrViewModel

// Composable lambda bodies selected by index; called with (receiver, argument, composer, change flags).
open class ComposableLambda2(private val index: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    // Runs the content for [index] with the composer and change flags passed in.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        // The casts of p2 to Composer and p3 to Int run before any content, so a caller passing
        // other types gets a ClassCastException here. The receiver and argument reach Content
        // unchanged through the captured lambda.
        return callComposable(p2 as Composer, p3 as Int) { Content(p0, p1) }
    }

    /**
     * p0 is the lambda's receiver and p1 its argument. In cases 0 to 18 the receiver is only
     * type-checked and never read afterwards, so the screens depend solely on the view model in
     * p1.
     */
    @Composable
    private fun Content(p0: Any?, p1: Any?) {
        // index is fixed at construction, so every call on one instance takes the same branch. The
        // else branch catches any index outside 0 to 20, including negative ones.
        when (index) {
            // Cases 0 to 18 are the graph's contents (ContentComposableLambda): p0 is the destination's entry.
            // Each branch casts p0 and p1 first, so a receiver or argument of the wrong type
            // throws ClassCastException instead of drawing the screen.
            0 -> {p0 as NavBackStackEntry
                // After this cast, Kotlin smart-casts p1 to the view model type for the rest of
                // the block. That is why the plain viewModel alias below already has the screen's
                // parameter type.
                p1 as ObneVexDescriptionViewModel
                val viewModel = p1
                ObneVexDescriptionScreen(viewModel)}
            1 -> {p0 as NavBackStackEntry
                p1 as ObneVexWorkDetailsViewModel
                val viewModel = p1
                ObneVexWorkDetailsScreen(viewModel)}
            2 -> {p0 as NavBackStackEntry
                p1 as TrackViewModel
                val viewModel = p1
                TrackScreen(viewModel)}
            3 -> {p0 as NavBackStackEntry
                p1 as UserShareQrViewModel
                val viewModel = p1
                // Unlike the neighbouring cases, this screen is reached through a render member
                // rather than a top-level composable call.
                UserAccountShareScreen.render(viewModel)}
            4 -> {p0 as NavBackStackEntry
                p1 as TrackEntityViewModel
                val viewModel = p1
                TrackEntityScreen(viewModel)}
            5 -> {p0 as NavBackStackEntry
                p1 as TrackEntityDescriptionViewModel
                val viewModel = p1
                TrackEntityDescriptionScreen(viewModel)}
            6 -> {p0 as NavBackStackEntry
                p1 as TrackEntityCommentsViewModel
                TrackEntityCommentsScreen(p1)}
            7 -> {p0 as NavBackStackEntry
                p1 as PrintComputerViewModel
                // Only this case wraps its screen in a Column with systemBarsPadding, so the
                // print-computer screen is inset from the status and navigation bars at this
                // level. The other screens get no such padding here. Top and Start match Column's
                // defaults, so the child is placed at the top-start corner.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.systemBarsPadding()
                ) {
                    PrintComputerScreen(p1)
                }}
            8 -> {p0 as NavBackStackEntry
                p1 as CoworkingReservationViewModel
                CoworkingReservationScreen(p1)}
            9 -> {p0 as NavBackStackEntry
                p1 as CoworkingReservationSchemaViewModel
                CoworkingReservationSchemaViewScreen(p1)}
            10 -> {p0 as NavBackStackEntry
                p1 as ObservabilityProductViewModel
                ObservabilityProductScreen(p1)}
            11 -> {p0 as NavBackStackEntry
                p1 as ObservabilityViewModel
                ObservabilityScreen(p1)}
            12 -> {p0 as NavBackStackEntry
                p1 as ContentNewsDetailsViewModel
                ContentNewsDetailsScreen(p1)}
            13 -> {p0 as NavBackStackEntry
                p1 as UserShareQrScannerViewModel
                userShareQrScanner(p1)}
            14 -> {p0 as NavBackStackEntry
                p1 as SecureCodeViewModel
                SecureCodeScreen(p1)}
            15 -> {p0 as NavBackStackEntry
                p1 as SecureCodeSetupViewModel
                SecureCodeSetupScreen(p1)}
            16 -> {p0 as NavBackStackEntry
                p1 as PrintPhoneViewModel
                val viewModel = p1
                PrintPhoneScreen(viewModel)}
            17 -> {p0 as NavBackStackEntry
                p1 as PrintQrCodeViewModel
                val viewModel = p1
                printQrCodeScreen(viewModel)}
            18 -> {p0 as NavBackStackEntry
                p1 as ApprovalsViewModel
                ApprovalsScreen(p1)}
            19 -> {
                // Here the receiver is an AnimatedContentScope and the argument a Boolean. true
                // shows the text label and false shows the typing animation, so switching the flag
                // swaps one for the other.
                p0 as AnimatedContentScope
                p1 as Boolean
                if (p1) {
                    // The label is limited to one line with an ellipsis, so a narrow slot
                    // truncates it instead of wrapping. Its colour and text style come from the
                    // composition locals current at this point.
                    Text(
                        "Чат-бот",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = CompositionLocals.colors.current.color2,
                        style = LocalTypography.current.p3.style,
                        textAlign = TextAlign.Center
                    )
                } else {
                    // requiredWidth and requiredHeight force a 56 by 40 dp size even if the
                    // parent's constraints are smaller or larger. This keeps the animation from
                    // being squeezed or stretched by the surrounding layout.
                    TypingAnimation(modifier = Modifier.requiredWidth(56.dp).requiredHeight(40.dp))
                }
            }
            // Case 20 checks that the receiver is a BoxScope and the argument a Modifier, then
            // emits nothing. The else branch below does the same, so an unknown index only fails
            // when those types do not match.
            20 -> {p0 as BoxScope
                p1 as Modifier
            }
            else -> {p0 as BoxScope
                p1 as Modifier
            }
        }
    }
}
