package pages.authenticator

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.contextmenu.g_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import controls.mts.FloatAnimateLambda
import pages.ims.ScreenLambda
import pages.forms.ScreenScaffold
import pages.forms.TopBarConfig
import controls.screen.Dimens
import controls.screen.ScreenRoundedColumn
import pages.ims.ScreenContentLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.compose.locals.CompositionLocals
import otp.OneTimePasswordModel
import pages.servicedesk.AccountItemContent
import ru.telvolin.app.R
import app.compose.ext.clickableWithRipple
import viewmodels.authenticator.AuthenticatorViewModel

/**
 * This is the width of the delete strip at the row's end. The icon box fills exactly this width.
 */
val deleteIconWidth = 74.dp

@Composable
fun AuthenticatorPasswordItem(account: OneTimePasswordModel, onClick: () -> Unit, onLongClick: () -> Unit) {
    ScreenRoundedColumn(
        modifier = Modifier
            .combinedClickable(
                onClick = onClick,
                onLongClick = onLongClick
            ),
        content = AccountItemContent(account, 5)
    )
}

@Composable
fun AuthenticatorScreen(viewModel: AuthenticatorViewModel) {
    // Set true by the plus action. The same state is handed to that action's menu content.
    val showAddButton = remember { mutableStateOf(false) }
    // Holds the id of the account whose item is swiped open. Null means no item is open.
    val text = remember {
        mutableStateOf<String?>(null)
    }
    val c = CompositionLocals.localValue.current

    ScreenScaffold(
        logoTitle = "Examplify.\u041a\u043b\u044e\u0447",
        topBarsActions = TopBarConfig(
            isVisible = false
        ).apply {
            actions = listOf(
                ScreenLambda(
                    resId = R.drawable.ic_info_circle_size_24_style_outline,
                    onClick = viewModel::info
                ),
                ScreenLambda(
                    resId = R.drawable.ic_plus_size_24_style_outline,
                    onClick = {
                        showAddButton.value = true
                    },
                    menuContent = g_2(29, showAddButton, viewModel)
                )
            )
        },
        navViewModel = viewModel,
        content = ScreenContentLambda(2, text, viewModel),
        loadingContent = AuthenticatorScreenSlots.loading,
        errorContent = AuthenticatorScreenSlots.error,
        emptyContent = AuthenticatorScreenSlots.empty,
        containerColor = c.screenBackground()
    )
}

// Closes the dialog, clears the selection of this account and moves the item back to rest
fun resetSwipe(
    passwordState: MutableState<String?>,
    account: OneTimePasswordModel,
    dialogOpenState: MutableState<Boolean>,
    scope: CoroutineScope,
    jobState: MutableState<Job?>,
    offsetState: MutableFloatState,
    animated: Boolean
) {
    dialogOpenState.value = false
    // The selection is cleared only when it belongs to this account, so resetting one item keeps
    // another item's selection intact.
    if (passwordState.value == account.id) {
        passwordState.value = null
    }
    if (animated) {
        // An earlier animation is cancelled first so it cannot fight the new one over offsetState.
        jobState.value?.cancel()
        jobState.value = scope.launch(block = FloatAnimateLambda(0f, offsetState, null, 1))
    } else {
        // Any running animation is cancelled before snapping, otherwise it would keep moving the
        // offset away from 0.
        jobState.value?.cancel()
        offsetState.floatValue = 0f
    }
}

@Composable
fun DeleteSwipeIcon(scope: BoxScope, modifier: Modifier, onClick: () -> Unit) {
    // align(CenterEnd) exists only inside BoxScope, hence with(scope). The box fills the height of
    // the 74dp strip, and after end padding wrapContentSize pins the 44dp rounded button to the
    // end edge, vertically centred.
    Box(
        modifier = with(scope) { modifier.align(Alignment.CenterEnd) }
            .fillMaxHeight()
            .width(deleteIconWidth)
            .padding(end = Dimens.spacingMedium)
            .wrapContentSize(Alignment.CenterEnd)
            .size(44.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(CompositionLocals.localValue.current.deleteBackground())
            .clickableWithRipple(
                onClick = onClick,
                bounded = true
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_delete_size_24_style_outline),
            contentDescription = "Delete account icon",
            modifier = Modifier.size(Dimens.iconSize),
            tint = CompositionLocals.localValue.current.deleteIconTint()
        )
    }
}
