/*
 * Chooses the whole screen body by kind. Kind 0 puts the reservation column inside a top rounded
 * container, and any other kind puts settings content inside a full-width bottom rounded
 * container.
 */
package pages.coworking

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import controls.screen.BottomScreenRoundedColumn
import controls.screen.TopScreenRoundedColumn
import settings.SettingsContentLambda
import viewmodels.base.BaseViewModel
import viewmodels.coworking.CoworkingReservationViewModel
import viewmodels.userSettings.UserSettingsViewModel

/**
 * Screen content: kind 0 is the coworking reservation screen, kind 1 the user settings screen.
 */
class ScreenContentLambda private constructor(
    private val kind: Int,
    private val state: State<*>,
    private val viewModel: BaseViewModel
) : @Composable () -> Unit {

    /**
     * Only this constructor sets kind 0, which is why the CoworkingReservationViewModel cast in
     * invoke matches. The other constructor pairs kind 1 with a UserSettingsViewModel in the same
     * way.
     */
    constructor(state: State<*>, viewModel: CoworkingReservationViewModel) : this(0, state, viewModel)

    constructor(viewModel: UserSettingsViewModel, state: State<*>) : this(1, state, viewModel)

    @Composable
    override fun invoke() {
        when (kind) {
            // Passing state before viewModel selects the navigation-bar form of
            // ColumnContentLambda.
            0 -> TopScreenRoundedColumn(
                content = ColumnContentLambda(state, viewModel as CoworkingReservationViewModel)
            )
            else -> BottomScreenRoundedColumn(
                modifier = Modifier.fillMaxWidth(),
                content = SettingsContentLambda(12, viewModel as UserSettingsViewModel, state)
            )
        }
    }
}
