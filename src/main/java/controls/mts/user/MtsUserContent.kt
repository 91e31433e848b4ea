/*
 * Draws one user entry in Compose: a shimmer while loading, otherwise an avatar with text, laid
 * out in a row or a column chosen by buttonLayout. All user data is read from MutableState holders
 * that are filled elsewhere. Reading their .value here makes the composable redraw when they
 * change. The class only holds the settings, and invoke renders them.
 */
package controls.mts.user

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import common.HorizontalSpacer
import app.usercard.UserAbsenceModel
import app.usercard.UserBirthdayModel
import app.theme3.LocalTypography

/**
 * showAvatar is nullable, and only true shows the avatar, so null hides it just as false does.
 */
internal class MtsUserContent(
    private val modifier: Modifier,
    private val avatarSize: AvatarSize,
    private val formLayoutType: FormLayoutType,
    private val buttonLayout: ButtonLayout,
    private val shimmerColor: Color,
    private val leadingContent: (@Composable RowScope.() -> Unit)?,
    private val showAvatar: Boolean?,
    private val avatarLoadingState: MutableState<Boolean>,
    private val avatarUrlState: MutableState<String?>,
    private val showAbsence: Boolean,
    private val absenceState: MutableState<UserAbsenceModel?>,
    private val showBirthday: Boolean,
    private val birthdayState: MutableState<UserBirthdayModel?>,
    private val avatarPlaceholder: Pair<String?, Char>?,
    private val avatarEnabled: Boolean,
    private val avatarStyle: Int,
    private val avatarSpacing: Float,
    private val titleState: MutableState<String>,
    private val subtitleState: MutableState<String>,
    private val textColor: Color,
    private val titleStyle: TextStyle,
    private val subtitleStyle: TextStyle,
    private val maxLines: Int,
    private val textSpacing: Dp,
    private val extraContent: (@Composable RowScope.() -> Unit)?,
    private val trailingContent: (@Composable RowScope.() -> Unit)?
    ) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, isLoading: Boolean) {
        // The shimmer gets the same modifier, avatar size, form layout and button layout as the
        // final content, so its shape can match what replaces it.
        if (isLoading) userViewShimmer(modifier, avatarSize, formLayoutType, buttonLayout, shimmerColor)
        else when(buttonLayout) {
            ButtonLayout.Row ->
                Row(modifier = modifier.height(avatarSize.size).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    // Children are placed in a fixed order: leading content, avatar and spacer,
                    // text content, then trailing content.
                    leadingContent?.invoke(this)
                    if (showAvatar == true) {
                        // The absence badge is passed only when showAbsence is set and the absence
                        // is active. An inactive or missing absence gives null. The birthday badge
                        // needs only showBirthday.
                        Avatar(Modifier, avatarLoadingState.value, avatarUrlState.value, avatarSize, avatarPlaceholder, avatarEnabled, avatarStyle, if (showAbsence && absenceState.value?.isActive == true) absenceState.value else null, if (showBirthday) birthdayState.value else null)
                        // The spacer exists only with the avatar, so a hidden avatar leaves no
                        // gap.
                        HorizontalSpacer(avatarSpacing)
                    }

                    // Title and subtitle are read from their states here, together with
                    // extraContent, which Content receives to place alongside the texts.
                    Content(this, avatarSize, formLayoutType, titleState.value, subtitleState.value, textColor, titleStyle, subtitleStyle, maxLines, textSpacing, extraContent)
                    trailingContent?.invoke(this)
                }
            // Column mode draws only the avatar and the title. It shows no leading, trailing or
            // extra content and no subtitle, so a three-word title shows just its first two words.
            ButtonLayout.Column ->
                Column(modifier = modifier.width(avatarSize.size), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                    if (showAvatar == true) {
                        // The 8dp bottom padding separates the avatar from the title lines.
                        Avatar(Modifier.padding(0.dp,0.dp,0.dp,8.dp), avatarLoadingState.value, avatarUrlState.value, avatarSize, avatarPlaceholder, avatarEnabled, avatarStyle, if (showAbsence && absenceState.value?.isActive == true) absenceState.value else null, if (showBirthday) birthdayState.value else null)
                    }

                    // at most the first two words of the title, one per line
                    titleState.value.split(" ").take(2).forEach { line -> Title(line, textAlign = TextAlign.Center, style = LocalTypography.current.caption.regular, color = textColor, maxLines = maxLines) }
                }
        }
    }
}
