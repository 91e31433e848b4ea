package pages.forms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.forms.Identifiable
import controls.mts.user.MTSUserView
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import models.BirthdayComplexModel
import viewmodels.forms.FormSearchableViewModel

/**
 * The searchable screen (FormSearchableScreen) under the names the birthdays screen gives it: [title] in the bar, then each of the
 * model's items in its own card ([cardModifier]), drawn by [item]. The search field, its title and the bar's
 * title and back flags are the screen's settings; the bar always has its title and back arrow.
 */
@Composable
fun FormSearchableScreen(
    params: FormScreenParameters,
    viewModel: FormSearchableViewModel<*>,
    title: String,
    cardModifier: Modifier = Modifier,
    searchFieldTitle: String? = null,
    titleExists: Boolean = true,
    backButton: Boolean = true,
    backgroundColor: Color? = null,
    item: @Composable (Identifiable) -> Unit = { FormItemRows(it) },
) {
    FormSearchableScreen(title = title, params = params, viewModel = viewModel, enabled = true, backgroundColor = backgroundColor, item = { entry ->
        MiddleScreenRoundedColumn(modifier = cardModifier) { item(entry as Identifiable) }
    })
}

/** An item's rows: a group's title and its people, else the one person the item names. */
@Composable
fun FormItemRows(item: Identifiable) {
    val row = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = 8.dp)
    if (item is BirthdayComplexModel) {
        item.title?.let { Text(it, modifier = row, color = CompositionLocals.localValue.current.primaryText) }
        item.users.forEach { MTSUserView(modifier = row, userId = it.id, title = it.id) }
    } else {
        MTSUserView(modifier = row, userId = item.id, title = item.id)
    }
}
