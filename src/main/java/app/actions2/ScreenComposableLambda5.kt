/*
 * Dispatches one five-argument function object to one of eight composable bodies, picked by the
 * [variant] fixed at construction. Each branch casts p1 to the receiver type it expects. It then
 * casts p2 to its data: a Dp offset for the loading placeholders, or a
 * FormEntityAttributeGroupModel for the two group sections.
 */
package app.actions2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sheets.ViewState
import controls.kit.user.userViewShimmer
import controls.screen.VerticalSpacer
import pages.department.shimmer
import pages.obneVex.Shimmer
import pages.obneVex.loadingShimmer
import pages.track.TrackEntityCommentsShimmer
import pages.track.TrackEntityDevelopment
import pages.track.TrackEntityRelations
import app.forms.FormEntityAttributeGroupModel

// Loading and group content lambdas of several screens, chosen by [variant].
class ScreenComposableLambda5(private val variant: Int) : (Any?, Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?
    ): Any? {
        // A cast that does not match the runtime argument throws ClassCastException before
        // anything is drawn, so callers must pass arguments typed for the chosen variant.
        when (variant) {
            0 -> {
                (p1 as ViewState) // ignored
                val it = p2 as Dp
                EmployeeRepository.statusPageShimmer(it)
            }
            1 -> {
                p1 as ViewState // ignored
                val it = p2 as Dp
                Shimmer(it)
            }
            2 -> {
                p1 as ViewState // ignored
                val it = p2 as Dp
                loadingShimmer(it)
            }
            3 -> {
                p1 as ViewState // ignored
                val it = p2 as Dp
                TrackEntityCommentsShimmer(it)
            }
            4 -> {
                // Variants 4 and 5 take a ColumnScope receiver rather than a ViewState, so they
                // must be invoked with a column scope, not a loading state.
                p1 as ColumnScope // ignored
                val it = p2 as FormEntityAttributeGroupModel
                TrackEntityRelations(it)
            }
            5 -> {
                p1 as ColumnScope
                val it = p2 as FormEntityAttributeGroupModel
                TrackEntityDevelopment(it)
            }
            6 -> {
                (p1 as ViewState) // ignored
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The Dp becomes a spacer above the rows, so every placeholder starts below
                    // that offset.
                    VerticalSpacer(it = p2 as Dp)
                    // Seven fixed placeholder rows, each padded 16 dp left and right and 10 dp top
                    // and bottom, so every row adds 20 dp of vertical padding to its own height.
                    repeat(7) {
                        userViewShimmer(Modifier.padding(horizontal = 16.dp, vertical = 10.dp))
                    }
                }
            }
            else -> {
                (p1 as ViewState) // ignored
                // Reached by any variant outside 0 through 6, negatives included; for example,
                // variant 9 draws this shimmer.
                val it = p2 as Dp
                shimmer(it)
            }
        }
        // Every branch returns Unit, since the work is done by emitting composition.
        return Unit
    }
}
