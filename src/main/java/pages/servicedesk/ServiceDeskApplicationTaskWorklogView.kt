/*
 * Renders one worklog entry as a chat-style bubble whose side, colors, corner shape and padding
 * all follow item.direction. Ltr entries sit at the start and use theme colors. Rtl entries sit at
 * the end with a fixed fill and white text. Below the bubble come one line per file entry, then
 * the creation time, then an 18dp spacer.
 */
package pages.servicedesk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.servicedesk2.TextDirection
import app.compose.locals.LocalColors
import app.theme3.LocalTypography
import controls.mts.MTSSelectableText
import controls.screen.VerticalSpacer
import servicedesk2.ServiceDeskApplicationTaskWorklogItemModel

@Composable
fun ServiceDeskApplicationTaskWorklogView(item: ServiceDeskApplicationTaskWorklogItemModel) {
    val colors = LocalColors.current
    // Each when below maps the two directions to mirrored values, so changing one side's look
    // usually means changing its counterpart too.
    val color = when(item.direction) {
        TextDirection.Ltr -> colors.primary
        TextDirection.Rtl -> Color(0xFF007CFF)
    }
    val textColor = when(item.direction) {
        TextDirection.Ltr -> colors.secondary
        TextDirection.Rtl -> Color.White
    }
    val align = when(item.direction) {
        TextDirection.Ltr -> Alignment.Start
        TextDirection.Rtl -> Alignment.End
    }
    // The corner at the bubble's top on its anchored side is 8dp and the others are 20dp:
    // top-start for Ltr, top-end for Rtl.
    val roundedShape = when(item.direction) {
        TextDirection.Ltr -> RoundedCornerShape(topStart = 8.dp, topEnd = 20.dp, bottomEnd = 20.dp, bottomStart = 20.dp)
        TextDirection.Rtl -> RoundedCornerShape(topStart = 20.dp, topEnd = 8.dp, bottomEnd = 20.dp, bottomStart = 20.dp)
    }
    // 40dp on the far side and 16dp on the near side keep the bubble off the opposite edge. The
    // file lines reuse these values, so they line up under the bubble.
    val padding = when(item.direction) {
        TextDirection.Ltr -> PaddingValues(end = 40.dp, start = 16.dp)
        TextDirection.Rtl -> PaddingValues(start = 40.dp, end = 16.dp)
    }
    val files = item.files
    // When files are present, the file lines already carry 8dp of top padding, so the time needs
    // none. With no files the time gets 8dp of its own, and with two files it gets 0dp.
    val overlap = if (files.isEmpty()) { 8.dp } else { 0.dp }
    val typography = LocalTypography.current
    // Used only as the description's link color, so links in Rtl bubbles are white like the text.
    val columnColor = when(item.direction) {
        TextDirection.Ltr -> colors.textLink
        TextDirection.Rtl -> Color.White
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        if ((item.authorLogin ?: item.authorName) != null) {
            CompositionLocalProvider(LocalLayoutDirection provides when(item.direction) {
                TextDirection.Ltr -> LayoutDirection.Ltr
                TextDirection.Rtl -> LayoutDirection.Rtl
            }) {
            }
        }

        // The padding before clip and background acts as an outer margin, while the padding after
        // background sits inside the fill.
        Column(modifier = Modifier
            .align(align)
            .padding(padding)
            .clip(roundedShape)
            .background(color)
            .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 12.dp)
        ) {
            val title = item.title
            // Null and empty strings both skip their Text, so a bubble with neither title nor
            // description shows only its padding.
            if (!title.isNullOrEmpty()) {
                Text(text = title, color = textColor, style = typography.p3.medium)
            }
            val description = item.description
            if (!description.isNullOrEmpty()) {
                MTSSelectableText(text = description, style = typography.p3.regular, color = textColor, linkColor = columnColor)
            }
        }

        if (files.isNotEmpty()) {
            // Attachment cells overlap each other slightly
            Column(verticalArrangement = Arrangement.spacedBy((-12).dp)) {
                // Each entry shows its count and is aligned and padded like the bubble, with 8dp
                // above it.
                files.forEach { file ->
                    Text(
                        text = "Файлы: ${file.count}",
                        modifier = Modifier.align(align).padding(padding).padding(top = 8.dp),
                        color = colors.textSecondary,
                        style = typography.p4.regularCompact
                    )
                }
            }
        }

        // Shown only when timeCreated is non-null, and limited to a single line.
        item.timeCreated?.let {
            Text(
                text = it,
                modifier = Modifier
                    .align(align)
                    .padding(horizontal = 18.dp)
                    .padding(top = overlap),
                color = colors.textSecondary,
                maxLines = 1,
                style = typography.p4.regularCompact
            )
        }
        VerticalSpacer(18.dp)
    }
}
