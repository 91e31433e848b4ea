/*
 * Renders the push notification list screen. PushNotificationsScreen collects the items, groups
 * and refreshing flag from the view model and hands each row to PushNotificationsListWidget. That
 * widget puts a tappable "read all" header before the first row and wraps the row in
 * swipeActionsBox: its swipe area draws DeleteSwipeIcon and its content is
 * PushNotificationContent. Opening, deleting and reading all are forwarded to the view model. One
 * remembered openedSwipeItemId state is shared by all rows, and the header flag decides whether
 * the header or the first card draws the rounded top corners.
 */
package app.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.compose.locals.LocalColors
import app.theme3.LocalTypography

import controls.mts.swipeActionsBox
import controls.screen.Dimens

import notifications2.PushNotificationModel

import pages.forms.FormScreenParameters
import pages.forms.NavBarAction
import pages.forms.FormSearchableScreen

import ru.telvolin.app.R

import viewmodels.pushNotifications.PushNotificationsViewModel

@Composable
fun PushNotificationsListWidget(
    index: Int,
    notification: PushNotificationModel,
    vm: PushNotificationsViewModel,
    showSwipe: Boolean,
    openedSwipeItemId: MutableState<String?>,
) {
    // The first item carries the "read all" header above it
    val showReadAll = index == 0 && showSwipe
    // The header clips its own top corners. showReadAll is also passed to the content below, so
    // when the header is shown the first card stays square under it.
    if (showReadAll) {
        Column(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(topStart = Dimens.topCornerRadius, topEnd = Dimens.topCornerRadius))
                    .background(Dimens.cardBackground)
                    .fillMaxWidth()
                    .clickable { vm.readAll() }
                    .padding(horizontal = 16.dp, vertical = Dimens.verticalPadding),
        ) {
            Text(
                text = "Прочитать все",
                color = LocalColors.current.color8,
                style = LocalTypography.current.p3.regular,
            )
        }
    }
    // Rows are keyed by notification.id. deleteNotification is reached two ways: through onDismiss
    // from the swipe, and through a tap on the revealed delete icon.
    swipeActionsBox(
        key = notification.id,
        openedItemKey = openedSwipeItemId,
        onDismiss = { vm.deleteNotification(notification) },
        swipeAction = { offset ->
            DeleteSwipeIcon(
                modifier = Modifier,
                offset = offset,
                onDismiss = { vm.deleteNotification(notification) },
            )
        },
        content = {
            Box(Modifier.clickable { vm.openNotification(notification) }) {
                // This passes showReadAll, not the raw showSwipe. Example: index 0 while
                // refreshing gives showReadAll false, so the card draws its own rounded top. Index
                // 3 gives false too, but the card falls to the square case because its index is
                // not 0.
                PushNotificationContent(
                    index = index,
                    item = notification,
                    showSwipe = showReadAll,
                )
            }
        },
    )
}

@Composable
public fun PushNotificationsScreen(vm: PushNotificationsViewModel) {
    // Each collectAsState call recomposes the screen whenever the matching view model flow emits.
    val listState = vm.itemsState.collectAsState()
    val groups = vm.groupList.collectAsState()
    val refreshingState = vm.refreshingState.collectAsState()
    // The state is remembered once for the screen and handed to every row as openedItemKey. Rows
    // therefore share one value rather than each keeping its own.
    val openedSwipeItemId = remember { mutableStateOf<String?>(null) }

    // Tabs are requested only when groupList is non-empty. Each row's index comes from indexOf on
    // the current items list, which searches by equality. It is 0 only for the first element and
    // -1 for a notification not found in that list.
    FormSearchableScreen(
        title = "Уведомления",
        params =
            FormScreenParameters(
                hasTabs = groups.value.isNotEmpty(),
                actions =
                    listOf(
                        NavBarAction(
                            icon = R.drawable.ic_settings_size_24_style_outline,
                            onClick = vm::onOpenNotificationSettings,
                        ),
                    ),
            ),
        viewModel = vm,
        // The "read all" header and the swipe to delete show while the list is not refreshing.
        item = { notification ->
            val index = listState.value.indexOf(notification)
            PushNotificationsListWidget(index, notification as PushNotificationModel, vm, !refreshingState.value, openedSwipeItemId)
        },
    )
}

@Composable
internal fun BoxScope.DeleteSwipeIcon(
    modifier: Modifier,
    offset: Dp,
    onDismiss: () -> Unit,
) {
    // Modifier order matters here. The box is pinned to the end and takes the swipe offset as its
    // width, so it grows as the row is dragged. It is then padded at the end, and wrapContentSize
    // places the 44dp square at the right of that strip. Clip comes before background so the fill
    // takes the rounded shape.
    Box(
        modifier =
            modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight()
                .width(offset)
                .padding(end = Dimens.endPadding)
                .wrapContentSize(Alignment.CenterEnd)
                .size(44.dp)
                .clip(RoundedCornerShape(Dimens.cornerRadius))
                .background(LocalColors.current.color22)
                .clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is sized separately from the 44dp tap target and is centred in it by
        // contentAlignment.
        Icon(
            painter = painterResource(id = R.drawable.ic_delete_size_24_style_outline),
            contentDescription = "Удалить уведомление",
            tint = LocalColors.current.color7,
            modifier = Modifier.size(Dimens.iconSize),
        )
    }
}

@Composable
internal fun PushNotificationContent(
    index: Int,
    item: PushNotificationModel,
    showSwipe: Boolean,
) {
    Column(
        modifier =
            Modifier
                .clip(
                    when {
                        // Rounded top corners apply only to the first row with no header above it.
                        // Every other row gets a zero-radius shape, so stacked cards join flush.
                        index == 0 && !showSwipe -> {
                            RoundedCornerShape(
                                topStart = Dimens.topCornerRadius,
                                topEnd = Dimens.topCornerRadius,
                                bottomStart = 0.dp,
                                bottomEnd = 0.dp,
                            )
                        }

                        else -> {
                            RoundedCornerShape(0.dp)
                        }
                    },
                ).background(Dimens.cardBackground)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = Dimens.verticalPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(Dimens.rowSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The dot is added only while hasBeenRead is false. The Row's spacing then places it
            // before the title.
            if (!item.hasBeenRead) UnreadCircle()
            // The title and body are both capped at three lines and end in an ellipsis. The time
            // label below has no cap.
            Text(
                text = item.title,
                color = LocalColors.current.color2,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = LocalTypography.current.p3.regular,
            )
        }
        Text(
            text = item.body,
            color = LocalColors.current.color2,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = LocalTypography.current.p4.regularText,
        )
        Text(
            text = item.timeLabel,
            color = LocalColors.current.color3,
            style = LocalTypography.current.p4.regularText,
        )
    }
}

@Composable
private fun UnreadCircle() {
    // The 6dp spacer is clipped to a circle before its background is drawn, so it shows as a round
    // dot rather than a square.
    Spacer(
        modifier =
            Modifier
                .clip(CircleShape)
                .size(6.dp)
                .background(LocalColors.current.color41),
    )
}
