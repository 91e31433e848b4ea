package controls.mts.user

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.actions.UserRowViewModel

/**
 * A user's row by account name, in the approval progress's shape: the account stands as the title until
 * [modelProvider] gives the user; [statusIndicatorsInfoProvider] is drawn under the name; a row that isn't
 * [isClickable] takes no tap.
 */
@Composable
fun MTSUserView(
    modifier: Modifier = Modifier,
    accountName: String?,
    isClickable: Boolean,
    isSelected: Boolean,
    nameDisplayMode: NameFormat,
    statusIndicatorsInfoProvider: @Composable RowScope.() -> Unit,
    avatarSize: AvatarSize,
    modelProvider: (String) -> UserRowViewModel?,
) {
    MTSUserView(
        modifier = modifier,
        userId = accountName,
        nameFormat = nameDisplayMode,
        footerContent = statusIndicatorsInfoProvider,
        avatarSize = avatarSize,
        selected = isSelected,
        loadUser = { modelProvider(it) ?: UserRowViewModel(login = it, job = "", fullName = it) },
        onClick = if (isClickable) ({}) else null,
    )
}

/**
 * A user's row in the duty schedule's shape: [name] titles it, [content] is drawn under the name, and
 * [onValueChange] gives the row's user for a login when it has one.
 */
@Composable
fun MTSUserView(
    modifier: Modifier = Modifier,
    name: String?,
    nameFormat: NameFormat,
    content: @Composable RowScope.() -> Unit,
    onValueChange: (String) -> Any?,
    avatarSize: AvatarSize,
) {
    MTSUserView(
        modifier = modifier,
        userId = name,
        title = name,
        nameFormat = nameFormat,
        footerContent = content,
        avatarSize = avatarSize,
        loadUser = { onValueChange(it) as? UserRowViewModel },
    )
}

/**
 * A comment's author in the track comment sheet's shape: the user by [userLogin], the comment's
 * [publicationTimestamp] under the name.
 */
@Composable
fun MTSUserView(
    modifier: Modifier = Modifier,
    userLogin: String,
    publicationTimestamp: String?,
    size: AvatarSize,
    nameFormat: NameFormat,
) {
    MTSUserView(
        modifier = modifier,
        userId = userLogin,
        title = userLogin,
        subtitle = publicationTimestamp,
        nameFormat = nameFormat,
        avatarSize = size,
    )
}
