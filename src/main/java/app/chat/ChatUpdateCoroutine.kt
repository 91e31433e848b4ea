/*
 * Suspend helpers for several view models: most take a service or dialog from the ServiceLocator,
 * call it, and write the results into the model's observable values.
 */
package app.chat

import analysis.AlertLevel
import androidx.compose.foundation.text.selection.m
import app.easteregg.ViewModelEffectCoroutine
import app.forms.ListQuery
import app.forms.ListSource
import app.forms.serialization.FormFilterModel
import app.navigation.types.AlertConfig
import app.ui.ContactRepository
import messaging.network.UiMessenger
import unnamed.ServiceLocator
import viewmodels.employees.UserTeamAbsenceViewModel
import viewmodels.forms.FormFilterableViewModel
import viewmodels.messaging.ChatViewModel
import viewmodels.print.BasePrintViewModel
import viewmodels.userCard.UserCardViewModel

/**
 * Requests messages after the last loaded one, keyed by chat id and that message's date, which is
 * null when the list is empty.
 */
internal suspend fun ChatViewModel.updateChatMessages(locator: ServiceLocator) {
    val oldSize = messages.value.size
    val query = ListQuery(owner = ListSource.Up)
    query.extras = emptyList<Pair<String, Any?>>() + ("chat-id" to chatId)
    val lastMessage =
        messages.value.lastOrNull()
    query.extras = (query.extras ?: emptyList()) + ("anchor-date" to (lastMessage?.date))
    query.update(messages.value.size)
    fetchFilters(locator, query)
    // If the list size is unchanged, e.g. 20 before and after the fetch, enabled turns false.
    enabled.value = messages.value.size != oldSize
}

internal suspend fun BasePrintViewModel.deleteFile(locator: ServiceLocator, index: Int) {
    val dialog = locator.getDialog()
    // Asks the user to confirm deleting the file at index and shows its name; index must lie
    // inside filesState.
    UiMessenger.sendRequest(
        dialog,
        "Удалить файл?",
        filesState.value[index].name,
        "Да",
        "Нет",
        m(this, index, 2)
    )
}

internal suspend fun UserTeamAbsenceViewModel.loadAbsences(locator: ServiceLocator, year: Int) {
    teamName.value = null
    absences.value = null
    val result = (locator.getUserService() as ContactRepository)
        .getTeamAbsenceCalendar(userId() ?: "", year, teamId)
    // Results are kept only while the selected date's year equals the requested year; a null date
    // discards them.
    if (selectedDate.value?.date?.year == year) {
        teamName.value = result.holidays
        absences.value = result.absences
        selectedEmployee.value = result.subheader
    }
}

internal suspend fun UserCardViewModel.loadUserCard(locator: ServiceLocator) {
    // Four users are fetched so that a fourth shows whether more exist than the three displayed.
    val list = (locator.getUserService() as ContactRepository)
        .searchUsers(displayName(), "", page = 0, pageSize = 4)
    menuState.value = list.take(3)
    loadingState6.value = list.size >= 4
}

internal suspend fun FormFilterableViewModel.applyFilter(filter: FormFilterModel, index: Int) {
    val config = AlertConfig(7)
    config.level = AlertLevel.Toast
    runWithState(config, block = ViewModelEffectCoroutine(index, null, this, filter))
}
