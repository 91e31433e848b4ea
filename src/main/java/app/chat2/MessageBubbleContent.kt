/*
 * Draws the content of one chat message bubble. An optional sender name comes first. Then a Box
 * holds a Column with the media images, the linkified text, the locations and the inline keyboard
 * rows. A timestamp and status row is aligned to the Box's bottom end. The mutable `space` is read
 * at full size for the text padding and is halved afterwards for the timestamp padding on messages
 * with no media and no location. Each image keeps its aspect ratio, is scaled to the bubble
 * content width and is limited to half the screen height.
 */
package app.chat2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import components.KeyboardCard
import controls.screen.Dimens
import designsystem.VerticalSpacer
import imageloading.buildImageRequest
import model.ChatMessage
import r6.v_2
import richtext.LinkifiedText
import textformat.TextFormats
import themecolors.LocalAppColors
import app.theme3.LocalAppTypography
import uiutils.mediaFallbackSize
import uiutils.screenHeight
import uiutils.statusIcon
import viewmodels.messaging.ChatViewModel

/**
 * chatState is used only to decide, through isGroupedWith, whether the sender name is hidden.
 * density converts between pixels and dp for the media sizing.
 */
class MessageBubbleContent(
    private val message: ChatMessage,
    private val chatState: ChatMessage?,
    private val density: Density,
    private val textColor: Color,
    private val viewModel: ChatViewModel
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // This is a var because the timestamp padding halves it later. The text padding reads it
        // before that happens.
        var space = BubbleSpacing
        val edgeMargin = BubbleEdgePadding
        val isOutgoing = message.isOutgoing

        // The sender's name is only shown above messages without media
        val shouldShowContent = if (message.media.isNullOrEmpty()) {
            val senderName = message.sender?.name
            !senderName.isNullOrEmpty() && !message.isGroupedWith(chatState)
        } else {
            false
        }

        // ✅ SENDER NAME
        when {
            shouldShowContent -> {
                val nameStyle = LocalAppTypography.current.caption.large
                Text(
                    text = message.sender?.name ?: "",
                    modifier = Modifier
                        .padding(horizontal = edgeMargin)
                        .padding(top = Dimens.paddingSmall),
                    color = LocalAppColors.current.senderName,
                    style = nameStyle
                )
            }
        }

        Box {
            Column {
                val grouped = message.media
                if (grouped != null) {
                    grouped.forEachIndexed { index, el ->
                        val actualWidth = el.width?.toFloat() ?: with(density) { mediaFallbackSize().toPx() }
                        val actualHeight = el.height?.toFloat() ?: with(density) { mediaFallbackSize().toPx() }

                        // Fit the image to the bubble width, capped at half the screen height
                        val maxHeight = with(density) {
                            screenHeight().toPx() / 2
                        }
                        val measuredWidth = bubbleContentWidth(density, message)
                        // Worked example: 1000x2000 px media in a 600 px bubble gives a
                        // scaledHeight of 1200. With maxHeight at 1000, scaleFactor is about
                        // 0.833, so the image becomes 500x1000 and keeps its ratio.
                        val scaledHeight = actualHeight / actualWidth * measuredWidth

                        val scaleFactor = if (scaledHeight > maxHeight) maxHeight / scaledHeight else 1f
                        val finalWidth = measuredWidth * scaleFactor
                        val finalHeight = scaledHeight * scaleFactor

                        val context = LocalContext.current
                        // The request is rebuilt only when the id or the hash changes. Otherwise
                        // remember returns the same request across recompositions.
                        val key = el.id + "@" + el.hash

                        val imageLoader = remember(key) {
                            buildImageRequest(el.url, context, true) { }
                        }

                        // The spacer goes between images only, never before the first one.
                        if (index > 0) {
                            VerticalSpacer(MediaSpacing)
                        }
                        // requiredWidth and requiredHeight force the computed size even against
                        // the parent's constraints. A click passes the same request and media
                        // element to openMediaPreview.
                        v_2.a(
                            imageLoader,
                            "",
                            Modifier
                                .clip(RoundedCornerShape(44f))
                                .requiredWidth(with(density) { finalWidth.toDp() })
                                .requiredHeight(with(density) { finalHeight.toDp() })
                                .align(Alignment.CenterHorizontally)
                                .clickable { openMediaPreview(imageLoader, el) },
                            contentScale = ContentScale.FillWidth
                        )
                    }
                }

                // ✅ MESSAGE TEXT
                val text = message.text
                if (text != null) {
                    val bodyColor = if (isOutgoing) {
                        LocalAppColors.current.outgoingText
                    } else {
                        LocalAppColors.current.incomingText
                    }
                    val linkColor = if (isSystemInDarkTheme()) {
                        LocalAppColors.current.accent
                    } else {
                        LocalAppColors.current.link
                    }
                    // With the sender name above, the top padding is half of BubbleSpacing because
                    // the name already adds a top gap. Otherwise the vertical padding is the full
                    // `space`, since the halving has not run yet.
                    val textModifier = if (shouldShowContent) {
                        Modifier
                            .padding(horizontal = edgeMargin)
                            .padding(top = BubbleSpacing / 2, bottom = BubbleSpacing)
                    } else {
                        Modifier.padding(horizontal = edgeMargin, vertical = space)
                    }
                    val style = LocalAppTypography.current.body.small.copy(color = textColor)
                    // Tapped links are passed to viewModel.openLink.
                    LinkifiedText(
                        text,
                        textModifier,
                        bodyColor,
                        0,
                        true,
                        style,
                        3,
                        linkColor,
                        textColor,
                        0L,
                        false,
                        TextFormats.Message,
                        null
                    ) { link -> viewModel.openLink(link) }
                }

                // ✅ LOCATION
                message.locations?.forEach { location ->
                    LocationItem(density, viewModel, message, location, textColor)
                }

                // ✅ INLINE KEYBOARD
                val markupRadius = 12.dp
                val markupSpace = 4.dp
                // Outgoing messages draw keyboard cards in the outgoing bubble color. Incoming
                // ones use accent.
                val keyboardColor = if (isOutgoing) {
                    LocalAppColors.current.outgoingBubble
                } else {
                    LocalAppColors.current.accent
                }
                val markupButtons = message.keyboardRows
                if (markupButtons != null) {
                    // Each keyboard row gets its own KeyboardCard, stacked in the Column in list
                    // order.
                    for (markupButton in markupButtons) {
                        KeyboardCard(
                            color = keyboardColor,
                            padding = markupSpace,
                            cornerRadius = markupRadius
                        ) {
                            InlineKeyboardRow(row = markupButton, textColor = textColor)
                        }
                    }
                }
            }

            // 🧾 Timestamp
            val timestampRadius = 60f
            // The first matching branch wins. Plain messages get no chip background. Otherwise an
            // outgoing message picks the outgoing bubble color before the dark-theme check is
            // reached.
            val timestampBackground = when {
                !message.hasMedia && !message.hasLocation -> Color.Transparent
                isOutgoing -> LocalAppColors.current.outgoingBubble
                isSystemInDarkTheme() -> LocalAppColors.current.incomingBubbleDark
                else -> LocalAppColors.current.accent
            }
            // For messages with no media and no location, the timestamp's end and bottom margin is
            // halved. For example, 8.dp would become 4.dp.
            if (!message.hasMedia && !message.hasLocation) {
                space = space / 2
            }
            // The order matters. The outer padding is applied first, so the margin stays outside
            // the chip. Clip comes before background, so the color fills the rounded shape.
            val textCombinedModifier = Modifier
                .padding(end = space, bottom = space)
                .alpha(0.8f)
                .clip(RoundedCornerShape(timestampRadius))
                .background(timestampBackground)
            // This padding comes after the background, so it spaces the time and the icon inside
            // the colored chip.
            val statusCombinedPadding = textCombinedModifier
                .align(Alignment.BottomEnd)
                .padding(horizontal = Dimens.paddingTiny)

            Row(
                modifier = statusCombinedPadding,
                horizontalArrangement = Arrangement.spacedBy(1.dp),
                verticalAlignment = Alignment.Top
            ) {
                val timeText = message.time
                val timestampTypography = LocalAppTypography.current.label.medium

                Text(
                    text = timeText,
                    color = textColor,
                    style = timestampTypography
                )

                // ✅ STATUS ICON
                val statusSize = 16.dp
                val statusAlpha = 0.8f
                val statusTint = textColor

                // The icon is drawn only when a status is present. Its own 0.8 alpha stacks with
                // the Row's 0.8, giving about 0.64 opacity. It sits at the bottom while the time
                // text stays at the Row's top alignment.
                val statusKey = message.status
                if (statusKey != null) {
                    Icon(
                        statusIcon(statusKey),
                        "Status",
                        Modifier
                            .size(statusSize)
                            .align(Alignment.Bottom)
                            .alpha(statusAlpha),
                        statusTint
                    )
                }
            }
        }
    }
}
