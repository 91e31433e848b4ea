/*
 * Renders a tracked entity's comment screen: a list of comments, a message composer pinned below
 * it, and a shimmer placeholder shown while loading. TrackEntityCommentsScreen passes each list
 * element to TrackEntityCommentItem. That item draws the author header, a speech-bubble body built
 * by TrackCommentContent and a right-aligned date. The composer reads the view model's
 * composeValue and isLoadingState flows, sends every edit back through onComposeValueUpdated and
 * calls sendComment on tap. A comment that carries htmlText shows an open button wired to
 * onDetailCommentClick in place of inline text.
 */
package pages.track

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.getValue
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource

import app.compose.ext.navigationBarPadding
import app.compose.locals.LocalThemeColors
import app.inputfields.InputSize
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import app.theme3.LocalTypography
import app.ui.shimmer.ShimmerBox
import controls.mts.MTSButton
import controls.mts.MTSTextArea
import controls.mts.user.FormLayoutType
import controls.mts.user.MTSUserView
import controls.mts.user.NameFormat
import controls.screen.Dimens
import controls.screen.VerticalSpacer
import markdown.TextWithMarkdown
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import track.coroutines.TrackEntityCommentModel

import ru.telvolin.app.R

import viewmodels.track.TrackEntityCommentsViewModel

/**
 * The item lambda casts every list element to TrackEntityCommentModel, so the view model's list
 * must hold only that type or the cast throws. The loading slot passes 60.dp, which pushes the
 * placeholder rows down by that amount plus Dimens.contentPadding.
 */
@Composable
fun TrackEntityCommentsScreen(viewModel: TrackEntityCommentsViewModel) {
    // Item and button clicks both go to onDetailCommentClick. The list's own shimmer stays on
    // until allCommentsLoaded turns true, independent of the outer showShimmer = true.
    // The comments come in one page; the composer stays under the list.
    FormSearchableScreen(
        title = "Комментарии",
        params = FormScreenParameters(hasSearch = false, hasFiltersButton = false),
        viewModel = viewModel,
        backgroundColor = LocalThemeColors.current.color18,
        item = { TrackEntityCommentItem(existingComment = it as TrackEntityCommentModel, viewModel::onDetailCommentClick) },
        bottomBar = { TrackEntityCommentComposer(Modifier, viewModel) },
        loading = { TrackEntityCommentsShimmer(60.dp) },
    )
}

/**
 * The item has three optional parts, each drawn independently. The author header appears only with
 * a login. The bubble appears only with non-blank text or any htmlText. The date appears only when
 * createdAt is non-null.
 */
@Composable
fun TrackEntityCommentItem(
    existingComment: TrackEntityCommentModel,
    onDetailClick: (TrackEntityCommentModel) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 18.dp)
            .padding(top = Dimens.spacing, bottom = 24.dp)
            .background(LocalThemeColors.current.color18)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Column(
            horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // The elvis return leaves only this inner Column's lambda, so a comment without
            // authorLogin loses just the header while its bubble and date still render.
            existingComment.authorLogin ?: return@Column
            // The login is passed as both userId and title; NameFormat decides how MTSUserView
            // formats the shown name.
            MTSUserView(
                userId = existingComment.authorLogin,
                title = existingComment.authorLogin,
                nameFormat = NameFormat.LastNameAndFirstName,
                layoutType = FormLayoutType.TitleThenSubtitle
            )
        }
        VerticalSpacer(Dimens.spacing)
        // Worked cases: text "  " with htmlText null draws no bubble, while text null with
        // htmlText present draws a bubble holding only the open button.
        if (!existingComment.text.isNullOrBlank() || existingComment.htmlText != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 34.dp)
            ) {
                // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart, so only the
                // top-left corner is sharp. The shimmer reuses this shape and the 34.dp inset so
                // its placeholder matches the real bubble.
                Column(
                    verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp, 20.dp, 20.dp, 20.dp))
                        .background(LocalThemeColors.current.color28)
                        .padding(horizontal = 16.dp, vertical = Dimens.contentPadding)
                ) {
                    // Passing a click lambda whenever htmlText is non-null is what makes
                    // TrackCommentContent hide the plain text and show only the button. A null
                    // lambda lets the text render as markdown.
                    TrackCommentContent(
                        existingComment.text, when (existingComment.htmlText != null) {
                            true -> ({ onDetailClick(existingComment) })
                            false -> null
                        }
                    )
                }
            }
        }
        if (existingComment.createdAt != null) {
            Text(
                text = existingComment.createdAt,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = Dimens.spacing),
                style = LocalTypography.current.caption.regular,
                color = LocalThemeColors.current.color3,
                maxLines = 1
            )
        }
    }
}

/**
 * The two branches never both draw. A non-null onDetailClick yields only the button. A null one
 * yields markdown when text is non-blank, and nothing when text is null or blank.
 */
@Composable
fun TrackCommentContent(text: String?, onDetailClick: (() -> Unit)?) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
    ) {
        if (text != null && text.isNotBlank() && onDetailClick == null) {
            // The comment is markdown.
            TextWithMarkdown(
                text = text,
                color = LocalThemeColors.current.color2,
                style = LocalTypography.current.p1.regular.copy(color = LocalThemeColors.current.color1),
                accent = LocalThemeColors.current.textLink,
            )
        }
        if (onDetailClick != null) {
            MTSButton(
                text = "Открыть комментарий",
                onClick = onDetailClick,
                buttonSize = ButtonSize.SMALL,
                buttonStyle = when (isSystemInDarkTheme()) {
                    true -> ButtonStyle.SECONDARY
                    false -> ButtonStyle.ALWAYS_WHITE
                }
            )
        }
    }
}



/**
 * The caller's modifier is chained after the composer's own fillMaxWidth and background, so it
 * cannot drop them, only add to them.
 */
@Composable
fun TrackEntityCommentComposer(
    modifier: Modifier,
    model: TrackEntityCommentsViewModel
) {
    // collectAsState makes the field and send button recompose whenever the view model emits. The
    // field shows only what composeValue holds, so text the view model does not store back never
    // appears.
    val composerValue = model.composeValue.collectAsState()
    val loadingState = model.isLoadingState.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalThemeColors.current.color18)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        VerticalSpacer(Dimens.spacing)

        // Bottom alignment keeps the 32.dp send button level with the bottom edge of the text
        // field.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.contentPadding),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        ) {
            MTSTextArea(
                value = composerValue.value,
                modifier = Modifier.weight(1f),
                size = InputSize.Small,
                placeholder = "Сообщение...",
                onChange = { model.onComposeValueUpdated(it) },
                singleLine = true
            )
            // The send button is disabled while isLoading is true, so a second tap cannot call
            // sendComment during that time.
            // The chat's round send button (app.chat2.ChatButton, not in the build yet).
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .alpha(if (loadingState.value.not()) 1.0f else 0.4f)
                    .clickable(enabled = loadingState.value.not(), onClick = model::sendComment)
                    .background(LocalThemeColors.current.color60),
                contentAlignment = Alignment.Center
            ) {
                // The enclosing 32.dp box, clipped with radius 16.dp, forms a circle. Its alpha
                // drops to 0.4 and its clickable is disabled while isLoadingState is true, dimming
                // this white icon along with it.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_up_size_24_style_outline),
                    contentDescription = "Отправить",
                    modifier = Modifier.size(24.dp),
                    tint = Color.White
                )
            }
        }
        VerticalSpacer(Dimens.spacing)
        Box(Modifier.navigationBarPadding())
    }
}

/**
 * Three identical groups stand in for comment items. Each group has a half-width 24.dp author bar
 * and a 96.dp bubble inset by 34.dp plus screenPadding, so one group spans 152.dp plus
 * contentPadding.
 */
@Composable
fun TrackEntityCommentsShimmer(topPadding: Dp) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalThemeColors.current.color18),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top spacer adds the caller's offset to contentPadding; from the screen that is 60.dp
        // plus contentPadding.
        VerticalSpacer(Dimens.contentPadding + topPadding)
        repeat(3) {
            // fillMaxWidth(0.5f) applies after the horizontal padding. For example, with a 360.dp
            // width and 16.dp padding, the bar is half of 328, that is 164.dp.
            ShimmerBox(
                modifier = Modifier
                    .padding(horizontal = Dimens.screenPadding)
                    .fillMaxWidth(0.5f)
                    .height(24.dp)
                    .clip(RoundedCornerShape(12.dp))
            )
            VerticalSpacer(Dimens.contentPadding)
            ShimmerBox(
                modifier = Modifier
                    .padding(start = 34.dp + Dimens.screenPadding, end = Dimens.screenPadding)
                    .fillMaxWidth()
                    .height(96.dp)
                    .clip(RoundedCornerShape(6.dp, 20.dp, 20.dp, 20.dp))
            )
            VerticalSpacer(32.dp)
        }
    }
}
