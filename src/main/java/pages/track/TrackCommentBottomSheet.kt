/*
 * Shows a single track comment in a bottom sheet, with an author header above the comment's HTML
 * text, which loads asynchronously while a shimmer placeholder occupies the same area.
 * AsyncTextContent reports its loading state through a callback and receives a change counter, and
 * together these decide when the text counts as ready. Two opposite 250 ms alpha animations then
 * fade the text in and the placeholder out. Both pieces of state are keyed on the HTML text, so a
 * different comment starts again from the placeholder.
 */
package pages.track

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.data.response.TrackComment
import controls.mts.user.AvatarSize
import controls.mts.user.MTSUserView
import controls.mts.user.NameFormat
import controls.screen.Dimens
import pages.bottomSheet.BottomSheetScrollableContentImpl
import pages.forms.ComposeFragment
import app.domain.model.ItemAction

/**
 * The comment field of type supplies the HTML text, the author login and the creation timestamp.
 */
class TrackCommentBottomSheet(val type: TrackComment) : ComposeFragment() {

    @Composable
    override fun FragmentContent() {
        val comment = type.comment
        // A comment without HTML text renders nothing at all, not even the author header, because
        // the return comes first.
        val htmlText = comment.htmlText ?: return
        // Keying on htmlText resets the state to Loading whenever the text changes, so stale
        // readiness never carries over.
        val loadingState = remember(htmlText) { mutableStateOf(ItemAction.Loading) }
        val changeCount = remember(htmlText) { mutableIntStateOf(0) }
        // The text is ready only when loading has reached Default and the counter is above zero;
        // in this class both are written only through AsyncTextContent and its callback.
        val showContent = loadingState.value == ItemAction.Default && changeCount.intValue > 0
        // The two animations share a duration and easing and start from complementary values, so
        // their sum stays at 1 throughout the transition; when showContent turns true, the text
        // goes from 0 to 1 while the shimmer goes from 1 to 0.
        val contentAlpha by animateFloatAsState(
            targetValue = if (showContent) 1f else 0f,
            animationSpec = tween(durationMillis = 250),
            label = "content-alpha",
        )
        val shimmerAlpha by animateFloatAsState(
            targetValue = if (showContent) 0f else 1f,
            animationSpec = tween(durationMillis = 250),
            label = "shimmer-alpha",
        )
        // The header appears only when an author login is present; the timestamp is passed through
        // unchanged.
        comment.authorLogin?.let { login ->
            MTSUserView(
                modifier = Modifier
                    .padding(start = Dimens.j, end = Dimens.z + Dimens.p)
                    .padding(top = Dimens.j, bottom = Dimens.j),
                userLogin = login,
                publicationTimestamp = comment.createdAt,
                size = AvatarSize.Small,
                nameFormat = NameFormat.LastNameAndFirstName,
            )
        }
        BottomSheetScrollableContentImpl(false) {
            // The Box stacks the shimmer on top of the text in the same bounds, so the two
            // cross-fade in place rather than shifting the layout.
            Box(modifier = Modifier.fillMaxWidth()) {
                AsyncTextContent(
                    key = htmlText,
                    changeCount = changeCount,
                    testTag = "track_comment_text",
                    onLoadingState = { state -> loadingState.value = state },
                    modifier = Modifier
                        .padding(horizontal = Dimens.j)
                        .padding(top = Dimens.j)
                        .safePadding(vertical = true)
                        .padding(bottom = Dimens.z)
                        .fillMaxWidth()
                        .padding(bottom = Dimens.z)
                        .themedAlpha(contentAlpha),
                )
                // This uses the same modifier chain as the text, so the placeholder bars line up
                // with where the text appears. Once faded out it is no longer drawn, so that its
                // endless shimmer stops with it.
                if (shimmerAlpha > 0f) TrackCommentShimmer(
                    modifier = Modifier
                        .padding(horizontal = Dimens.j)
                        .padding(top = Dimens.j)
                        .safePadding(vertical = true)
                        .padding(bottom = Dimens.z)
                        .fillMaxWidth()
                        .padding(bottom = Dimens.z)
                        .themedAlpha(shimmerAlpha),
                )
            }
        }
    }
}
