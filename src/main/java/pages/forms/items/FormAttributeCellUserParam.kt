/*
 * Bundles how a user attribute cell arranges its login text, sizes its avatar and reacts to taps;
 * both getters return the constructor values unchanged.
 */
package pages.forms.items

import controls.mts.user.AvatarSize
import controls.mts.user.FormLayoutType

data class FormAttributeCellUserParam(
    val loginLayout: FormLayoutType = FormLayoutType.TitleThenSubtitle,
    val userViewSize: AvatarSize = AvatarSize.Small,
    val tapAction: (() -> Unit)? = null
) {
    // The names the attribute cells read them by.
    val avatarSize: AvatarSize get() = userViewSize
    val layoutType: FormLayoutType get() = loginLayout
}
