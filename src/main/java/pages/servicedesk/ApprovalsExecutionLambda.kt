/*
 * Draws the body of one rounded column on the approvals execution screen, with the integer mode
 * deciding which concrete model type the generic Identifiable is cast to. Mode 0 walks the
 * approvement stages of an ApplicationApprovementModel and shows each person with a small avatar,
 * an optional status badge over the avatar, and a speech-bubble card for each of their comments.
 * Any other mode treats the model as an ApplicationTaskModel and shows a status row, then the
 * application and author department texts when they are not empty. invoke is composable and takes
 * the caller's ColumnScope, so it has to be called from inside a Column's content.
 */
package pages.servicedesk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.l1
import app.theme3.AppTheme
import app.ui.indicator.rememberResourceId
import app.ui.indicator.toColor
import controls.screen.Dimens
import app.forms.Identifiable
import app.util.Spacer
import controls.mts.MTSSelectableText
import controls.mts.user.AvatarSize
import controls.mts.user.MTSUserView
import controls.mts.user.NameFormat
import servicedesk2.ApplicationApprovementModel
import servicedesk2.ApplicationTaskModel

/**
 * Content of a rounded column on the approvals execution screen.
 * Mode 0 shows the approvement stages with their comments, any other mode shows the task header.
 */
class ApprovalsExecutionLambda(
    val model: Identifiable,
    val mode: Int
) {
    /**
     * The caller must pair the mode with the matching model type: the casts below throw
     * ClassCastException when mode 0 gets a task model or any other mode gets an approvement
     * model.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (mode) {
            // A null approvement list and an empty one both produce no content at all.
            0 -> {
                (model as ApplicationApprovementModel).approvement?.forEach { stage ->
                    Box {
                        // The no-op avatar click handler is wrapped in remember so that the same
                        // lambda instance is passed on every recomposition.
                        MTSUserView(
                            modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                            firstName = stage.firstName,
                            lastName = stage.lastName,
                            pictureUrl = stage.pictureUrl,
                            nameFormat = NameFormat.LastNameAndFirstName,
                            size = AvatarSize.Small,
                            onAvatarClick = remember { { _ -> } }
                        )
                        // A null resource id means this status has no icon, and then the badge box
                        // is not drawn at all.
                        val iconRes = stage.status.rememberResourceId()
                        // The offset moves the 22dp badge 48dp right and 28dp down from the Box's
                        // top-left corner without changing the layout size, so it is painted over
                        // the user view.
                        if (iconRes != null) {
                            // Status badge over the avatar
                            Box(
                                modifier = Modifier
                                    .size(22.dp)
                                    .offset(48.dp, 28.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(AppTheme.colors.badgeBackground),
                                contentAlignment = Alignment.Center
                            ) {
                                // When statusColor is null the tint falls back to the theme's
                                // primary icon colour.
                                val maybeColorHex = stage.statusColor
                                Icon(
                                    painter = painterResource(iconRes),
                                    contentDescription = "Status icon",
                                    modifier = Modifier.size(22.dp),
                                    tint = maybeColorHex?.let { toColor(it) }
                                        ?: AppTheme.colors.iconPrimary
                                )
                            }
                        }
                    }
                    // Each comment becomes its own card. The -4dp y offset pulls it up toward the
                    // user view, and the 6dp top-start corner against 20dp elsewhere gives it a
                    // bubble shape. A null author or null text is skipped separately, so a comment
                    // with both null still draws an empty padded card.
                    stage.comments?.forEach { comment ->
                        Column(
                            modifier = Modifier
                                .padding(start = Dimens.horizontalPadding, end = 52.dp)
                                .offset(y = (-4).dp)
                                .clip(
                                    RoundedCornerShape(
                                        topStart = 6.dp,
                                        topEnd = 20.dp,
                                        bottomEnd = 20.dp,
                                        bottomStart = 20.dp
                                    )
                                )
                                .background(l1.x().commentBackground)
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            content = {
                                comment.author?.let { text ->
                                    Text(
                                        text = text,
                                        style = l1.H().paragraph.bold,
                                        color = l1.x().textPrimary
                                    )
                                }
                                comment.text?.let { text ->
                                    MTSSelectableText(
                                        text = text,
                                        style = l1.H().caption.small,
                                        color = l1.x().textPrimary
                                    )
                                }
                            }
                        )
                    }
                }
            }
            else -> {
                // This cast throws if any mode other than 0 is given an approvement model.
                val task = model as ApplicationTaskModel
                // The status icon and status text are each optional, so this row can hold both,
                // one, or neither with 4dp between them.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        val iconRes = task.status.rememberResourceId()
                        if (iconRes != null) {
                            val maybeColorHex = task.statusColor
                            // The -1dp horizontal offset nudges the 24dp icon left without
                            // changing the row's layout.
                            Icon(
                                painter = painterResource(iconRes),
                                contentDescription = "Status icon",
                                modifier = Modifier
                                    .size(24.dp)
                                    .offset(x = (-1).dp),
                                tint = maybeColorHex?.let { toColor(it) }
                                    ?: AppTheme.colors.iconPrimary
                            )
                        }
                        val maybeApprovementText = task.statusText
                        if (maybeApprovementText != null) {
                            // The status text appears only when statusText is non-null.
                            Text(
                                text = maybeApprovementText,
                                style = AppTheme.typography.caption.small,
                                color = AppTheme.colors.textSecondary
                            )
                        }
                    }
                )
                // This 2dp gap is added even when the status row above ends up empty.
                Spacer(2.dp)
                val maybeApplicationText = task.application
                // application is read as a non-null string, and an empty string skips the line.
                if (maybeApplicationText.isNotEmpty()) {
                    Text(
                        text = maybeApplicationText,
                        style = AppTheme.typography.paragraph.regular,
                        color = AppTheme.colors.textPrimary
                    )
                }
                // authorDepartment gets the same empty-string rule as application, but uses the
                // smaller secondary caption style.
                val maybeAuthorDepartmentText = task.authorDepartment
                if (maybeAuthorDepartmentText.isNotEmpty()) {
                    Text(
                        text = maybeAuthorDepartmentText,
                        style = AppTheme.typography.caption.small,
                        color = AppTheme.colors.textSecondary
                    )
                }
            }
        }
    }
}
