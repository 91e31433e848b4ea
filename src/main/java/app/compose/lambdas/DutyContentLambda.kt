/*
 * Renders the contact card for one duty team as a composable held in an object, which is built
 * with the team and its view model and drawn by calling invoke(). The card stacks the team id and
 * name, then a divider and up to three sections (emails, phones, and members now on duty). Each
 * section appears only when its list is non-empty. Each email or phone becomes a clickable chip
 * whose action pairs the view model with the value and a code: 1 for emails, 0 for phones. Members
 * show as up to three overlapping avatars, followed by a +N count for the rest.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.compose.ext.semanticsIdentity
import app.compose.ext.semanticsWithIdentity
import app.compose.ext.thenIf
import app.compose.locals.LocalColors
import app.theme3.LocalTypography
import controls.mts.user.AvatarSize
import controls.mts.user.NameFormat
import controls.mts.user.MTSUserView
import duty.DutyTeamItem
import viewmodels.duty.DutyViewModel

/**
 * Holds the team and view model so the card can be passed around as a value and composed later
 * through invoke().
 */
class DutyContentLambda(private val team: DutyTeamItem, private val viewModel: DutyViewModel) {

    @Composable
    operator fun invoke() {
        with(team) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = team.id,
                    modifier = Modifier.semanticsWithIdentity("MultiHub@Team.Id", team),
                    color = LocalColors.current.secondaryText,
                    maxLines = 1,
                    style = LocalTypography.current.caption.regular,
                )
                // The name may wrap to three lines, while the id above it is cut to one.
                Text(
                    text = team.name,
                    modifier = Modifier
                        .semanticsWithIdentity("MultiHub@Team.Name", team)
                        .padding(top = 4.dp, bottom = 2.dp),
                    color = LocalColors.current.primaryText,
                    maxLines = 3,
                    style = LocalTypography.current.h4.compact,
                )
                // Phones are read before emails, but the email section is drawn first.
                val phones = team.phones
                val emails = team.emails
                val members = team.onDuty
                val hasPhones = phones.isNotEmpty()
                val hasEmails = emails.isNotEmpty()
                val hasMembers = members.size > 0
                // The divider appears only when at least one section follows, so a team with no
                // contacts and nobody on duty shows just its id and name.
                if (hasPhones || hasEmails || hasMembers) {
                    HorizontalDivider(
                        modifier = Modifier.padding(top = 8.dp),
                        color = LocalColors.current.primaryText.copy(alpha = .1f)
                    )
                }
                if (hasEmails) {
                    Title(
                        modifier = Modifier.padding(top = 16.dp),
                        title = "Почта"
                    )
                    // FlowRow wraps the chips onto new lines when they overflow the width, leaving
                    // 6dp between chips.
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        emails.forEach {
                            // remember keys the action on the view model and the address, so
                            // recomposition reuses the same action object until either one
                            // changes.
                            Clickable(
                                modifier = Modifier.semanticsIdentity("MultiHub@Team.Email", team, it),
                                text = it,
                                action = remember(viewModel, it) { DutyTeamAction(viewModel, it, 1) }
                            )
                        }
                    }
                }
                if (hasPhones) {
                    Title(
                        modifier = Modifier.padding(top = 16.dp),
                        title = "Телефон"
                    )
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        phones.forEach {
                            Clickable(
                                modifier = Modifier.semanticsIdentity("MultiHub@Team.Phone", team, it),
                                text = it,
                                action = remember(viewModel, it) { DutyTeamAction(viewModel, it, 0) }
                            )
                        }
                    }
                }
                if (hasMembers) {
                    Title(
                        modifier = Modifier.padding(top = 18.dp),
                        title = "Сейчас на дежурстве"
                    )
                    // Negative spacing of -6dp makes each avatar overlap the previous one by 6dp.
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(-6.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Only the first three members get avatars. For example, with 5 members,
                        // three avatars are drawn and the Text below shows "+2".
                        members.take(3)
                            .forEachIndexed { i, m ->
                                val size = AvatarSize.Small
                                // This checks the full list size, not the taken slice. Two members
                                // therefore count as a list and get clipped, while a single member
                                // does not.
                                val isList = members.size > 1
                                // The zIndex is 999 minus the position, giving 999, 998 and 997.
                                // Earlier avatars sit above the later ones they overlap.
                                val base = Modifier
                                    .clip(RoundedCornerShape(size.cornerRadius))
                                    .zIndex((999f - i))
                                Box(
                                    modifier = base.thenIf(isList) {
                                        // For lists, the content is drawn only inside a rectangle
                                        // from the top-left corner to the avatar's corner-radius
                                        // value minus 4, in pixels. For example, a radius value of
                                        // 20 leaves a 16 by 16 area.
                                        drawWithContent {
                                            clipRect(
                                                top = 0f,
                                                left = 0f,
                                                bottom = AvatarSize.Small.cornerRadius.value - 4,
                                                right = AvatarSize.Small.cornerRadius.value - 4
                                            ) {
                                                // The label reaches the outer draw scope, because
                                                // inside clipRect the receiver is the clip's own
                                                // scope.
                                                this@drawWithContent.drawContent()
                                            }
                                        }
                                    },
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // A single member shows the name beside the avatar; several show
                                    // the avatars only.
                                    MTSUserView(
                                        modifier = Modifier.semanticsIdentity("MultiHub@Team.Member", team, m.id),
                                        userId = m.login,
                                        title = m.fullName.takeIf { members.size == 1 },
                                        avatarUrl = m.imageUrl,
                                        avatarSize = size,
                                        nameFormat = NameFormat.LastNameAndFirstName,
                                    )
                                }
                            }
                        // The count covers every member beyond the three shown and is centred
                        // vertically against the avatars.
                        if (members.size > 3) {
                            Text(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp, vertical = 1.dp)
                                    .align(Alignment.CenterVertically),
                                text = "+${members.size - 3}",
                                color = LocalColors.current.primaryText,
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                style = LocalTypography.current.p1.regular
                            )
                        }
                    }
                }
            }
        }
    }
}
