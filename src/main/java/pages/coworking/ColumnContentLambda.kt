/*
 * Draws the coworking reservation column in one of two forms chosen by kind: a stack of cards, or
 * the top navigation bar. Both forms read the reservation model from the shared State and cast it
 * to a nullable CoworkingReservationModel. The content is therefore drawn from whatever model the
 * state holds at that moment.
 */
package pages.coworking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.util.CommonUtils
import controls.screen.Dimens
import controls.screen.NavBarWithActions
import coworking.reservation.CoworkingReservationModel
import pages.forms.NavBarAction
import ru.telvolin.app.R
import viewmodels.coworking.CoworkingReservationViewModel

/**
 * Column content of the coworking reservation screen: kind 0 shows the reservation cards,
 * kind 1 shows the navigation bar with an optional info action.
 */
class ColumnContentLambda private constructor(
    private val kind: Int,
    private val state: State<*>,
    private val viewModel: CoworkingReservationViewModel
) : @Composable (Any?) -> Unit {

    /**
     * Argument order picks the form: passing state first gives kind 1, the navigation bar.
     */
    constructor(state: State<*>, viewModel: CoworkingReservationViewModel) : this(1, state, viewModel)

    /**
     * Passing viewModel first gives kind 0, the card stack, and any kind other than 0 falls
     * through to the navigation bar.
     */
    constructor(viewModel: CoworkingReservationViewModel, state: State<*>) : this(0, state, viewModel)

    @Composable
    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each card receives the model read from state.value, and that model may be null
                // when the state holds no reservation.
                HeadingCard(viewModel, state.value as CoworkingReservationModel?)
                SchemaCard(viewModel, state.value as CoworkingReservationModel?)
                DescriptionCard(state.value as CoworkingReservationModel?)
                InfoCard(state.value as CoworkingReservationModel?)
                AttendeesCard(state.value as CoworkingReservationModel?)
            }
            else -> Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val modifier = Modifier.padding(horizontal = Dimens.horizontalPadding)
                val model = state.value as CoworkingReservationModel?
                val infoAction = if (model?.info == null) {
                    null
                } else {
                    // Keying remember on viewModel keeps one click handler across recompositions
                    // and builds a new one only when the viewModel changes.
                    val onInfoClick: () -> Unit = remember(viewModel) { CoworkingActionLambda(viewModel, 0) }
                    NavBarAction(R.drawable.ic_info_circle_size_24_style_outline, onInfoClick)
                }
                NavBarWithActions(
                    "\u0411\u0440\u043e\u043d\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0435",
                    modifier,
                    actions = CommonUtils.wrapInList(infoAction)
                )
            }
        }
    }
}
