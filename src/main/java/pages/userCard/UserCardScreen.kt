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

/** A user's card: the name and job, then the contacts (phone, mail, login), each opening the model's actions, the manager (opening their card), the company (its dialog) and the department (the departments sheet), and the favourite toggle. */
@Composable
fun userCardScreen(viewModel: UserCardViewModel) {
    val card by viewModel.contact.collectAsState()
    val favorite by viewModel.favorite.collectAsState()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
        TopSpacer()
        val user = card?.user ?: return@Column
        UserFullName(user.name ?: user.login)
        user.job?.let { UserJobTitle(it) }
        user.phone?.let { UserCardInfoField("Телефон", it, R.drawable.ic_call_size_24_style_outline, { viewModel.showPhoneActions(it, true) }) }
        user.email?.let { UserCardInfoField("Почта", it, R.drawable.ic_mail_size_24_style_outline, viewModel::sendEmail) }
        UserCardInfoField("Логин", user.login, null, { viewModel.copyToClipboard(user.login, "Логин") })
        card?.manager?.let { UserCardInfoField("Руководитель", it.fullName, null, { viewModel.openUser(it.login) }) }
        card?.company?.name?.let { UserCardInfoField("Организация", it, null, UserCardClickAction(viewModel, card!!, 0)) }
        card?.department?.let { UserCardInfoField("Подразделение", it.name, null, UserCardClickAction(viewModel, card!!, 1)) }
        UserCardInfoField("Отсутствия", "Календарь отсутствий", null, viewModel::openAbsenceCalendar)
        UserCardInfoField("Избранное", if (favorite) "Убрать из избранного" else "Добавить в избранное",
            if (favorite) R.drawable.ic_star_size_24_style_fill else R.drawable.ic_star_size_24_style_outline, viewModel::toggleFavorite)
    }
}
