package app.compose.lambdas

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import controls.mts.user.AvatarSize
import controls.mts.user.MTSUserView
import controls.screen.Dimens
import duty.DutyRow
import duty.DutyTeam

/**
 * The duty sheets' lists, as their content hands them to the scrollable sheet: kind 0 the schedule sheet's shifts
 * (each row's title, who, over its subtitle, when), any other kind the members sheet's team (name and role).
 * Nothing is listed while the state is still null.
 */
class DutySheetRows(private val state: State<*>, private val kind: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val row = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 12.dp)
        when (kind) {
            0 -> scope.items((state.value as List<*>?).orEmpty().map { it as DutyRow }, key = { it.id }) {
                Column(row) {
                    Text(it.title.orEmpty(), color = CompositionLocals.current.color2, style = LocalTypography.current.p3.primary)
                    Text(it.subtitle.orEmpty(), color = CompositionLocals.current.color3, style = LocalTypography.current.c1.secondary)
                }
            }
            else -> scope.items((state.value as DutyTeam?)?.members.orEmpty(), key = { it.login }) {
                MTSUserView(modifier = row, userId = it.login, title = it.name ?: it.login, subtitle = it.role, avatarSize = AvatarSize.Small)
            }
        }
    }
}
