/*
 * Builds the shared frame for dashboard widgets and its small parts: a padded rounded column that
 * stacks an optional header row above caller content, an empty-state row with an image and a
 * title, and two header controls. The header controls extend RowScope, so they are meant to be
 * called inside the header lambda. There the enclosing Row supplies the scope they need to centre
 * themselves vertically.
 */
package pages.home.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.ext.clickableNoRipple
import app.theme3.LocalTypography
import app.compose.locals.LocalAppColors
import controls.rememberDrawablePainterOrEmpty
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import dashboard2.WidgetModel
import ru.telvolin.app.R

@Composable
fun DashboardGenericWidget(
    widget: WidgetModel,
    header: @Composable (RowScope.() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Both sides get the horizontal dimension, and the bottom reuses that same dimension beside a
    // fixed 16 dp top.
    MiddleScreenRoundedColumn(
        modifier = Modifier
            .padding(horizontal = Dimens.paddingHorizontal)
            .padding(top = 16.dp, bottom = Dimens.paddingHorizontal),
        horizontal = Alignment.Start
    ) {
        // The header lambda has a RowScope receiver, so it runs inside a Row. When header is null
        // no Row is emitted and content starts at the top of the column.
        header?.let { headerContent -> Row { headerContent() } }
        content()
    }
}

/**
 * The clipped, coloured Row is always emitted, even when emptyScreen is null or has neither an
 * image nor a non-empty title, in which case it has no visible children.
 */
@Composable
fun DashboardGenericWidgetEmptyScreen(widget: WidgetModel) {
    val colors = LocalAppColors.current
    val typography = LocalTypography.current

    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(color = colors.color22),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Row has no horizontal padding of its own: the image supplies the start inset and the
        // title supplies the end inset. With only a title, nothing insets the start edge.
        widget.emptyScreen?.image?.let { image ->
            Image(
                painter = rememberDrawablePainterOrEmpty(image),
                contentDescription = "Empty screen image",
                modifier = Modifier
                    .padding(vertical = Dimens.spacingLarge)
                    .padding(start = Dimens.paddingHorizontal)
                    .size(52.dp)
            )
        }
        // An empty title is skipped just like a null one. fillMaxWidth lets the text take the
        // width left after the image and the spacing.
        widget.emptyScreen?.title?.takeIf { it.isNotEmpty() }?.let { title ->
            Text(
                text = title,
                modifier = Modifier
                    .padding(vertical = Dimens.spacingLarge)
                    .padding(end = Dimens.paddingHorizontal)
                    .fillMaxWidth(),
                color = colors.color2,
                style = typography.p3.style
            )
        }
    }
}

/**
 * Declared on RowScope so that align can centre the icon vertically in the caller's header row. A
 * tap runs closeAction through clickableNoRipple.
 */
@Composable
fun RowScope.WidgetCloseButton(closeAction: () -> Unit) {
    Icon(
        painter = painterResource(R.drawable.ic_mts_modal_page_close),
        contentDescription = "Close widget",
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .size(Dimens.closeIconSize)
            .clickableNoRipple({ closeAction() }, true),
        tint = LocalAppColors.current.color38
    )
}

@Composable
fun RowScope.WidgetHeaderButton(text: String?, action: () -> Unit) {
    // A null text emits nothing at all. Otherwise the text is held to one ellipsized line, and the
    // 6 dp end padding keeps it apart from whatever follows in the row.
    text?.let {
        Text(
            text = it,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 0.dp, top = 0.dp, end = 6.dp, bottom = 0.dp)
                .clickableNoRipple({ action() }, true),
            color = LocalAppColors.current.color8,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTypography.current.p3.style
        )
    }
}
