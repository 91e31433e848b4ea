/*
 * Builds two composable content lambdas: one for the service desk section, which cross-fades
 * whenever the screen state changes and shows the user-card list root inside, and one for a
 * profile card whose avatar slides down and fades out as the page scrolls. Each builder is an
 * extension on its own view model, so the view model can pass itself to the child composables. The
 * state holders it receives are passed on unread. In the profile, the offset and alpha are derived
 * once from the scroll position and given to both the avatar and the rest of the card, so the two
 * move together.
 */
package pages.servicedesk

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import models.UserCardData
import states.SectionScreenState
import uikit.BottomSpacer
import controls.screen.Dimens
import uikit.VerticalSpacer
import pages.userCard.ShowIfNotAvatarTransformed
import pages.userCard.UserCardAvatar
import pages.userCard.UserCardColumnContent
import viewmodels.servicedesk.ServiceDeskSectionViewModel
import viewmodels.userCard.UserCardViewModel

/**
 * Секция для Service Desk
 */
internal fun ServiceDeskSectionViewModel.serviceDeskSectionContent(
    screenState: State<SectionScreenState?>,
    heightTopSpacer: Dp,
    heightStatusBar: Dp,
    listState: LazyListState,
    sectionState: State<*>,
    cardState: State<*>
): @Composable List<*>.() -> Unit = {
    AnimatedContent(
        targetState = screenState.value,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "Animated screen state"
    ) {
        // The labelled receiver passes the service desk view model itself. The content block does
        // not read the animated state value, so each fade shows this same root screen with the
        // current arguments.
        UserCardListRootScreen(
            topPadding = heightTopSpacer,
            statusBarPadding = heightStatusBar,
            listState = listState,
            viewModel = this@serviceDeskSectionContent,
            sectionState = sectionState,
            cardState = cardState
        )
    }
}

/**
 * Профиль
 */
internal fun UserCardViewModel.userCardContent(
    avatarTransformed: MutableState<Boolean>,
    scrollState: ScrollState,
    avatarUrl: State<String?>,
    cardState: State<*>,
    sectionState: State<*>,
    editScreenState: State<*>
): @Composable UserCardData.() -> Unit = user@{
    // Columns are centred horizontally. The avatar Box below still aligns its own content to the
    // top start.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Reserves the top bar height plus 6 dp, so the avatar starts below the bar.
        VerticalSpacer(space = 6.dp + Dimens.topBarHeight)

        // The scroll offset in pixels is divided by 1.6 and converted to dp using the current
        // density. For example, 480 px at density 2 gives 300 px, which is 150 dp, and the alpha
        // below then reaches 0.
        val scroll = LocalDensity.current.run { (scrollState.value / 1.6f).toDp() }
        // анимация исчезновения аватара
        val alpha = 1f - scroll / 150.dp

        // Padding comes before the offset, so the avatar keeps its 16 dp side inset while it moves
        // down by the scroll amount and fades.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .offset(y = scroll)
                .alpha(alpha),
            contentAlignment = Alignment.TopStart
        ) {
            // The avatar receives the MutableState itself, so it can both read and change the
            // transformed flag.
            UserCardAvatar(avatarUrl.value, avatarTransformed)
        }
        // Only the current flag value is passed here. The card body gets the same scroll and alpha
        // so it stays in step with the avatar.
        ShowIfNotAvatarTransformed(avatarTransformed.value) {
            // this@user is the UserCardData receiver of the lambda, and this@userCardContent is
            // the view model.
            UserCardColumnContent(
                scroll = scroll,
                alpha = alpha,
                userState = this@user,
                viewModel = this@userCardContent,
                cardState = cardState,
                sectionState = sectionState,
                openEditScreen = editScreenState
            )
        }
        // Closes the scrollable column with a bottom spacer.
        BottomSpacer()
    }
}
