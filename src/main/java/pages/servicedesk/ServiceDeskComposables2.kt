/*
 * Renders one section of a service desk request screen: subscribers, attribute rows, description,
 * or status with its tasks. Each instance picks a single section lambda by index and forwards its
 * three arguments to it unchanged. Wrapper sections (createdInfo, description, stateDescription)
 * put a sibling row lambda inside EntityColumn. Indices 4, 5 and the fallback reach the row
 * lambdas directly, without their wrappers. All sections read the request and viewModel given at
 * construction and bind clicks to that viewModel through action objects that carry a numeric code.
 */
package pages.servicedesk

import actions.ViewModelValueAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.contextmenu.g_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import servicedesk2.ApplicationComplexModel
import servicedesk2.ApplicationStatusModel
import servicedesk2.SubscriberModel
import app.theme.LocalThemeColors
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import app.theme3.LocalTypography
import app.ui.indicator.resolveDrawableId
import app.ui.indicator.toColor
import callbacks.ViewModelItemAction
import controls.kit.Cell
import controls.kit.CellStyle
import controls.kit.CounterBadge
import controls.kit.ExpandableText
import controls.kit.KitButton
import controls.mts.user.AvatarSize
import controls.mts.user.FormLayoutType
import controls.mts.user.NameFormat
import controls.kit.user.UserView
import controls.screen.Dimens
import controls.screen.HorizontalSpacer
import controls.screen.VerticalSpacer
import modifiers.clickAction
import viewmodels.servicedesk.ServiceDeskApplicationViewModel

/**
 * Content blocks of the service desk request screen; [index] selects the block that [invoke] renders.
 */
class ServiceDeskComposables2(
    val request: ApplicationComplexModel?,
    val viewModel: ServiceDeskApplicationViewModel,
    val index: Int
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Builds a header row with a count badge, then one UserView per subscriber; each UserView can
     * reveal contact cells. Both parts use request!!, so this section needs a non-null request.
     */
    private val subscribers: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.horizontalPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            CardHeader(mainText = "Подписчики", textStyle = LocalTypography.current.title.medium)

            // The badge shows the size of the same list that is iterated below, so three
            // subscribers show 3 and render three UserViews.
            CounterBadge(
                modifier = Modifier.padding(start = 8.dp, top = 2.dp),
                count = request!!.subscribers.size
            )
        }

        VerticalSpacer(18.dp)

        request!!.subscribers.forEach { subscriber: SubscriberModel -> key(subscriber) {
            // The flag starts collapsed the first time each subscriber is composed. Nothing in
            // this block writes to it; the trailing content is the only place here that receives
            // it.
            val isExpanded = remember { mutableStateOf(false) }

            // The expanded flag is keyed by subscriber. If the subscriber list changes order, a
            // flag stays with its subscriber, not with its index. The flag and the subscriber are
            // handed to the trailing content.
            UserView(
                modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 10.dp),
                fullName = subscriber.fullName,
                nameFormat = NameFormat.LastNameAndFirstName,
                formLayoutType = FormLayoutType.TitleThenSubtitle,
                trailingContent = rememberComposableLambda(-510276900, true, g_2(25, subscriber, isExpanded)),
                size = AvatarSize.Small
            )

            // Each detail cell appears only when its field is non-null, so an expanded subscriber
            // shows zero to three cells.
            if (isExpanded.value) {
                subscriber.notifyMode?.let { mode -> Cell(
                    cellTitle = "Оповещать",
                    modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                    cellDescription = mode,
                    style = CellStyle.SmallTitleLargeValue
                ) }

                // The action is remembered per viewModel and value, so it is rebuilt only when one
                // of them changes. The email cell sends code 5 and the SMS cell below sends code
                // 6.
                subscriber.email?.let { email -> Cell(
                    cellTitle = "По почте",
                    modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                    cellDescription = email,
                    style = CellStyle.SmallTitleLargeValue,
                    isClickable = true,
                    onClick = remember(viewModel, email) { ViewModelValueAction(viewModel, email, 5) }
                ) }

                subscriber.phone?.let { phone -> Cell(
                    cellTitle = "По SMS",
                    modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                    cellDescription = phone,
                    style = CellStyle.SmallTitleLargeValue,
                    isClickable = true,
                    onClick = remember(viewModel, phone) { ViewModelValueAction(viewModel, phone, 6) }
                ) }

                // The spacer sits inside the expanded branch, so collapsed subscribers stack with
                // no extra gap.
                VerticalSpacer(12.dp)
            }
        } }
    }


    /**
     * Horizontal padding is 0dp here because each row pads itself by 20dp. createdInfoRow is read
     * when this lambda runs, not at construction, so declaring it later in the class is fine.
     */
    private val createdInfo: @Composable List<*>.() -> Unit = {
        EntityColumn(
            horizontalPadding = 0.dp,
            verticalPadding = 14.dp,
            content = createdInfoRow
        )
    }


    /**
     * Rows of the request's attributes
     */
    private val createdInfoRow: @Composable ColumnScope.() -> Unit = {
        request?.attributes?.forEach { attribute ->
            val value = attribute.value
            val label = attribute.title
            val link = attribute.link

            // Only the first non-null of value, date, userName and link is rendered, in that
            // order. For example, an attribute with both value and date shows only the value. An
            // attribute with all four null renders nothing.
            if (value != null) {
                // Each of the first three branches passes the attribute to
                // AttributeTrailingContent with its own number: 0 for value, 1 for date, 2 for
                // user.
                Cell(
                    cellTitle = label,
                    modifier = Modifier.padding(horizontal = 20.dp),
                    cellDescription = attribute.value,
                    style = CellStyle.SmallTitleLargeValue,
                    isClickable = true,
                    trailingContent = rememberComposableLambda(293446437, true, AttributeTrailingContent(attribute, 0))
                )
            } else if (attribute.date != null) {
                Cell(
                    cellTitle = label,
                    modifier = Modifier.padding(horizontal = 20.dp),
                    cellDescription = attribute.date,
                    style = CellStyle.SmallTitleLargeValue,
                    isClickable = true,
                    trailingContent = rememberComposableLambda(-1531125298, true, AttributeTrailingContent(attribute, 1))
                )
            } else if (attribute.userName != null) {
                UserView(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                    fullName = attribute.userName,
                    subtitle = label,
                    nameFormat = NameFormat.LastNameAndFirstName,
                    formLayoutType = FormLayoutType.SubtitleThenTitle,
                    trailingContent = rememberComposableLambda(-757426752, true, AttributeTrailingContent(attribute, 2)),
                    size = AvatarSize.Small
                )
            } else if (link != null) {
                // A link without a title shows an empty description. Its click sends code 20 with
                // the whole attribute and is remembered per viewModel and attribute.
                Cell(
                    cellTitle = label,
                    modifier = Modifier.padding(horizontal = 20.dp),
                    cellDescription = link.title ?: "",
                    style = CellStyle.SmallTitleLargeValue,
                    onClick = remember(viewModel, attribute) { ViewModelItemAction(20, viewModel, attribute) }
                )
            }
        }
    }

    /**
     * The section is skipped when the description is null, empty or blank, so "   " hides it. When
     * shown, the whole column sends code 2 on click.
     */
    private val description: @Composable ApplicationComplexModel.() -> Unit = {
        val description = request?.description
        if (!description.isNullOrBlank()) {
            val clickHandler = remember(viewModel) { ViewModelAction(viewModel, 2) }
            EntityColumn(
                modifier = Modifier.clickable(onClick = clickHandler),
                content = descriptionRow
            )
        }
    }


    /**
     * Shows a header row with a link, then at most 5 lines of the description, cut off with an
     * ellipsis. Through index 5 it runs without the blank check in description. In that case a
     * null description gives an empty text, but a null request throws.
     */
    private val descriptionRow: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            CardHeader(
                mainText = "Описание",
                textStyle = LocalTypography.current.title.medium
            )

            // The "Посмотреть" link sends code 0, separate from code 2 on the surrounding column
            // in the description section.
            val showHandler = remember(viewModel) { ViewModelAction(viewModel, 0) }
            Text(
                text = "Посмотреть",
                modifier = Modifier.clickAction(showHandler, true),
                color = LocalThemeColors.current.textAccent,
                style = LocalTypography.current.body.medium
            )
        }
        VerticalSpacer(18.dp)

        val text = request!!.description ?: ""

        Text(
            text = text,
            color = LocalThemeColors.current.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 5,
            style = LocalTypography.current.body.medium
        )
    }


    /**
     * This gate keeps the !! on request and status in stateDescriptionRow from failing when the
     * section is reached through here.
     */
    private val stateDescription: @Composable ApplicationStatusModel.() -> Unit = {
        if (request?.status != null) {
            EntityColumn(content = stateDescriptionRow)
        }
    }

    /**
     * Shows a status header with an optional icon, then the status note, the collapsible comment,
     * and each task in turn, each task under its own divider.
     */
    private val stateDescriptionRow: @Composable ColumnScope.() -> Unit = {
        val model = request!!
        val status = model.status!!
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The icon and its spacer appear only when the icon name resolves to a drawable. The
            // tint falls back to the theme's primary icon colour when the status has no colour.
            val drawableId = resolveDrawableId(status.icon)
            if (drawableId != null) {
                val painter = painterResource(drawableId.toInt())
                val tint = status.color?.toColor() ?: LocalThemeColors.current.iconPrimary

                Icon(
                    painter = painter,
                    contentDescription = "Status icon",
                    modifier = Modifier
                        .size(32.dp)
                        .offset(y = (-1).dp),
                    tint = tint
                )

                HorizontalSpacer(10.dp)
            }

            // The title is centred vertically against the 32dp icon even though the row aligns to
            // the top. A null status name shows an empty string.
            CardHeader(
                modifier = Modifier.align(Alignment.CenterVertically),
                mainText = status.name ?: "",
                textStyle = LocalTypography.current.title.medium
            )
        }

        model.statusNote?.takeIf { it.isNotEmpty() }?.let { note ->
            Text(
                text = note,
                modifier = Modifier.padding(top = 8.dp),
                color = LocalThemeColors.current.textSecondary,
                style = LocalTypography.current.caption.small
            )
        }

        model.comment?.takeIf { it.isNotEmpty() }?.let { comment ->
            VerticalSpacer(12.dp)
            // The comment gets a 12dp spacer plus 8dp of top padding, so it sits 20dp below the
            // previous element.
            ExpandableText(
                modifier = Modifier.padding(top = 8.dp),
                text = comment,
                expandText = "Показать комментарий",
                collapseText = "Скрыть комментарий"
            )
        }

        model.tasks?.takeIf { it.isNotEmpty() }?.forEach { task ->
            HorizontalDivider(
                modifier = Modifier.padding(top = 16.dp),
                color = LocalThemeColors.current.textPrimary.copy(alpha = 0.1f)
            )

            // Every task gets a divider, even when its title, text, comment and action are all
            // empty.
            if (task.title.isNotEmpty()) {
                Text(
                    text = task.title,
                    modifier = Modifier.padding(top = 16.dp),
                    color = LocalThemeColors.current.textPrimary,
                    style = LocalTypography.current.body.large
                )
            }

            if (!task.text.isNullOrEmpty()) {
                ExpandableText(
                    modifier = Modifier.padding(top = 8.dp),
                    text = task.text,
                    style = LocalTypography.current.caption.small,
                    color = LocalThemeColors.current.textSecondary
                )
            }

            if (!task.comment.isNullOrEmpty()) {
                ExpandableText(
                    modifier = Modifier.padding(top = 8.dp),
                    text = task.comment,
                    style = LocalTypography.current.caption.small,
                    color = LocalThemeColors.current.textSecondary
                )
            }

            // The button shows only when the task has a non-empty actionId. A missing actionTitle
            // gives an empty label, and the click sends code 19 with the task.
            if (!task.actionId.isNullOrEmpty()) {
                KitButton(
                    text = task.actionTitle ?: "",
                    onClick = remember(viewModel, task) { ViewModelItemAction(19, viewModel, task) },
                    modifier = Modifier.padding(top = 16.dp),
                    size = ButtonSize.MEDIUM,
                    style = ButtonStyle.SECONDARY
                )
            }
        }
    }


    /**
     * Indices 0 to 5 map to the sections below. Any other value, such as 7 or -1, falls back to
     * createdInfoRow. The cast is unchecked, so the first argument must match the chosen lambda's
     * receiver type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Composable lambdas are compiled to functions taking the receiver, the Composer and the change flags
        val content = when (index) {
            0 -> subscribers
            1 -> createdInfo
            2 -> description
            3 -> stateDescription
            4 -> stateDescriptionRow
            5 -> descriptionRow
            else -> createdInfoRow
        } as (Any?, Any?, Any?) -> Unit
        content(p1, p2, p3)
    }

}
