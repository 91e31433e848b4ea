/*
 * Renders a chat screen in Jetpack Compose from the state flows of a ChatViewModel: a top bar,
 * then either a loading shimmer or the message list with an input box under it. ChatScreen
 * collects the status, reply target and messages, scrolls to the last message whenever they
 * change, and creates one LazyListState that it passes to ChatContent, FloatingDateHeader and
 * every message so that avatars and the floating date header can follow the scroll position.
 * Message picks a renderer by message type. Text and typing messages both go through
 * MessageBubble, which adds the day header, the avatar and direction-dependent side margins.
 * Shimmer and link-image widths are screen width minus the fixed insets declared at the top.
 */
package app.chat2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.compose.ext.rememberFirstVisibleIndex
import buttons.ButtonSize
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import definitions.extensions.rememberScrollContext
import fields.TextFieldSize
import images.authenticatedImageRequest
import inputs.TextArea
import kotlin.math.max
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import models.ChatMessage
import models.LinkPreview
import modifiers.roundedCorners
import ru.telvolin.app.R
import composeutils.screenWidth
import app.ui.shimmer.ShimmerBox
import app.compose.locals.LocalAppColors
import toolbar.ToolbarAction
import app.theme3.LocalAppTypography
import controls.screen.Dimens
import controls.screen.HorizontalSpacer
import ui.TopBar
import viewmodels.messaging.ChatViewModel

private val ShimmerBubbleHeight = 72.dp
/**
 * Free margin kept on the side opposite a bubble; it is also subtracted two or three times from
 * screen width for shimmer bubbles, and once in imageWidth.
 */
private val ShimmerSideOffset = 52.dp
private val SmallSpacing = 4.dp
private val ItemSpacing = 8.dp
private val SectionSpacing = 10.dp
/**
 * Avatar edge length; MessageAvatar also uses it to bound how far the avatar is shifted while
 * scrolling.
 */
private val AvatarBoxSize = 44.dp
/**
 * Horizontal room an incoming row gives to the avatar plus the spacer after it, subtracted in
 * imageWidth for incoming messages.
 */
private val ShimmerAvatarSlot = AvatarBoxSize + Dimens.padding
/**
 * Day header background in dark theme, used instead of surfaceSecondary.
 */
private val DarkDateHeaderColor = Color(25, 27, 30)

/**
 * Input bar: optional attach and close buttons, a single-line text area and a send button in one
 * bottom-aligned row, then a list with one entry per attachment. The text shown comes from
 * searchQueryState2 and every edit goes to onTextChange, so the field displays the view model's
 * state rather than local state.
 */
@Composable
fun ChatBox(
    modifier: Modifier,
    viewModel: ChatViewModel
) {
    // info.context decides which of the attach and close buttons are shown.
    val info by viewModel.chatInfoState.collectAsState()
    val text by viewModel.searchQueryState2.collectAsState()
    val attachments = viewModel.attachmentsState.collectAsState()
    // Passed positionally into ChatButton's enabled slot for the attach button, so a false value
    // dims it and ignores taps.
    val compose by viewModel.composeState.collectAsState()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = Dimens.gap)
            .padding(horizontal = Dimens.padding)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(Dimens.gap),
            verticalAlignment = Alignment.Bottom
        ) {
            if (info.context.showAttachButton) {
                ChatButton(
                    R.drawable.ic_attachment_size_24_style_outline,
                    LocalAppColors.current.controlBackground,
                    LocalAppColors.current.controlIcon,
                    compose,
                    onClick = { viewModel.attach() }
                )
            }

            if (info.context.showCloseButton) {
                ChatButton(
                    R.drawable.ic_mts_modal_page_close,
                    LocalAppColors.current.controlBackground,
                    LocalAppColors.current.controlIcon,
                    onClick = { viewModel.close() }
                )
            }

            // weight(1f) gives the text area all the row width left after the fixed 32dp buttons
            // and the gaps between them.
            TextArea(
                modifier = Modifier.weight(1f),
                size = TextFieldSize.Compact,
                value = text,
                placeholder = "Сообщение...",
                isPureText = true,
                singleLine = true,
                onTapInput = { viewModel.onTextChange(it) }
            )
            // circle = false gives the send button 12dp corners, a rounded square on the accent
            // color.
            ChatButton(
                R.drawable.ic_arrow_up_size_24_style_outline,
                LocalAppColors.current.accent,
                Color.White,
                circle = false,
                onClick = { viewModel.send() }
            )
        }
        // Height changes, for example when attachments are added or removed, animate over 250 ms.
        LazyColumn(
            modifier = Modifier
                .animateContentSize(animationSpec = tween(250))
                .padding(vertical = Dimens.rowGap)
                .fillMaxWidth()
        ) {
            // One item per attachment, addressed only by its index.
            items(attachments.value.size) { index ->

            }
        }
    }
}

/**
 * 32dp tappable box with a 24dp tinted icon. circle picks 16dp corners, which on a 32dp box make a
 * full circle, or 12dp for a rounded square; a disabled button is drawn at 40% opacity and ignores
 * clicks.
 */
@Composable
fun ChatButton(
    resId: Int,
    bg: Color,
    fg: Color,
    enabled: Boolean = true,
    circle: Boolean = true,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(RoundedCornerShape(if (circle) 16.dp else 12.dp))
            .alpha(if (enabled) 1.0f else 0.4f)
            .clickable(enabled = enabled, onClick = onClick)
            .background(bg),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(resId),
            contentDescription = "Icon",
            modifier = Modifier.requiredSize(24.dp),
            tint = fg
        )
    }
}

/**
 * Lays out the message list above the input box with ConstraintLayout; the input box and the
 * constraint to it exist only while enabledState is true.
 */
@Composable
private fun ChatContent(
    density: Density,
    viewModel: ChatViewModel,
    listState: LazyListState
) {
    // A copied list lets each item read its neighbours by index within the same snapshot.
    val messages = viewModel.messages.collectAsState().value.toList()
    val isEnabled = viewModel.enabledState.collectAsState()
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (messagesRef, inputRef) = createRefs()
        LazyColumn(
            state = listState,
            modifier = Modifier.constrainAs(messagesRef) {
                top.linkTo(parent.top)
                // The message list fills the space between the top and the input box, or the
                // bottom when the input box is not shown.
                bottom.linkTo(if (isEnabled.value) inputRef.top else parent.bottom)
                // fillToConstraints makes the list exactly as tall as the space between its two
                // links instead of wrapping its content.
                height = Dimension.fillToConstraints
            }
        ) {
            // Neighbours decide avatar grouping and whether a day header is drawn; for the first
            // item previous is null and for the last item next is null.
            itemsIndexed(messages) { index, message ->
                Message(
                    density,
                    Modifier,
                    viewModel,
                    index,
                    message,
                    messages.getOrNull(index - 1),
                    messages.getOrNull(index + 1),
                    listState
                )
            }
        }
        // Drawn after the list and without constraints, so it sits over the top-start corner of
        // the list.
        FloatingDateHeader(density, messages, listState)
        if (isEnabled.value) {
            ChatBox(
                Modifier.constrainAs(inputRef) {
                    bottom.linkTo(parent.bottom)
                },
                viewModel
            )
        }
    }
}

/**
 * Root of the chat screen. It reports scroll context to the view model, keeps the list at the
 * newest message, measures its own height for the loading placeholder and cross-fades between
 * loading and content.
 */
@Composable
internal fun ChatScreen(viewModel: ChatViewModel) {
    val chatStatus = viewModel.statusState.collectAsState()
    val replyTarget = viewModel.replyTargetState.collectAsState()
    val listState = rememberLazyListState()
    // Derived from listState; each new value is passed to onScrollContextChanged by the effect
    // below.
    val scrollContext = rememberScrollContext(listState)

    val coroutineScope = rememberCoroutineScope()
    // Separates the first jump to the bottom, which is instant, from later scrolls, which are
    // animated.
    val initialScrollDone = remember { mutableStateOf(false) }
    val messages = viewModel.messages.collectAsState()

    LaunchedEffect(scrollContext.value) {
        viewModel.onScrollContextChanged(scrollContext.value)
    }
    val density = LocalDensity.current
    // Pixel height of the whole column, written on every layout and read by LoadingShimmerState;
    // it is 0 before the first layout.
    val containerHeight = remember { mutableIntStateOf(0) }

    // Restarts when the reply target, the message list or the status changes. Anything other than
    // true counts as loaded, so null and false both allow scrolling; with 20 messages it scrolls
    // to index 19.
    LaunchedEffect(replyTarget.value, messages.value, chatStatus.value) {
        if (chatStatus.value != true && messages.value.isNotEmpty()) {
            // Launched in the composition scope rather than the effect's own scope, so a scroll
            // already started is not cancelled when the effect restarts.
            coroutineScope.launch {
                if (initialScrollDone.value) {
                    listState.animateScrollToItem(messages.value.lastIndex)
                } else {
                    listState.scrollToItem(messages.value.lastIndex)
                    initialScrollDone.value = true
                }
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { containerHeight.intValue = it.size.height },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NavBar(viewModel)

        val status by chatStatus

        // Cross-fades when status flips; true shows the shimmer, any other value shows the chat.
        AnimatedContent(
            targetState = status,
            modifier = Modifier.fillMaxSize(),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            contentAlignment = Alignment.Center,
            label = "Animated content"
        ) { isLoading ->
            if (isLoading == true) {
                // At 0 height before first layout, the shimmer box starts empty and grows once the
                // column has been measured.
                LoadingShimmerState(density, containerHeight.intValue)
            } else {
                ChatContent(density, viewModel, listState)
            }
        }
    }
}

/**
 * Shows the day header of the first visible message over the top of the list, fading in while the
 * list is scrolled past item 0 and fading out when it returns there.
 */
@Composable
private fun FloatingDateHeader(
    density: Density,
    list: List<ChatMessage>,
    listState: LazyListState
) {
    val coroutineScope = rememberCoroutineScope()
    val firstVisibleIndex = rememberFirstVisibleIndex(listState)
    val isVisible = remember { mutableStateOf(false) }
    // Fades over 250 ms toward 1 or 0 whenever isVisible changes.
    val alpha by animateFloatAsState(
        if (isVisible.value) 1.0F else 0.0F,
        tween(250),
        label = "Header date alpha"
    )
    // Scroll positions; the header shows once the list has left its first item
    val scrollEvents = remember {
        // The collector starts once, when remember first runs, and lives in this composable's
        // scope; collectLatest maps each index to the visibility flag, and equal values are not
        // re-emitted by the StateFlow.
        MutableStateFlow(0).also { events ->
            coroutineScope.launch {
                events.collectLatest { isVisible.value = it > 0 }
            }
        }
    }
    // Recreated whenever the first visible index changes; the derived state reads the current
    // layout info.
    val firstVisibleItem = remember(firstVisibleIndex.intValue) {
        derivedStateOf {
            listState.layoutInfo.visibleItemsInfo.firstOrNull()
        }
    }
    // A missing first item counts as index 0, which hides the header.
    LaunchedEffect(firstVisibleIndex.intValue) {
        scrollEvents.value = firstVisibleItem.value?.index ?: 0
    }
    // Nothing is drawn until the list has laid out an item, or when that item's index is outside
    // the given list.
    val info = firstVisibleItem.value ?: return
    val message = list.getOrNull(info.index) ?: return

    // previous is left at its default of null, so the header is not compared against a
    // neighbouring message.
    MessageDateHeader(
        modifier = Modifier
            .alpha(alpha)
            .padding(top = Dimens.padding),
        message = message
    )
}

/**
 * Centered caption with the message's infoText; nothing is drawn when it is null.
 */
@Composable
private fun InfoMessage(
    modifier: Modifier,
    message: ChatMessage
) {
    val info = message.infoText ?: return
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.screenPadding * 2)
            .padding(top = Dimens.screenPadding / 2, bottom = Dimens.screenPadding),
        text = info,
        color = LocalAppColors.current.textPrimary,
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.caption.small
    )
}

/**
 * Placeholder bubbles spaced by Dimens.padding. extended adds six rows, three of them with an
 * avatar, before the three rows that are always shown; rows without an avatar start with a spacer
 * of the same size so all bubbles line up.
 */
@Composable
fun LoadingShimmer(modifier: Modifier, extended: Boolean) {
    val padding = Dimens.padding
    Column(
        modifier = modifier
            .padding(horizontal = padding),
        verticalArrangement = Arrangement.spacedBy(padding),
        horizontalAlignment = Alignment.Start
    ) {
        if (extended) {
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(padding)) {
                ShimmerAvatar()
                // Medium bubbles are screen width minus 3 × 52dp, large ones minus 2 × 52dp; on a
                // 360dp screen that is 204dp and 256dp.
                ShimmerBox(
                    Modifier
                        .size(messageShimmerWidthMedium, ShimmerBubbleHeight)
                        .clip(RoundedCornerShape(48f))
                )
            }
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(padding)) {
                Spacer(Modifier.size(ButtonSize.Small.size))
                ShimmerBox(
                    Modifier
                        .size(messageShimmerWidthMedium, ShimmerBubbleHeight)
                        .clip(RoundedCornerShape(48f))
                )
            }
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(padding)) {
                Spacer(Modifier.size(ButtonSize.Small.size))
                ShimmerBox(
                    Modifier
                        .size(messageShimmerWidthLarge, ShimmerBubbleHeight)
                        .clip(RoundedCornerShape(48f))
                )
            }
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(padding)) {
                ShimmerAvatar()
                ShimmerBox(
                    Modifier
                        .size(messageShimmerWidthLarge, ShimmerBubbleHeight)
                        .clip(RoundedCornerShape(48f))
                )
            }
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(padding)) {
                Spacer(Modifier.size(ButtonSize.Small.size))
                ShimmerBox(
                    Modifier
                        .size(messageShimmerWidthMedium, ShimmerBubbleHeight)
                        .clip(RoundedCornerShape(48f))
                )
            }
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(padding)) {
                ShimmerAvatar()
                ShimmerBox(
                    Modifier
                        .size(messageShimmerWidthLarge, ShimmerBubbleHeight)
                        .clip(RoundedCornerShape(48f))
                )
            }
        }
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(padding)) {
            Spacer(Modifier.size(ButtonSize.Small.size))
            ShimmerBox(
                Modifier
                    .size(messageShimmerWidthLarge, ShimmerBubbleHeight)
                    .clip(RoundedCornerShape(48f))
            )
        }
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(padding)) {
            Spacer(Modifier.size(ButtonSize.Small.size))
            ShimmerBox(
                Modifier
                    .size(messageShimmerWidthMedium, ShimmerBubbleHeight)
                    .clip(RoundedCornerShape(48f))
            )
        }
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(padding)) {
            Spacer(Modifier.size(ButtonSize.Small.size))
            ShimmerBox(
                Modifier
                    .size(messageShimmerWidthLarge, ShimmerBubbleHeight)
                    .clip(RoundedCornerShape(48f))
            )
        }
    }
}

/**
 * Box as tall as the measured screen column, with the shimmer pinned to its bottom, above a 72dp
 * gap, like a chat that starts from the bottom.
 */
@Composable
private fun LoadingShimmerState(density: Density, heightInPixels: Int) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(with(density) { heightInPixels.toDp() }),
        contentAlignment = Alignment.TopStart
    ) {
        LoadingShimmer(Modifier
            .align(Alignment.BottomStart)
            .padding(top = Dimens.padding, bottom = 72.dp),
            true)
    }
}

/**
 * Chooses a renderer from message.type: "typing" and "info" have their own, and every other value
 * goes to TextMessage.
 */
@Composable
private fun Message(
    density: Density,
    modifier: Modifier,
    viewModel: ChatViewModel,
    position: Int,
    message: ChatMessage,
    previous: ChatMessage?,
    next: ChatMessage?,
    listState: LazyListState
) {
    when {
        message.type == "typing" -> TypingMessage(density, modifier, viewModel, position, message, previous, next, listState)
        message.type == "info" -> InfoMessage(modifier, message)
        else -> TextMessage(density, modifier, viewModel, position, message, previous, next, listState)
    }
}

/**
 * Avatar for incoming messages, placed at the bottom of the row and shifted vertically only while
 * its message is the first visible item.
 */
@Composable
private fun MessageAvatar(
    density: Density,
    position: Int,
    message: ChatMessage,
    previous: ChatMessage?,
    next: ChatMessage?,
    listState: LazyListState
) {
    val firstVisibleIndex = rememberFirstVisibleIndex(listState)
    val firstVisible = remember(firstVisibleIndex.intValue) {
        derivedStateOf { listState.layoutInfo.visibleItemsInfo.firstOrNull() }
    }
    val itemOffset = firstVisible.value?.offset?.toFloat() ?: 0f
    // Keeps the avatar inside its message while the message scrolls out of view
    val yOffset = if (firstVisible.value?.index == position) {
        if (!message.isGroupedWith(previous)) {
            max(
                itemOffset,
                -((firstVisible.value?.size?.toFloat() ?: 0f) - with(density) { Dimens.gap.toPx() } -
                        with(density) { AvatarBoxSize.toPx() })
            )
        } else {
            itemOffset
        }
    } else {
        0f
    }
    // The avatar is transparent on a message grouped with the next one, unless that message is the
    // first visible item, so a group shows an avatar only on its last message.
    val alpha = if (firstVisible.value?.index == position || !message.isGroupedWith(next)) 1f else 0f
    val context = LocalContext.current
    val url = message.sender?.avatarUrl
    // The request is remembered per URL; without a URL the image gets a null model.
    val request = if (url != null) {
        remember(url) { authenticatedImageRequest(url, context, true) {} }
    } else {
        null
    }
    AsyncImage(
        model = request,
        contentDescription = "",
        modifier = Modifier
            .offset { IntOffset(0, yOffset.toInt()) }
            .clip(RoundedCornerShape(16.dp))
            .requiredSize(AvatarBoxSize),
        contentScale = ContentScale.Crop,
        alpha = alpha
    )
}

/**
 * Lays out a message: its day header, then a row that is avatar, spacer, bubble and flexible
 * spacer for incoming messages, or flexible spacer and bubble for outgoing ones. content fills the
 * rounded bubble and status goes below it.
 */
@Composable
private fun MessageBubble(
    density: Density,
    modifier: Modifier,
    viewModel: ChatViewModel,
    position: Int,
    message: ChatMessage,
    previous: ChatMessage?,
    next: ChatMessage?,
    listState: LazyListState,
    content: @Composable ColumnScope.() -> Unit,
    status: @Composable ColumnScope.() -> Unit
) {
    var background = LocalAppColors.current.bubbleIncoming
    var startPadding = 0.dp
    var alignment: Alignment.Horizontal = Alignment.Start
    val fromUser = message.isOutgoing
    val endPadding: Dp
    // Outgoing bubbles take the outgoing color, align right and keep 52dp free on the left;
    // incoming ones keep 52dp free on the right.
    if (fromUser) {
        background = LocalAppColors.current.bubbleOutgoing
        endPadding = 0.dp
        alignment = Alignment.End
        startPadding = ShimmerSideOffset
    } else {
        endPadding = ShimmerSideOffset
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Draws the header only when this message starts a new day compared with the previous one.
        MessageDateHeader(message = message, previous = previous)
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.padding)
                .padding(bottom = Dimens.rowGap)
                .padding(start = startPadding, end = endPadding),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {
            if (!fromUser) {
                MessageAvatar(density, position, message, previous, next, listState)
                HorizontalSpacer(Dimens.padding)
            } else {
                MessageBubbleSpacer()
            }

            // End alignment keeps status and error lined up with the right edge of outgoing
            // bubbles.
            Column(horizontalAlignment = alignment) {
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(48f))
                        .background(background)
                        .padding(SmallSpacing)
                ) {
                    content()
                }
                status()
                if (message.hasError) {
                    MessageError(viewModel, message)
                }
            }

            if (!fromUser) {
                MessageBubbleSpacer()
            }
        }
    }
}

/**
 * Flexible spacer that takes the free row width and pushes the bubble to one side.
 */
@Composable
private fun RowScope.MessageBubbleSpacer() {
    Spacer(Modifier.weight(1.0f))
}

/**
 * Day label over a message. It returns early when the message falls on the same day as previous,
 * so within a list it appears once per day, above that day's first message; a null label shows
 * empty text.
 */
@Composable
private fun MessageDateHeader(
    modifier: Modifier = Modifier,
    message: ChatMessage,
    previous: ChatMessage? = null
) {
    if (message.date.dayKey() == previous?.date?.dayKey()) {
        return
    }
    Column(modifier = modifier.fillMaxWidth()) {
        val background = if (isSystemInDarkTheme()) DarkDateHeaderColor
        else LocalAppColors.current.surfaceSecondary
        Text(
            modifier = Modifier
                .padding(bottom = Dimens.padding)
                .align(Alignment.CenterHorizontally)
                .roundedCorners(10)
                .background(background)
                .padding(horizontal = Dimens.padding),
            text = message.dateLabel ?: "",
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.body.regular
        )
    }
}

/**
 * visible starts false and turns true after the first composition, so AnimatedVisibility plays its
 * enter animation when the error first appears.
 */
@Composable
private fun ColumnScope.MessageError(viewModel: ChatViewModel, message: ChatMessage) {
    val visible = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        visible.value = true
    }
    AnimatedVisibility(visible = visible.value) {
        MessageErrorContent(viewModel, message)
    }
}

/**
 * Tappable link card inside a bubble with an optional title of up to 3 lines, a description of up
 * to 5 lines and an image; a tap goes to viewModel.openLink.
 */
@Composable
private fun MessageLink(
    density: Density,
    viewModel: ChatViewModel,
    message: ChatMessage,
    link: LinkPreview,
    textColor: Color
) {
    val fill = if (message.isOutgoing) LocalAppColors.current.textOnAccent else LocalAppColors.current.textPrimary
    // 7.5% of the text color, used both as the card fill and as the image border.
    val tint = fill.copy(alpha = 0.075f)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = SmallSpacing)
            .clip(RoundedCornerShape(44f))
            .background(tint)
            .clickable { viewModel.openLink(link) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val title = link.title
        val imageUrl = link.imageUrl
        val description = link.description
        val spacing = SectionSpacing
        if (title != null) {
            Text(
                modifier = Modifier
                    .padding(horizontal = spacing)
                    .padding(top = Dimens.padding, bottom = if (description != null) 0.dp else Dimens.padding),
                text = title,
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = LocalAppTypography.current.body.regular
            )
        }

        if (description != null) {
            Text(
                modifier = Modifier
                    .padding(horizontal = spacing)
                    .padding(vertical = Dimens.padding),
                text = description,
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 5,
                style = LocalAppTypography.current.body.small
            )
        }

        if (imageUrl != null) {
            // imageWidth returns pixels, converted here to dp; the height is half the width, so a
            // 220dp-wide image is 110dp tall.
            val width = with(density) { imageWidth(density, message).toDp() }
            val height = width / 2f
            val context = LocalContext.current
            val request = authenticatedImageRequest(imageUrl, context, true) {}
            AsyncImage(
                model = request,
                contentDescription = "",
                modifier = Modifier
                    .clip(RoundedCornerShape(44f))
                    .requiredWidth(width)
                    .requiredHeight(height)
                    .border(1.dp, tint, RoundedCornerShape(44f)),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Top bar with the title from titleState and one action that calls viewModel.info.
 */
@Composable
private fun NavBar(viewModel: ChatViewModel) {
    val title = viewModel.titleState.collectAsState()
    TopBar(
        Modifier
            .padding(horizontal = Dimens.screenPadding)
            .statusBarsPadding(),
        { Text(text = title.value) },
        false,
        false,
        listOf(ToolbarAction(R.drawable.ic_info_circle_size_24_style_outline, viewModel::info))
    )
}

/**
 * Shimmer placeholder sized like a small button and aligned to the row bottom, where real avatars
 * sit.
 */
@Composable
private fun RowScope.ShimmerAvatar() {
    val size = ButtonSize.Small
    ShimmerBox(
        Modifier
            .align(Alignment.Bottom)
            .size(size.size)
            .clip(RoundedCornerShape(size.cornerRadius))
    )
}

/**
 * Bubble with the message text, an empty string when null, followed by a link card when a preview
 * exists; the text color contrasts with the bubble background for each direction.
 */
@Composable
private fun TextMessage(
    density: Density,
    modifier: Modifier,
    viewModel: ChatViewModel,
    position: Int,
    message: ChatMessage,
    previous: ChatMessage?,
    next: ChatMessage?,
    listState: LazyListState
) {
    val textColor = if (message.isOutgoing) LocalAppColors.current.textOnAccent else LocalAppColors.current.textPrimary

    MessageBubble(
        density,
        modifier,
        viewModel,
        position,
        message,
        previous,
        next,
        listState,
        {
            Text(
                modifier = Modifier.padding(horizontal = SectionSpacing, vertical = Dimens.padding),
                text = message.text ?: "",
                color = textColor,
                style = LocalAppTypography.current.body.regular
            )
            message.linkPreview?.let { link ->
                MessageLink(density, viewModel, message, link, textColor)
            }
        },
        {

        }
    )
}

/**
 * Plays the typing animation from a raw resource in an endless loop; until the composition loads,
 * it is null and nothing is shown.
 */
@Composable
internal fun TypingAnimation(modifier: Modifier) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.typing_animation))
    LottieAnimation(
        composition,
        modifier,
        iterations = LottieConstants.IterateForever
    )
}

/**
 * Bubble whose content is the typing animation, revealed with the same first-composition trick as
 * MessageError.
 */
@Composable
private fun TypingMessage(
    density: Density,
    modifier: Modifier,
    viewModel: ChatViewModel,
    position: Int,
    message: ChatMessage,
    previous: ChatMessage?,
    next: ChatMessage?,
    listState: LazyListState
) {
    val visible = remember {
        mutableStateOf(false)
    }
    LaunchedEffect(Unit) {
        visible.value = true
    }
    MessageBubble(
        density,
        modifier,
        viewModel,
        position,
        message,
        previous,
        next,
        listState,
        {
            AnimatedVisibility(visible = visible.value) {
                TypingAnimation(Modifier)
            }
        },
        {

        }
    )
}

/**
 * Getters are composable because screenWidth is, so the widths are recomputed on each read.
 */
private val messageShimmerWidthLarge: Dp
    @Composable get() = screenWidth() - ShimmerSideOffset * 2

private val messageShimmerWidthMedium: Dp
    @Composable get() = screenWidth() - ShimmerSideOffset * 3

/**
 * Pixel width a link image may take inside a bubble: screen width minus every horizontal inset of
 * the row. Outgoing rows lose the 52dp margin, the row padding on both sides and the bubble
 * padding on both sides; incoming rows also lose the avatar slot. If Dimens.padding were 12dp on a
 * 360dp screen, that gives 276dp outgoing and 220dp incoming.
 */
@Composable
fun imageWidth(density: Density, message: ChatMessage): Float {
    if (message.isOutgoing) {
        val width = screenWidth()
        return with(density) {
            (width - (ShimmerSideOffset + Dimens.padding + SmallSpacing + SmallSpacing + Dimens.padding)).toPx()
        }
    }
    val width = screenWidth()
    return with(density) {
        (width - (ShimmerAvatarSlot + Dimens.padding + Dimens.padding + SmallSpacing + SmallSpacing + ShimmerSideOffset)).toPx()
    }
}
