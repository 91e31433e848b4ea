/*
 * Builds composable lambdas from state holders that the caller owns. The home header lambda draws
 * a user row with the menu button before the name and the header actions after it. The comment
 * lambda draws an HTML comment in a web view and lays a shimmer over it. The web view reports its
 * measured height into contentHeight and sets isPageLoaded once the page finishes, so the caller
 * can react to both. Both lambdas read State values while composing, so any change to those values
 * recomposes the content, including the alpha fades the caller drives.
 */
package pages.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import controls.mts.user.NameFormat
import controls.mts.user.AvatarSize
import controls.mts.user.UserView
import webview.HtmlSource
import webview.WebViewConfiguration
import webview.WebView
import pages.track.TrackCommentShimmer
import viewmodels.home.HomeViewModel
import track.coroutines.TrackEntityCommentModel
import app.theme3.LocalTypography
import controls.screen.Dimens

// User row shown in the home screen header
fun homeHeaderUserContent(
    model: HomeViewModel,
    titleColor: State<Color>,
    isMenuOpened: MutableState<Boolean>,
    actionsAlpha: State<Float>,
    hasNotifications: State<Boolean>,
    hasMessages: State<Boolean>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    UserView(
        title = model.userName(),
        subtitle = model.userName(),
        nameFormat = NameFormat.FirstNameAndLastName,
        titleStyle = LocalTypography.current.title.regular,
        subtitleStyle = LocalTypography.current.caption.medium,
        avatarPadding = Pair(36.dp, 12.dp),
        avatarSize = AvatarSize.Small,
        titleColor = titleColor.value,
        modifier = Modifier
            .padding(vertical = 10.dp)
            .padding(start = Dimens.contentPadding),
        pressedColor = Color.White.copy(alpha = 0.16f),
        leadingContent = { HeaderMenuButton(isMenuOpened) },
        trailingContent = { HomeHeaderActions(model, actionsAlpha, hasNotifications, hasMessages) },
        isClickable = true,
        onClick = remember(model) { { _: Any? -> model.onUserClick() } },
    )
}

// Comment item of the track comment sheet: the HTML comment with a shimmer on top while it loads
fun trackCommentItemContent(
    contentHeight: MutableIntState,
    htmlContent: String,
    comment: TrackEntityCommentModel,
    isPageLoaded: MutableState<Boolean>,
    contentAlpha: State<Float>,
    shimmerAlpha: State<Float>,
): @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.contentPadding)
            .padding(bottom = Dimens.contentPadding),
    ) {
        // The Box stacks its children, so the shimmer added after the web view is drawn on top of
        // it while both fade.
        Box(modifier = Modifier.fillMaxWidth()) {
            // After each layout pass, the height in pixels is written into contentHeight. Each
            // callback is remembered and keyed on the state it writes, so the same lambda is
            // reused across recompositions unless that holder changes. onPageFinished only sets
            // isPageLoaded to true, and the other three callbacks ignore their arguments.
            WebView(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .onGloballyPositioned(remember(contentHeight) {
                        { coordinates: LayoutCoordinates -> contentHeight.intValue = coordinates.size.height }
                    })
                    .alpha(contentAlpha.value),
                HtmlSource(htmlContent, comment.baseUrl),
                WebViewConfiguration(
                    onPageStarted = remember { { _: Any? -> } },
                    onPageFinished = remember(isPageLoaded) { { _: Any?, _: Any? -> isPageLoaded.value = true } },
                    onReceivedError = remember { { _: Any? -> } },
                    onLinkClick = remember { { _: Any? -> } },
                ),
            )
            // At alpha 0f the shimmer is left out of composition entirely instead of being drawn
            // invisibly. At a value such as 0.3f it is drawn at 30% opacity over the comment.
            if (shimmerAlpha.value > 0f) {
                // The shimmer uses the same alpha as the check above, so it fades out smoothly and
                // then disappears.
                TrackCommentShimmer(Modifier.alpha(shimmerAlpha.value))
            }
        }
    }
}
