package pages.userCard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import controls.screen.TopSpacer
import ru.telvolin.app.R
import unnamed.UserCardInfoField
import viewmodels.userCard.UserCardViewModel

/** A user's card: the name and job, the absence under way (AbsenceWidget), the user's properties (UserPropertiesColumn: the contacts, each opening the model's actions, the company, the department), the manager (opening their card), the absence calendar and the favourite toggle. */
@Composable
fun userCardScreen(viewModel: UserCardViewModel) {
    val card by viewModel.contact.collectAsState()
    val favorite by viewModel.favorite.collectAsState()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
        TopSpacer()
        val user = card?.user ?: return@Column
        UserFullName(user.name ?: user.login)
        user.job?.let { UserJobTitle(it) }
        AbsenceWidget(card!!, viewModel::openAbsenceCalendar)
        UserPropertiesColumn(card!!, viewModel)
        card?.manager?.let { UserCardInfoField("Руководитель", it.fullName, null, { viewModel.openUser(it.login) }) }
        UserCardInfoField("Отсутствия", "Календарь отсутствий", null, viewModel::openAbsenceCalendar)
        UserCardInfoField("Избранное", if (favorite) "Убрать из избранного" else "Добавить в избранное",
            if (favorite) R.drawable.ic_star_size_24_style_fill else R.drawable.ic_star_size_24_style_outline, viewModel::toggleFavorite)
    }
}
