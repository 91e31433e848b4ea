package pages.userCard

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals.localValue
import app.usercard.UserCardModel
import ru.telvolin.app.R
import viewmodels.userCard.UserCardViewModel

/** The card's back arrow; with the user's accounts in more than one company, the account's kind beside it. */
@Composable
fun UserCardNavArrow(viewModel: UserCardViewModel, accounts: State<List<UserCardModel>>, card: UserCardModel) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        UserCardTopBarIcon(R.drawable.ic_chevron_left_size_24_style_outline, localValue.current.color37, viewModel::close)
        if (accounts.value.size > 1) Text(card.mainAccountLabel, color = localValue.current.textSecondary)
    }
}

/**
 * The card's menu, shown while [isMenuOpen] at the bar's end (as the compiled top bar's action in
 * app/tasks2/ScreenContentLambda draws it): the favourite toggle by [favorite] and the absence calendar.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun BoxScope.UserCardTopMenu(isMenuOpen: MutableState<Boolean>, card: UserCardModel, viewModel: UserCardViewModel, favorite: State<Boolean?>) {
    AnimatedVisibility(isMenuOpen.value, Modifier.align(Alignment.CenterEnd)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            val color = localValue.current.color37
            if (favorite.value == true) UserCardMenuItem(R.drawable.ic_star_size_24_style_fill, "Убрать из избранного", color, viewModel::toggleFavorite)
            else UserCardMenuItem(R.drawable.ic_star_size_24_style_outline, "Добавить в избранное", color, viewModel::toggleFavorite)
            UserCardMenuItem(R.drawable.ic_calendar_size_24_style_outline, "Календарь отсутствий", color, viewModel::openAbsenceCalendar)
        }
    }
}

/** A menu item: its icon, named by [label] for accessibility. */
@Composable
private fun UserCardMenuItem(@DrawableRes iconRes: Int, label: String, color: Color, onClick: () -> Unit) {
    Icon(painterResource(iconRes), label, Modifier.padding(4.dp).size(24.dp).clip(CircleShape).clickable(onClick = onClick), tint = color)
}
