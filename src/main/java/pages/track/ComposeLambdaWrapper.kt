/*
 * Dispatches one of eight composable calls from a single callable object by casting two captured
 * untyped values to the argument types that the chosen branch expects. The receiver or first
 * argument is held in first and the second argument in second. The kind code picks the branch each
 * time the object is invoked, so one class can serve as the restart callback for several unrelated
 * composables.
 */
package pages.track

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.text.DesignSystemTypography
import app.ui.indicator.FrameCorner
import app.ui.indicator.qrFrameCorner
import app.usercard.UserAbsenceModel
import app.usercard.UserCardModel
import managers.users.AvatarImageModel
import app.theme3.AppTheme
import track.coroutines.TrackEntityCommentModel
import track.coroutines.TrackEntityModel
import pages.userCard.AbsenceWidget
import pages.userCard.UserCardAbsenceSection
import pages.userCard.UserCardAvatar
import viewmodels.track.TrackEntityCommentsViewModel

// Shared recomposition callback; kind selects which composable is invoked again with the captured arguments.
class ComposeLambdaWrapper(val first: Any?, val second: Any?, val flags: Int, val kind: Int) :
    @Composable () -> Unit {

    /**
     * The casts are unchecked, so a kind that does not match the captured values fails with a
     * ClassCastException during composition; generic arguments such as the MutableState element
     * type are not checked at all.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        // Any kind outside 0 to 6 falls through to the else branch and is treated as a frame
        // corner drawn in a BoxScope.
        when (kind) {
            0 -> (first as Modifier).trackEntityCommentComposer(second as TrackEntityCommentsViewModel)
            1 -> (first as TrackEntityCommentModel).TrackEntityComment(second as () -> Unit)
            2 -> (first as TrackEntityModel).TrackEntityItem(second as () -> Unit)
            3 -> (first as UserCardModel).AbsenceWidget(second as () -> Unit)
            4 -> (first as UserAbsenceModel).UserCardAbsenceSection(second as () -> Unit)
            5 -> (first as String).UserCardAvatar(second as MutableState<AvatarImageModel?>)
            // Kind 6 wraps arbitrary composable content in AppTheme using the captured typography.
            6 -> AppTheme(first as DesignSystemTypography, second as @Composable () -> Unit)
            else -> (first as BoxScope).qrFrameCorner(second as FrameCorner)
        }
    }
}
