/*
 * Builds the employee details card from a UserCardModel. Each optional field of the user, company
 * and department becomes one UserCardInfoField row in a fixed order, and a row appears only when
 * its value is non-null. Each row's click is routed to a UserCardViewModel action, such as
 * calling, copying, opening Telegram, maps or email options, or adding calendar entries.
 */
package pages.userCard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import app.usercard.App
import app.usercard.UserCardModel
import unnamed.UserCardInfoField
import controls.screen.Dimens
import ru.telvolin.app.R
import viewmodels.userCard.UserCardViewModel

/**
 * Section heading drawn as the first child of the card column, with fixed padding and theme
 * colour.
 */
@Composable
fun AboutUserSectionTitle() {
    Text(
        modifier = Modifier.padding(start = 20.dp, end = 16.dp, top = 4.dp, bottom = 20.dp),
        text = "О сотруднике",
        color = CompositionLocals.colors.current.color2,
        style = LocalTypography.current.h4.style,
        fontSize = 20.sp,
        textAlign = TextAlign.Center,
    )
}

/**
 * Lays the rows out top to bottom inside a rounded, coloured column with 20.dp vertical padding.
 */
@Composable
fun UserPropertiesColumn(
    userModel: UserCardModel,
    viewModel: UserCardViewModel,
) {
    // The user may be null; then only the title and the company and department rows can appear,
    // because those read userModel directly.
    val user = userModel.user
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(CompositionLocals.colors.current.color19)
            .padding(vertical = 20.dp)
    ) {
        AboutUserSectionTitle()
        // The click passes the same phone string that is displayed to viewModel.call.
        user?.phone?.let {
            UserCardInfoField(
                name = "Телефон",
                value = it,
                res = R.drawable.ic_call_size_24_style_outline,
                clickAction = { viewModel.call(it) }
            )
        }
        // This row has no icon, and its click hands both the whole model and the number to the
        // view model.
        user?.internalPhone?.let {
            UserCardInfoField(
                name = "Внутренний телефон",
                value = it,
                clickAction = { viewModel.addContactToCalendar(userModel, it) }
            )
        }
        // The extra number is dialled the same way as the main phone but is drawn without an icon.
        user?.extraPhone?.let {

            UserCardInfoField(
                name = "Дополнительный номер",
                value = it,
                clickAction = { viewModel.call(it) }
            )
        }
        // Without a Telegram id the row is hidden, even if a nickname exists.
        user?.telegram?.let { telegram ->
            telegram.id?.let {
                // The nickname is preferred over the id when present
                UserCardInfoField(
                    name = "Telegram",
                    value = telegram.nickname ?: it,
                    res = R.drawable.ic_chat_size_24_style_outline,
                    clickAction = viewModel::tryOpenTelegram
                )
            }
        }
        user?.email?.let {
            UserCardInfoField(
                name = "Почта",
                value = it,
                res = R.drawable.ic_mail_size_24_style_outline,
                clickAction = viewModel::emailBottomSheetOptions
            )
        }
        // The formatting lambda always yields a String, because a null result from safeCall falls
        // back to "". So the birthday row shows whenever birthDate is set, possibly with an empty
        // value.
        user?.birthDate?.let { birthDate ->
            val app = App.instance
            app.safeCall { app.formatDate(birthDate) } ?: ""
        }?.let {
            // messageFlow is collected only inside this branch. The snackbar and the card's bottom
            // sheets in the content slot are composed only while a birth date is present.
            val messageFlow by viewModel.messageFlow.collectAsState()
            UserCardInfoField(
                name = "День рождения",
                value = it,
                res = R.drawable.ic_calendar_size_24_style_outline,
                clickAction = viewModel::addToCalendar,
                content = {
                    messageFlow?.let { it1 -> SnackbarView(message = it1) }
                    viewModel.createUserCardBottomSheets()
                }
            )
        }
        // Company and department come from userModel rather than user, so they do not depend on
        // the user being loaded.
        userModel.company?.name?.let {

            UserCardInfoField(
                name = "Организация",
                value = it,
                res = R.drawable.ic_company_size_24_style_outline,
                clickAction = {
                    viewModel.addCompanyToCalendar(userModel)
                }
            )
        }
        userModel.department?.name?.let {

            UserCardInfoField(
                name = "Подразделение",
                value = it,
                clickAction = {
                    viewModel.addDepartmentToCalendar(userModel)
                }
            )
        }
        // openMaps takes no argument, so the displayed address is not passed to the click action.
        user?.address?.let {
            UserCardInfoField(
                name = "Адрес",
                value = it,
                res = R.drawable.ic_map_tag_size_24_style_outline,
                clickAction = { viewModel.openMaps() }
            )
        }
        // Both the login row and the tab number row below copy their displayed value to the
        // clipboard on click.
        user?.login?.let {
            UserCardInfoField(
                name = "Логин",
                value = it,
                res = R.drawable.ic_info_circle_size_24_style_outline,
                clickAction = { viewModel.copyToClipboard(it) }
            )
        }
        user?.tabNumber?.let {
            UserCardInfoField(
                name = "Табельный номер",
                value = it,
                clickAction = { viewModel.copyToClipboard(it) }
            )
        }
    }
}
