/*
 * Shows the caller ID screen: it reads two feature flags when the screen first composes and passes
 * the enabled flag to a preview that renders a user's details or an Android alert view.
 * CallerIdScreen owns the flag states and fills them through initializeState, which runs inside
 * launched effects. The preview holds its own user, alert text and photo URL states and draws
 * nothing while the user is null. Info is a separate icon-and-text row.
 */
package pages.callerid

import alertview.AlertViewFactory
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.locals.LocalThemeColors
import app.helpers.CommonUtils
import conditions.Condition
import definitions.api.directory.UserResponse
import app.callerid.CallerIdRole
import controls.screen.Dimens
import controls.screen.HorizontalSpacer
import controls.screen.ScreenScaffold
import controls.screen.VerticalSpacer
import security.SecureRandomHolder
import app.theme3.LocalTypography
import controls.mts.user.ButtonLayout
import controls.mts.user.MTSUserView
import viewmodels.callerid.CallerIdViewModel
import views.ViewUpdate

@Composable
fun CallerIdScreen(viewModel: CallerIdViewModel) {
    val state2Loading = viewModel.loading2.collectAsState()
    // Both flags start false and survive recomposition, so the preview first takes its alert-view
    // branch until initializeState sets isEnabled to true.
    val isAvailable = remember { mutableStateOf(false) }
    val isEnabled = remember { mutableStateOf(false) }
    // LaunchedEffect keyed on Unit runs once when the screen enters composition, not on each
    // recomposition, so the flags are read once per visit.
    LaunchedEffect(Unit) {
        initializeState(isAvailable, isEnabled)
    }
    LaunchedEffect(Unit) {
        initializeState(isAvailable, isEnabled)
    }
    ScreenScaffold(viewModel, hasAppBar = true, title = {}) {
        // Reading isEnabled.value inside the content lambda makes the preview recompose when
        // initializeState changes it.
        CallerIdentityAlertPreview(isEnabled.value)
    }
}

@Composable
fun CallerIdentityAlertPreview(shouldShowInfo: Boolean) {
    val alertText = remember { mutableStateOf("") }
    val info = remember { mutableStateOf<UserResponse?>(null) }
    val photoUrl = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
    }
    // Copying the state into a local val lets the null check smart-cast user, which cannot be done
    // on the MutableState property itself.
    val user = info.value
    if (user != null) {
        // key tears down and rebuilds this subtree when the user or alert text changes, so the
        // AndroidView factory runs again instead of only its update step.
        key(info.value, alertText.value) {
            // When this is true, the composable shows name, job and avatar in a column; when it is
            // false, it shows the Android alert view.
            if (shouldShowInfo) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 110.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The first and last names are joined with one space and may wrap to two lines
                    // before ellipsizing.
                    Text(
                        user.firstName + " " + user.lastName,
                        color = LocalThemeColors.current.textPrimary,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = LocalTypography.current.h4.medium
                    )
                    // A null job is shown as an empty line, so the spacing below stays the same.
                    Text(
                        user.job ?: "",
                        color = LocalThemeColors.current.textPrimary,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalTypography.current.p4.regular
                    )
                    VerticalSpacer(16.dp)
                    MTSUserView(
                        Modifier.size(80.dp),
                        user.login,
                        "",
                        "",
                        photoUrl.value,
                        avatarCornerRadius = Pair(80.dp, 20.dp),
                        buttonLayout = ButtonLayout.Row,
                        onClick = null
                    )
                }
            } else {
                // AndroidView calls the factory once for each key instance to build the view, and
                // calls the update callback on later recompositions.
                AndroidView(
                    factory = AlertViewFactory(13, user, alertText),
                    modifier = Modifier.fillMaxWidth().offset(y = 80.dp),
                    update = ViewUpdate(2)
                )
            }
        }
    }
}

@Composable
fun Info(information: String, icon: Int) {
    Row(modifier = Modifier.padding(horizontal = Dimens.screenPadding)) {
        Icon(
            painter = painterResource(icon),
            contentDescription = "Icon",
            modifier = Modifier.size(Dimens.iconSize),
            tint = LocalThemeColors.current.iconPrimary
        )
        HorizontalSpacer(Dimens.iconSpacing)
        Text(
            information,
            color = LocalThemeColors.current.textSecondary,
            style = LocalTypography.current.p4.regular
        )
    }
}

/**
 * The first flag is true only when evaluate returns exactly true, so a null or false result leaves
 * it false. The second flag comes straight from CallerIdRole.isEnabled().
 */
fun initializeState(mutableState: MutableState<Boolean>, strState: MutableState<Boolean>) {
    val random = SecureRandomHolder.secureRandom
    mutableState.value = CommonUtils.evaluate(Condition(16)) == true
    strState.value = CallerIdRole.isEnabled()
}
