package pages.searchUser

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.getValue
import app.compose.locals.LocalAppColors
import controls.EmptyScreen
import controls.mts.MTSBadgeContent
import controls.mts.user.MTSUserView
import controls.toColor
import pages.forms.ComposableLambda2
import pages.forms.FormListItem
import pages.forms.FormScreenParameters
import pages.forms.NavBarAction
import pages.forms.FormSearchableScreen
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import app.ui.actions.UserRowViewModel
import ru.telvolin.app.R
import viewmodels.employees.SearchUserViewModel

/**
 * Chooses between the search placeholder and a scrolling column of team, favorites and birthday
 * sections. Despite its name, bottomIndent1 is used as the top padding and top spacer, and
 * bottomIndent2 as the bottom one.
 */
@Composable
fun BoxScope.BaseContent(
    viewModel: SearchUserViewModel,
    bottomIndent1: Dp,
    bottomIndent2: Dp
) {
    // Each selection is collected separately, so a change in any one of them recomposes this
    // content with its latest list.
    val userSelection = viewModel.userSelectionState.collectAsState()
    val groupSelection = viewModel.groupSelectionState.collectAsState()
    val teamSelection = viewModel.teamSelectionState.collectAsState()

    val hasMore = viewModel.hasMoreFlow.collectAsState()
    val groups = viewModel.itemsState.collectAsState()

    // The placeholder shows only while the flag is true and the item list is empty; once items
    // arrive or the flag turns false, the sections show instead.
    if (hasMore.value && groups.value.isEmpty()) {
        EmptyScreen(
            title = "Поиск сотрудника",
            description = "Коллегу можно найти по ФИО, логину, телефону и email",
            topPadding = bottomIndent1,
            bottomPadding = bottomIndent2
        )
    } else {
        // The column is pinned to the box's top start and scrolls on its own, with a scroll state
        // remembered across recompositions.
        Column(
            modifier = Modifier.align(Alignment.TopStart).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The caller's indent comes first, then the shared section gap, so the first section
            // never touches the top edge.
            VerticalSpacer(bottomIndent1)
            VerticalSpacer(Dimens.sectionSpacing)
            // A team that is not loaded yet (null) is still shown; only an empty team is hidden.
            if (teamSelection.value == null || !teamSelection.value.isNullOrEmpty()) {
                UserTeam(viewModel, teamSelection.value)
                VerticalSpacer(Dimens.sectionSpacing)
            }
            // Favorites and birthdays are always shown, unlike the team section; a null list is
            // passed straight through to them.
            Favorites(viewModel, userSelection.value)
            VerticalSpacer(Dimens.sectionSpacing)
            Birthdays(viewModel, groupSelection.value)
            VerticalSpacer(bottomIndent2)
        }
    }
}

// BaseContent in its compiled form (SearchUserFormContent): the receiver first, the heights in dp.
@Composable
fun BaseContent1(scope: BoxScope, viewModel: SearchUserViewModel, backgroundHeight: Float, beforeImageHeight: Float) =
    scope.BaseContent(viewModel, backgroundHeight.dp, beforeImageHeight.dp)

/**
 * Renders a badge only when the item, its next birthday and that birthday's label are all
 * non-null; otherwise it emits nothing.
 */
@Composable
fun BirthdayBadge(
    modifier: Modifier,
    item: UserRowViewModel?
) {
    item?.nextBirthday?.let { birthday ->
        birthday.label?.let { message ->
            Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // With no text color on the birthday, the theme's primary text color is used.
                val textColor = birthday.textColor?.toColor() ?: LocalAppColors.current.textPrimary
                // In light theme the fallback background is a fixed literal color rather than a
                // theme color.
                val backgroundColor = birthday.badgeColor?.toColor() ?: when {
                    isSystemInDarkTheme() -> LocalAppColors.current.backgroundSecondary
                    else -> Color(0xFFE2E5EB)
                }
                MTSBadgeContent(
                    text = message,
                    backgroundColor = backgroundColor,
                    textColor = textColor
                )
            }
        }
    }
}

/**
 * Section index 1 is passed to SearchUserSections; favorites pass 0 and the team passes 2, and all
 * three use the same vertical padding.
 */
@Composable
fun Birthdays(viewModel: SearchUserViewModel, list: List<UserRowViewModel>?) {
    MiddleScreenRoundedColumn(
        modifier = Modifier.padding(vertical = Dimens.columnPadding),
        content = SearchUserSections(list, viewModel, 1)
    )
}

@Composable
fun Favorites(viewModel: SearchUserViewModel, list: List<UserRowViewModel>?) {
    MiddleScreenRoundedColumn(
        modifier = Modifier.padding(vertical = Dimens.columnPadding),
        content = SearchUserSections(list, viewModel, 0)
    )
}

// The bar's "+": the searchable list of all employees.
private fun addEmployeeAction(model: SearchUserViewModel) = NavBarAction(
    icon = R.drawable.ic_plus_size_24_style_outline,
    onClick = { model.onAddEmployeeClick() }
)

/**
 * The row fills the width with horizontal padding plus 8 dp above and below, and a tap hands this
 * user to onUserClick.
 */
@Composable
fun UserItem(user: UserRowViewModel, viewModel: SearchUserViewModel) {
    MTSUserView(
        user = user,
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = 8.dp),
        onClick = { viewModel.onUserClick(user) }
    )
}

@Composable
fun SearchUserScreen(viewModel: SearchUserViewModel) {
    val hasMore = viewModel.hasMoreFlow.collectAsState()
    val query = viewModel.searchQuery.collectAsState()
    val viewState = viewModel.state.collectAsState()
    // The background fades over 250 ms. It uses the plain background only when the flag is false,
    // the state is not retryable and the query is empty, since a length of 0 or less means empty.
    // Every other case gets the secondary background.
    val backgroundColor = animateColorAsState(
        when {
            !hasMore.value && !viewState.value.isRetryable() && query.value.length <= 0 -> LocalAppColors.current.background
            else -> LocalAppColors.current.backgroundSecondary
        },
        tween(250),
        "Background color"
    )

    // Keyed on Unit, the initial load runs once when the screen enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) { viewModel.loadInitialData() }
    // The collected items are used only to find the first row, which is where the sections go when
    // there is no query.
    val users = viewModel.itemsState.collectAsState()
    // The bar shows the search field with its placeholder and a single action, the add button.
    FormSearchableScreen(
        title = "Сотрудники",
        params = FormScreenParameters(false, true, false, false, searchPlaceholder = "ФИО, логин, телефон", actions = listOf(addEmployeeAction(viewModel))),
        viewModel = viewModel,
        backgroundColor = backgroundColor.value,
        // The rows are the users the typed query found (ComposableLambda2's page 0, a tap opens the user's card); with no
        // query the first row's place holds the sections.
        item = { user ->
            if (query.value.isNotEmpty()) Box(Modifier.padding(horizontal = Dimens.horizontalPadding)) { FormListItem(viewModel, ComposableLambda2(0), user) }
            else if (user == users.value.firstOrNull()) Box(Modifier.fillParentMaxHeight()) { BaseContent(viewModel, 0.dp, Dimens.columnPadding) }
        },
        emptyContent = { top, bottom -> Box(Modifier.fillMaxSize()) { SearchUserFormContent(viewModel)(this, this@FormSearchableScreen, top, bottom) } },
    )
}

/**
 * The team list may be null. BaseContent hides this section only when the list is non-null and
 * empty.
 */
@Composable
fun UserTeam(viewModel: SearchUserViewModel, list: List<UserRowViewModel>?) {
    MiddleScreenRoundedColumn(
        modifier = Modifier.padding(vertical = Dimens.columnPadding),
        content = SearchUserSections(list, viewModel, 2)
    )
}
