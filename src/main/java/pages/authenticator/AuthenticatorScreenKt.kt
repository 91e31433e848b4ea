/*
 * Renders the authenticator's list of one-time-password accounts, a plus action that opens a
 * two-choice dialog, and a dialog for entering an account by hand. AuthenticatorScreen owns one
 * MutableState holding the id of the row swiped open. Every AuthenticatorPasswordRow reads and
 * writes it, so when one row opens, the others close through their LaunchedEffect. Each row keeps
 * its own offset, animation job and dialog flag, and passes them to PasswordSwipeAction,
 * SwipeSettleLambda and resetSwipe. Those move the row between rest (offset 0) and open (offset
 * minus the delete width). Whether the manual dialog shows follows the view model's
 * manualEntryState.
 */
package pages.authenticator

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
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
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import pages.forms.FormScreenParameters
import pages.forms.NavBarAction
import pages.forms.FormSearchableScreen
import authenticator.ActionLambda
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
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
 * Sets both the farthest a row can be dragged open (converted to pixels in
 * AuthenticatorPasswordRow) and the width of the delete area behind it, so a fully open row
 * uncovers exactly that area.
 */
val deleteIconWidth = 74.dp

@Composable
fun AuthenticatorPasswordItem(account: OneTimePasswordModel, onClick: () -> Unit, onLongClick: () -> Unit) {
    // Tap and long press go straight to the caller's callbacks; in this file the tap is a
    // PasswordSwipeAction of kind 1 and the long press an ActionLambda.
    MiddleScreenRoundedColumn(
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
    // Set true by the plus action and false by the menu's dismiss or either choice; AddAccountMenu
    // reads it to decide whether its dialog is composed.
    val showAddButton = remember { mutableStateOf(false) }
    // Id of the account whose row is swiped open, or null when none is; all rows share it, so it
    // names one row at a time.
    val text = remember {
        mutableStateOf<String?>(null)
    }
    val c = CompositionLocals.localValue.current
    // Read as Compose state so the manual dialog appears and disappears as the view model changes
    // this flag.
    val manualEntry by viewModel.manualEntryState.collectAsState()

    // The item lambda runs in a LazyItemScope, passed on so rows can animate. It casts each entry
    // to OneTimePasswordModel, so an entry of any other type throws ClassCastException.
    FormSearchableScreen(
        contentModifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        title = "Examplify.\u041a\u043b\u044e\u0447",
        params = FormScreenParameters(hasSearch = false).apply {
            // The info action calls the view model directly; the second action draws its own icon
            // through content and only raises showAddButton on click.
            actions = listOf(
                NavBarAction(
                    icon = R.drawable.ic_info_circle_size_24_style_outline,
                    onClick = viewModel::info
                ),
                NavBarAction(
                    onClick = {
                        showAddButton.value = true
                    },
                    content = { AddAccountMenu(showAddButton, viewModel) }
                )
            )
        },
        viewModel = viewModel,
        backgroundColor = c.screenBackground(),
        item = { account -> AuthenticatorPasswordRow(this, account as OneTimePasswordModel, text, viewModel) },
    )
    // Composed only while manualEntry is true, so the dialog's remembered fields start empty each
    // time it reappears.
    if (manualEntry) {
        ManualEntryDialog(viewModel)
    }
}

/**
 * The plus action's menu: scan an account's QR code, or add it by hand. It shows as a dialog (a
 * popup's window is polled for its place on every frame).
 */
@Composable
fun AddAccountMenu(expanded: MutableState<Boolean>, viewModel: AuthenticatorViewModel) {
    // The icon is drawn whether or not the menu is open, since this composable is the nav action's
    // visible content.
    Icon(
        painter = painterResource(id = R.drawable.ic_plus_size_24_style_outline),
        contentDescription = "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0430\u043a\u043a\u0430\u0443\u043d\u0442",
        modifier = Modifier.size(Dimens.iconSize)
    )
    // Returning early keeps the dialog out of composition while closed.
    if (!expanded.value) return
    // confirmButton is empty, so the dialog shows only the two rows; tapping outside resets the
    // flag.
    AlertDialog(
        onDismissRequest = { expanded.value = false },
        confirmButton = {},
        text = {
            Column {
                // Each choice clears expanded first and only then calls the view model.
                MenuItem(R.drawable.ic_scan_qr_size_24_style_outline, "\u0421\u043a\u0430\u043d\u0438\u0440\u043e\u0432\u0430\u0442\u044c QR-\u043a\u043e\u0434") {
                    expanded.value = false
                    viewModel.scanQr()
                }
                MenuItem(R.drawable.ic_keyboard_size_24_style_outline, "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0432\u0440\u0443\u0447\u043d\u0443\u044e") {
                    expanded.value = false
                    viewModel.manualSetupCode()
                }
            }
        }
    )
}

@Composable
private fun MenuItem(icon: Int, text: String, onClick: () -> Unit) {
    // Padding comes after clickable, so the touch area and ripple include the vertical spacing,
    // not just the icon and text.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = Dimens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium)
    ) {
        // A null description leaves the text beside it to describe the row for accessibility.
        Icon(painterResource(icon), null, modifier = Modifier.size(Dimens.iconSize))
        Text(text)
    }
}

/**
 * An account added by hand: its name and secret key, or its whole otpauth link in the key's field.
 */
@Composable
fun ManualEntryDialog(viewModel: AuthenticatorViewModel) {
    // Typed values live only in this composition and reach addManual exactly as typed, with no
    // trimming or checks here.
    val name = remember { mutableStateOf("") }
    val secret = remember { mutableStateOf("") }
    // Dismissing or cancelling sets manualEntryState false; saving only calls addManual and does
    // not change that flag here.
    AlertDialog(
        onDismissRequest = { viewModel.manualEntryState.value = false },
        title = { Text("\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0432\u0440\u0443\u0447\u043d\u0443\u044e") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
                EntryField(name, "\u041d\u0430\u0437\u0432\u0430\u043d\u0438\u0435")
                EntryField(secret, "\u041a\u043b\u044e\u0447")
            }
        },
        confirmButton = {
            TextButton(onClick = { viewModel.addManual(name.value, secret.value) }) {
                Text("\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c")
            }
        },
        dismissButton = {
            TextButton(onClick = { viewModel.manualEntryState.value = false }) {
                Text("\u041e\u0442\u043c\u0435\u043d\u0430")
            }
        }
    )
}

@Composable
private fun EntryField(value: MutableState<String>, label: String) {
    // The label also becomes the field's content description, so accessibility services and
    // semantics-based lookups can find each field by it.
    OutlinedTextField(
        value.value,
        { value.value = it },
        modifier = Modifier.semantics { contentDescription = label },
        label = { Text(label) }
    )
}

/**
 * One account's row: dragged left, it shows the delete icon under it; a tap copies the code (or
 * closes the open row), a long press asks to remove the account.
 */
@Composable
fun AuthenticatorPasswordRow(
    scope: LazyItemScope,
    item: OneTimePasswordModel,
    activeItemState: MutableState<String?>,
    viewModel: AuthenticatorViewModel
) {
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    // Pixel width of the delete area; the offsets below are in pixels, from 0 (closed) to minus
    // this value (fully open).
    val deleteWidthPx = with(density) { deleteIconWidth.toPx() }
    // Keyed on item.id, so a slot that starts showing a different account also starts closed, with
    // no old animation job or dialog flag.
    val offsetState = remember(item.id) { mutableFloatStateOf(0f) }
    val jobState = remember(item.id) { mutableStateOf<Job?>(null) }
    val dialogOpenState = remember(item.id) { mutableStateOf(false) }
    // Icon grows from 0.9 to 1.0 as the row is swiped open
    val iconScale = (-offsetState.floatValue / deleteWidthPx).coerceIn(0f, 1f) * 0.1f + 0.9f
    // Another row opening closes this one.
    LaunchedEffect(activeItemState.value, item.id) {
        // Runs when the selected id changes. If another row, or none, is now selected and this one
        // is not at rest, it animates back. resetSwipe leaves that selection alone, because it
        // clears only an id equal to this account's.
        if (activeItemState.value != item.id && offsetState.floatValue != 0f) {
            resetSwipe(activeItemState, item, dialogOpenState, coroutineScope, jobState, offsetState, true)
        }
    }
    // Each drag delta is added to the offset and clamped to [-deleteWidthPx, 0], so dragging right
    // of rest or past the delete width goes no further. With a 148 px width, an offset of -140
    // plus a delta of -20 gives -148.
    val draggableState = rememberDraggableState { delta ->
        offsetState.floatValue = (offsetState.floatValue + delta).coerceIn(-deleteWidthPx, 0f)
    }
    // animateItem comes from the LazyItemScope, so the row animates when the list adds, removes or
    // moves it. The icon is drawn first and the dragged row second, so the row sits over it.
    Box(modifier = with(scope) { Modifier.animateItem() }.fillMaxWidth()) {
        // iconScale drives both alpha and scale: 0.9 at rest, 0.95 half open (offset -74 of 148
        // px), 1.0 fully open.
        DeleteSwipeIcon(
            this,
            Modifier.alpha(iconScale).scale(iconScale),
            PasswordSwipeAction(coroutineScope, viewModel, item, activeItemState, dialogOpenState, jobState, offsetState)
        )
        // The offset lambda reads the state during placement, so dragging moves the row without
        // recomposing it; onDragStopped then settles it open or closed.
        Box(
            modifier = Modifier
                .offset { IntOffset(offsetState.floatValue.roundToInt(), 0) }
                .draggable(
                    draggableState,
                    Orientation.Horizontal,
                    onDragStopped = SwipeSettleLambda(deleteWidthPx, activeItemState, item, offsetState, coroutineScope, jobState, dialogOpenState)
                )
        ) {
            // This action passes passwordState first, which picks the kind 1 constructor; the
            // delete icon's action above passes scope first and so is kind 0. Swapping the
            // argument order changes which action runs.
            AuthenticatorPasswordItem(
                item,
                PasswordSwipeAction(activeItemState, item, viewModel, dialogOpenState, coroutineScope, jobState, offsetState),
                ActionLambda(viewModel, item, 2)
            )
        }
    }
    // The spacer sits outside the dragged Box, so it does not move with the swipe.
    VerticalSpacer(Dimens.itemSpacing)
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
    // Every close goes through here, whether from a tap, a short drag, the delete icon or another
    // row opening, so the dialog flag always drops first.
    dialogOpenState.value = false
    // Clears the selection only when it is this account's, so closing a row after another took
    // over keeps the new selection.
    if (passwordState.value == account.id) {
        passwordState.value = null
    }
    if (animated) {
        // Cancelling the running job keeps an earlier open or close animation from racing this one
        // on offsetState; the new job is stored so the next call can cancel it.
        jobState.value?.cancel()
        jobState.value = scope.launch(block = FloatAnimateLambda(0f, offsetState, null, 1))
    } else {
        // The unanimated path stops any animation and snaps to rest at once.
        jobState.value?.cancel()
        offsetState.floatValue = 0f
    }
}

@Composable
fun DeleteSwipeIcon(scope: BoxScope, modifier: Modifier, onClick: () -> Unit) {
    // Right-aligned in the row's Box, full height and deleteIconWidth wide, with a 44 dp rounded
    // square pushed to its end. clip comes before clickableWithRipple, so the ripple stays inside
    // the square.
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
                enabled = true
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
