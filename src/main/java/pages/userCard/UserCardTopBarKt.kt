/*
 * Draws the user card's top bar: a column with only its bottom corners rounded over a 90%-opaque
 * bar background, holding a top spacer and a nav bar. The nav arrow, menu toggle and menu items
 * are fed from the view model and the shared menu-open state. The actions and error flows are
 * collected as state and handed down, so the arrow and menu recompose when those flows emit.
 * UserCardTopBarIcon supplies a small, round, tinted, clickable icon.
 */
package pages.userCard

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.usercard.UserCardModel
import app.compose.locals.CompositionLocals.localValue
import controls.screen.NavBar
import controls.screen.TopSpacer
import controls.screen.Dimens.cornerRadius
import viewmodels.userCard.UserCardViewModel

@Composable
fun UserCardTopBar(
    isMenuOpen: MutableState<Boolean>,
    card: UserCardModel,
    viewModel: UserCardViewModel
) {
    val state = viewModel.actionsFlow.collectAsState()
    val errorState = viewModel.errorFlow.collectAsState()
    val colors = localValue.current
    Column(
        Modifier
            .clip(RoundedCornerShape(0.dp, 0.dp, cornerRadius, cornerRadius))
            .background(colors.barBackground.copy(alpha = .9f)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopSpacer()
        // The toggle is remembered with isMenuOpen as its key, so the same lambda is reused until
        // a different state holder is passed. Each call flips the stored value.
        NavBar(
            Modifier.padding(horizontal = 20.dp),
            navIcon = { UserCardNavArrow(viewModel, state, card) },
            onAction = remember(isMenuOpen) { { isMenuOpen.value = !isMenuOpen.value } },
            items = { UserCardTopMenu(isMenuOpen, card, viewModel, errorState) }
        )
    }
}

@Composable
fun UserCardTopBarIcon(
    @DrawableRes iconRes: Int, color: Color, onClick: () -> Unit
) {
    // Padding is applied outside the 24dp size, so the icon takes 32dp in all. Clipping before
    // clickable keeps the ripple inside the circle.
    Icon(
        painterResource(iconRes),
        null,
        Modifier
            .padding(4.dp)
            .size(24.dp)
            .clip(CircleShape)
            .clickable(onClick = onClick),
        tint = color
    )
}
