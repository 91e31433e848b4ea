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
import androidx.paging.compose.collectAsLazyPagingItems

import app.chat2.ChatButton
import app.compose.ext.toastAnchor
import app.compose.lambdas.CategoryLazyPaged
import app.inputfields.InputFieldSize
import app.theme.ThemeColors
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import app.theme3.LocalTypography
import app.ui.shimmer.ShimmerBox
import app.ui.shimmer.rectItemShimmer
import cells.CellValueText
import controls.mts.MTSButton
import controls.mts.MTSTextArea
import controls.mts.MarkdownSpanStyler
import controls.mts.user.AvatarSize
import controls.mts.user.FormLayoutType
import controls.mts.user.MTSUserView
import controls.mts.user.NameFormat
import controls.mts.user.UserViewShimmer
import controls.screen.Dimens
import controls.screen.SpacerNavigationBar
import controls.screen.VerticalSpacer
import pages.forms.FormScreenParameters
import pages.forms.formSearchableScreen
import track.coroutines.TrackEntityCommentModel

import ru.telvolin.app.R

import viewmodels.track.TrackEntityCommentsViewModel

@Composable
fun TrackEntityCommentsScreen(viewModel: TrackEntityCommentsViewModel) {
    // Item and button clicks both go to onDetailCommentClick. The list's own shimmer stays on
    // until allCommentsLoaded turns true, independent of the outer showShimmer = true.
    formSearchableScreen(
        title = "Комментарии",
        parameters = FormScreenParameters(showSearchButton = false, showFilterButton = false),
        viewModel = viewModel,
        backgroundColor = ThemeColors.color18,
        contentComposable = {
            val commentsList = viewModel.trackEntityComments.collectAsLazyPagingItems()
            val comments = viewModel.allCommentsLoaded.collectAsState()
            CategoryLazyPaged(
                models = commentsList,
                viewModel = viewModel,
                noItemsText1 = "Ошибка загрузки комментариев",
                noItemsText2 = "",
                modifier = Modifier,
                onClick = {
                    viewModel.onDetailCommentClick(it)
                },
                showShimmer = !comments.value,
                contentComposable = {
                    TrackEntityCommentItem(existingComment = it!!, viewModel::onDetailCommentClick)
                })
        },
        shimmerComposable = { TrackEntityCommentsShimmer(60.dp) },
        bottomContentComposable = { TrackEntityCommentComposer(Modifier, viewModel) },
        showShimmer = true,
        delimiterComposable = { rectItemShimmer(32.dp) },
    )
}

@Composable
fun TrackEntityCommentItem(
    existingComment: TrackEntityCommentModel<*>,
    onDetailClick: (TrackEntityCommentModel<*>) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 18.dp)
            .padding(top = Dimens.spacing, bottom = 24.dp)
            .background(ThemeColors.color18)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Column(
            horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // A null authorLogin ends only this inner Column, so the author row is skipped but the
            // bubble and timestamp still render. Past this check authorLogin is smart-cast to
            // non-null for MTSUserView.
            existingComment.authorLogin ?: return@Column
            MTSUserView(
                login = existingComment.authorLogin,
                nameFormat = NameFormat.LastNameAndFirstName,
                formLayoutType = FormLayoutType.TitleThenSubtitle,
                avatarSize = AvatarSize.ExtraSmall,
                defaultAvatarResId = R.drawable.ic_avatar_gender_male_large
            )
        }
        VerticalSpacer(Dimens.spacing)
        // The bubble appears when there is non-blank text or any htmlText. With blank text and
        // htmlText present, it holds only the open button.
        if (!existingComment.text.isNullOrBlank() || existingComment.htmlText != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 34.dp)
            ) {
                // Only the top-start corner is 6.dp; the other three are 20.dp, giving the bubble
                // a sharper corner under the author row.
                Column(
                    verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp, 20.dp, 20.dp, 20.dp))
                        .background(ThemeColors.color28)
                        .padding(horizontal = 16.dp, vertical = Dimens.contentPadding)
                ) {
                    TrackCommentContent(
                        existingComment.text, when (existingComment.htmlText != null) {
                            true -> ({ onDetailClick(existingComment) })
                            false -> null
                        }
                    )
                }
            }
        }
        // The timestamp is shown only when createdAt is present, right-aligned and cut to one
        // line.
        if (existingComment.createdAt != null) {
            Text(
                text = existingComment.createdAt,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = Dimens.spacing),
                style = LocalTypography.current.p4.caption,
                color = ThemeColors.color3,
                maxLines = 1
            )
        }
    }
}

@Composable
fun TrackCommentContent(text: String?, onDetailClick: (() -> Unit)?) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
    ) {
        // Text is drawn only when no detail callback is given, so a comment never shows both its
        // text and the open button.
        if (text != null && text.isNotBlank() && onDetailClick == null) {
            CellValueText(
                text = text,
                color = ThemeColors.color2,
                selectable = true,
                textStyle = LocalTypography.current.p1.body.copy(color = ThemeColors.color1),
                markdownTextStyler = MarkdownSpanStyler.getStyledSpans(
                    primaryColor = ThemeColors.color5,
                    secondaryColor = ThemeColors.color1,
                    primaryContainerColor = ThemeColors.color5,
                    tertiaryColor = ThemeColors.color4,
                    outlineColor = ThemeColors.color4.copy(alpha = .45f)
                ),
                onValueChanged = {
                    // No Op
                },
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



@Composable
fun TrackEntityCommentComposer(
    modifier: Modifier,
    model: TrackEntityCommentsViewModel
) {
    val composerValue = model.composeValue.collectAsState()
    val loadingState = model.isLoading.collectAsState()
    // The background and full width come before the caller's modifier, so any padding the caller
    // adds is drawn over color18 too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.color18)
            .then(modifier)
            .toastAnchor(Dimens.spacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        VerticalSpacer(Dimens.spacing)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.contentPadding),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        ) {
            // singleLine keeps the composer one line tall, so the row's bottom alignment with the
            // send button stays fixed.
            MTSTextArea(
                value = composerValue.value,
                modifier = Modifier.weight(1f),
                inputFieldSize = InputFieldSize.Compact,
                placeholderText = "Сообщение...",
                enabled = true,
                onValueChanged = { model.onComposeValueUpdated(it) },
                singleLine = true
            )
            // The send button is disabled while isLoading is true, so a second tap cannot call
            // sendComment during that time.
            ChatButton(
                iconResId = R.drawable.ic_arrow_up_size_24_style_outline,
                startColor = ThemeColors.color60,
                endColor = Color.White,
                isEnabled = loadingState.value.not(),
                showProgress = false,
                onClick = model::sendComment
            )
        }
        VerticalSpacer(Dimens.spacing)
        SpacerNavigationBar()
    }
}

@Composable
fun TrackEntityCommentsShimmer(topPadding: Dp) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.color18),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Placeholders start below contentPadding plus the caller's offset; the screen passes
        // 60.dp.
        VerticalSpacer(Dimens.contentPadding + topPadding)
        repeat(3) {
            UserViewShimmer(
                Modifier.padding(horizontal = Dimens.screenPadding),
                AvatarSize.ExtraSmall
            )
            VerticalSpacer(Dimens.contentPadding)
            // The 34.dp start offset and the 6/20/20/20 corner shape match the real comment
            // bubble, so the placeholder sits where the content will appear.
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
