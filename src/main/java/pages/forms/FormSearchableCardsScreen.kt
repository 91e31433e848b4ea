package pages.forms

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import viewmodels.forms.FormSearchableViewModel

/**
 * The searchable screen (FormSearchableScreen) under the names the birthdays screen gives it: [title] in the bar, then each of the
 * model's items in its own card ([cardModifier]), drawn by the list's [item] content. The search field, its title and the bar's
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
    item: ComposableLambda2,
) {
    FormSearchableScreen(title = title, params = params, viewModel = viewModel, enabled = true, backgroundColor = backgroundColor, item = { entry ->
        val scope = this
        Box(cardModifier) { scope.FormListItem(viewModel, item, entry) }
    })
}
