package pages.userCard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import controls.screen.TopSpacer
import unnamed.UserCardInfoField
import viewmodels.userCard.UserCardViewModel

/** A user's card: the top bar (UserCardTopBar: back, its menu with the favourite toggle and the absence calendar), the name and job, the quick actions (QuickActions: call, through the phone's call and SMS sheet, and write, the mail app), the absence under way (AbsenceWidget), the user's properties (UserPropertiesColumn: the contacts, each opening the model's actions, the company, the department) and the manager (opening their card). */
@Composable
fun userCardScreen(viewModel: UserCardViewModel) {
    val card by viewModel.contact.collectAsState()
    val isMenuOpen = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
        card?.let { UserCardTopBar(isMenuOpen, it, viewModel) } ?: TopSpacer()
        val user = card?.user ?: return@Column
        UserFullName(user.name ?: user.login)
        user.job?.let { UserJobTitle(it) }
        QuickActions(card, viewModel)
        AbsenceWidget(card!!, viewModel::openAbsenceCalendar)
        UserPropertiesColumn(card!!, viewModel)
        card?.manager?.let { UserCardInfoField("Руководитель", it.fullName, null, { viewModel.openUser(it.login) }) }
    }
}
