/*
 * Draws a user row in Compose: a rounded avatar, optionally badged with an absence or birthday
 * icon, beside a title and subtitle, with an optional click action. The MTSUserView overloads all
 * forward to the one with the full parameter list. That overload keeps the shown text, avatar URL,
 * absence and birthday in states remembered per userId. When a non-empty userId comes with a
 * missing title, subtitle or avatar, LoadUserData fills the gaps once per id through the caller's
 * loadUser and then clears the two load flags, and the change of the partial flag fades the row
 * through AnimatedContent.
 */
package controls.mts.user

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.runBlocking
import ru.telvolin.app.R
import surface.LocalImageBackground
import app.compose.locals.LocalAppColors
import app.theme3.LocalAppTypography
import app.ui.indicator.TextWithGradient
import controls.rememberDrawablePainterOrEmpty
import controls.toColor
import uikit.startInset
import app.ui.actions.UserRowViewModel
import app.usercard.UserAbsenceModel
import app.usercard.UserBirthdayModel

/**
 * Default placeholderRes of the full MTSUserView overload, drawn while no avatar URL is known.
 */
val maleAvatarRes = R.drawable.ic_avatar_gender_male_large

/**
 * Shows either the image at imageUrl or the placeholder resource inside a stroked, rounded box,
 * then overlays at most one badge in the bottom-end corner. Absence wins over birthday: the
 * birthday badge is drawn only when absence has no icon. cornerRadius, when set, overrides both
 * the image size (its first value) and the corner radius (its second) otherwise taken from size.
 */
@Composable
fun Avatar(
    modifier: Modifier = Modifier,
    showImage: Boolean,
    imageUrl: String,
    size: AvatarSize,
    cornerRadius: Pair<Dp, Dp>?,
    crossfade: Boolean,
    placeholderRes: Int,
    absence: UserAbsenceModel?,
    birthday: UserBirthdayModel?
) {
    // True when showImage is false or a URL is present; with showImage true and imageUrl "" it is
    // false and the placeholder is drawn.
    val hasImage = !showImage || imageUrl.isNotEmpty()

    val imageSize = cornerRadius?.first ?: size.imageSize
    val radius = cornerRadius?.second ?: size.cornerRadius

    Box(modifier = modifier) {
        ImageStroke(radius, imageSize, imageSize) {
            // Keyed on hasImage, so the swap from placeholder to image happens when the URL
            // arrives; crossfade false makes it instant through snap().
            Crossfade(
                targetState = hasImage,
                animationSpec = if (crossfade) tween() else snap(),
                label = "Avatar"
            ) { loaded ->
                Image(
                    painter = if (loaded) rememberDrawablePainterOrEmpty(imageUrl) else painterResource(placeholderRes),
                    contentDescription = null,
                    modifier = Modifier.size(imageSize).clip(RoundedCornerShape(radius)),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // Only the first two sizes show a badge in the corner
        if (size == AvatarSize.Default || size == AvatarSize.Small) {
            // Each badge needs a non-null icon; a null badgeColor falls back to the theme accent
            // inside AvatarBottomIcon.
            if (absence?.icon != null) {
                AvatarBottomIcon(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    icon = absence.icon,
                    absence.badgeColor?.toColor())
            } else if (birthday?.icon != null) {
                AvatarBottomIcon(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    icon = birthday.icon,
                    birthday.badgeColor?.toColor())
            }
        }
    }
}

/**
 * A 20 dp badge shifted 4 dp right and down from its anchor, so with BottomEnd alignment it
 * overhangs the avatar's corner; the icon is tinted white on color or, when color is null, on the
 * theme accent.
 */
@Composable
fun AvatarBottomIcon(modifier: Modifier, icon: String, color: Color?) {
    Box(
        modifier = modifier
            .offset(4.dp, 4.dp)
            .size(20.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(color ?: LocalAppColors.current.accent)
    ) {
        // 16 dp inside the 20 dp box leaves a 2 dp margin on each side.
        Icon(
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.Center),
            painter = rememberDrawablePainterOrEmpty(icon),
            contentDescription = null,
            tint = Color.White
        )
    }
}

/**
 * Lays out title and subtitle beside the avatar and hands content two modifiers: the first item
 * gets a plain Modifier, the second a 60 dp start inset. The block takes weight 1f of the caller's
 * row, so trailing content keeps only the width it needs.
 */
@Composable
fun RowScope.Container(
    size: AvatarSize,
    spacing: Dp?,
    trailingContent: (@Composable RowScope.() -> Unit)?,
    content: @Composable (leadingModifier: Modifier, trailingModifier: Modifier) -> Unit
) {
    // spacing overrides this only for the outer ExtraSmall row; the inner row and the column
    // always use size.spacing.
    val spaceBetween = size.spacing
    // ExtraSmall lays title and subtitle side by side, aligned to the bottom. Every other size
    // stacks them in a column.
    if (size == AvatarSize.ExtraSmall) {
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(spacing ?: spaceBetween),
            verticalAlignment = Alignment.Bottom
        ) {
            if (trailingContent == null) {
                // The extra -1 dp lift applies only to the second item in the side-by-side layout,
                // nudging it against the bottom-aligned first item.
                content(Modifier, Modifier.startInset(60.dp).offset(y = (-1).dp))
            } else {
                // weight with fill = false lets the text shrink when space is short but never
                // stretch, so trailingContent sits right after it.
                Row(
                    modifier = Modifier.weight(1f, fill = false),
                    horizontalArrangement = Arrangement.spacedBy(spaceBetween),
                    verticalAlignment = Alignment.Bottom
                ) {
                    content(Modifier, Modifier.startInset(60.dp).offset(y = (-1).dp))
                }
                // Called with the outer Row as receiver, so trailing content shares its bottom
                // alignment.
                trailingContent(this)
            }
        }
    } else {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(spaceBetween),
            horizontalAlignment = Alignment.Start
        ) {
            content(Modifier, Modifier.startInset(60.dp))
        }
        // Here trailingContent runs in the caller's RowScope, after the weighted column, so it
        // ends up at the far end of the row.
        trailingContent?.invoke(this)
    }
}

/**
 * Orders title and subtitle by layoutType: whichever comes first receives the leading modifier and
 * the other the inset trailing one. titleOverflow is applied to both texts, and the subtitle
 * always gets its default color.
 */
@Composable
@JvmName("Content")
fun RowScope.Content(
    size: AvatarSize,
    layoutType: FormLayoutType,
    title: String,
    subtitle: String,
    titleColor: Color?,
    titleStyle: TextStyle?,
    subtitleStyle: TextStyle?,
    titleOverflow: TextOverflow,
    spacing: Dp?,
    trailingContent: (@Composable RowScope.() -> Unit)?
) {
    Container(size, spacing, trailingContent) { leadingModifier, trailingModifier ->
        if (layoutType == FormLayoutType.TitleThenSubtitle) {
            Title(title, leadingModifier, style = titleStyle, color = titleColor, overflow = titleOverflow)
            Subtitle(subtitle, trailingModifier, subtitleStyle, null, titleOverflow)
        } else {
            Subtitle(subtitle, leadingModifier, subtitleStyle, null, titleOverflow)
            Title(title, trailingModifier, style = titleStyle, color = titleColor, overflow = titleOverflow)
        }
    }
}

/**
 * Clips to the rounded shape, draws a 0.5 dp border in the theme stroke color at 30 % alpha, and
 * fills with LocalImageBackground behind content. Since background follows border in the chain, it
 * is drawn as part of the bordered content and the stroke stays on top.
 */
@Composable
@JvmName("ImageStroke")
fun ImageStroke(modifier: Modifier, cornerRadius: Dp, content: @Composable BoxScope.() -> Unit) {
    val color = LocalAppColors.current.stroke
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .border(0.5.dp, color.copy(0.3f), RoundedCornerShape(cornerRadius))
            .background(LocalImageBackground.current)
    ) {
        content()
    }
}

/**
 * Sizes the stroked box to width by height and delegates to the modifier overload.
 */
@Composable
@JvmName("ImageStroke")
fun ImageStroke(cornerRadius: Dp, width: Dp, height: Dp, content: @Composable BoxScope.() -> Unit) {
    ImageStroke(Modifier.size(width, height), cornerRadius) {
        content()
    }
}

/**
 * Fills missing user fields once per userId by calling loadUser synchronously during composition.
 * Values the caller passed in title, subtitle or avatarUrl are kept; only null or empty ones are
 * taken from the loaded model, while absence and birthday are replaced whenever a model comes
 * back. Example: title "A", subtitle null, avatarUrl set gives titleState "A" and subtitleState
 * equal to loaded.job.
 */
@Composable
fun LoadUserData(
    nameFormat: NameFormat,
    loadUser: ((String) -> UserRowViewModel?)?,
    userId: String?,
    title: String?,
    subtitle: String?,
    avatarUrl: String?,
    titleState: MutableState<String>,
    subtitleState: MutableState<String>,
    avatarState: MutableState<String>,
    absenceState: MutableState<UserAbsenceModel?>,
    birthdayState: MutableState<UserBirthdayModel?>,
    fullLoadRequired: MutableState<Boolean>,
    partialLoadRequired: MutableState<Boolean>,
    loadDetails: ((String) -> Unit)?
) {

    // After one load both flags are false, so later recompositions return here and loadUser is not
    // called again.
    if (!fullLoadRequired.value) {
        return
    }

    if (userId != null) {
        // Keyed on userId, the block runs only on first composition or when the id changes; the
        // remembered result is the title text.
        remember(userId) {
            // loadUser and loadDetails are plain, non-suspending functions, so the whole block
            // finishes within this composition.
            runBlocking {
                loadUser?.invoke(userId)?.let { loaded ->
                    if (title.isNullOrEmpty()) titleState.value = loaded.fullName
                    if (subtitle.isNullOrEmpty()) subtitleState.value = loaded.job
                    if (avatarUrl.isNullOrEmpty()) avatarState.value = loaded.imageUrl
                    absenceState.value = loaded.absence
                    birthdayState.value = loaded.birthday
                }
                // Runs even when loadUser is null or returns null.
                loadDetails?.invoke(userId)
                // Both flags are cleared whatever the result, so a null result is not retried for
                // this id; clearing partialLoadRequired also flips the AnimatedContent in
                // MTSUserView.
                fullLoadRequired.value = false
                partialLoadRequired.value = false
                titleState.value
            }
        }
    }
}

/**
 * Maps a UserRowViewModel onto the full overload, choosing the title by nameFormat; no loadUser is
 * passed, so fields empty in the model stay empty.
 */
@Composable
fun MTSUserView(
    user: UserRowViewModel,
    modifier: Modifier,
    showImage: Boolean = true,
    crossfade: Boolean = true,
    nameFormat: NameFormat? = NameFormat.FullName,
    onClick: (String?) -> Unit = {},
    shape: Shape? = null
) {
    val surname = user.lastName
    // This throws if nameFormat is null.
    val displayName = when (nameFormat!!) {
        NameFormat.FirstName -> user.firstName
        NameFormat.FirstNameAndLastName -> "${user.firstName} $surname"
        NameFormat.LastNameAndFirstName -> "$surname ${user.firstName}"
        NameFormat.FullName -> user.fullName
    }

    MTSUserView(
        modifier = modifier,
        userId = user.id,
        title = displayName,
        subtitle = user.job,
        avatarUrl = user.imageUrl,
        absence = user.absence,
        birthday = user.birthday,
        showImage = showImage,
        crossfade = crossfade,
        nameFormat = nameFormat,
        footerContent = null,
        onClick = onClick,
        shape = shape
    )
}

/**
 * Holds the display state, triggers the one-time load, builds the click modifier and draws avatar
 * plus text in one row. Null avatarSize and layoutType fall back to Default and TitleThenSubtitle;
 * a null onClick leaves the row without a click handler.
 */
@Composable
@JvmName("MTSUserView")
fun MTSUserView(
    modifier: Modifier = Modifier,
    userId: String? = null,
    title: String? = null,
    subtitle: String? = null,
    avatarUrl: String? = null,
    absence: UserAbsenceModel? = null,
    birthday: UserBirthdayModel? = null,
    showImage: Boolean = true,
    crossfade: Boolean = true,
    nameFormat: NameFormat? = NameFormat.FullName,
    layoutType: FormLayoutType? = FormLayoutType.TitleThenSubtitle,
    trailingContent: (@Composable RowScope.() -> Unit)? = null,
    footerContent: (@Composable RowScope.() -> Unit)? = null,
    avatarSize: AvatarSize? = AvatarSize.Default,
    titleColor: Color? = null,
    titleStyle: TextStyle? = null,
    subtitleStyle: TextStyle? = null,
    avatarCornerRadius: Pair<Dp, Dp>? = null,
    buttonLayout: ButtonLayout? = ButtonLayout.Row,
    selected: Boolean = false,
    placeholderRes: Int = maleAvatarRes,
    loadUser: ((String) -> UserRowViewModel?)? = null,
    onClick: ((String?) -> Unit)? = {},
    shape: Shape? = null,
    backgroundColor: Color? = null,
    loadDetails: ((String) -> Unit)? = null,
    enabled: Boolean? = true,
    titleOverflow: TextOverflow = TextOverflow.Visible,
    contentSpacing: Dp = 12.dp,
    spacing: Dp? = null,
    bottomContent: (@Composable RowScope.() -> Unit)? = null
) {
    val focusManager = LocalFocusManager.current

    // These states are seeded from the parameters and re-seeded only when userId changes; new
    // title, subtitle or avatarUrl values for the same userId are not picked up.
    val titleState = remember(userId) { mutableStateOf(title ?: "") }
    val subtitleState = remember(userId) { mutableStateOf(subtitle ?: "") }
    val avatarState = remember(userId) { mutableStateOf(avatarUrl ?: "") }
    val absenceState = remember(userId) { mutableStateOf(absence) }
    val birthdayState = remember(userId) { mutableStateOf(birthday) }
    // True when a non-empty userId comes with any of title, subtitle or avatar empty; example:
    // title and subtitle set, avatarUrl null gives true.
    val fullLoadRequired = remember(userId) {
        mutableStateOf(!userId.isNullOrEmpty() && (titleState.value.isEmpty() || subtitleState.value.isEmpty() || avatarState.value.isEmpty()))
    }
    // Same test without the avatar; in that example it is false, so the load brings no fade.
    val partialLoadRequired = remember(userId) {
        mutableStateOf(!userId.isNullOrEmpty() && (titleState.value.isEmpty() || subtitleState.value.isEmpty()))
    }

    // nameFormat must be non-null here; the !! throws otherwise.
    LoadUserData(
        nameFormat!!,
        loadUser,
        userId,
        title,
        subtitle,
        avatarUrl,
        titleState,
        subtitleState,
        avatarState,
        absenceState,
        birthdayState,
        fullLoadRequired,
        partialLoadRequired,
        loadDetails)

    // Remembers a Modifier extension that builds the clickable; the action is passed at each call,
    // so a new onClick takes effect without being a key. A null enabled counts as enabled; only
    // false disables the click.
    val clickModifier = remember<Modifier.((String?) -> Unit) -> Modifier>(avatarSize, buttonLayout, shape, focusManager, userId, enabled) {
        { action ->
            (if (shape != null) clip(shape) else this).clickable(enabled = enabled != false) {
                // Focus is cleared before the action runs, so a focused field loses focus when the
                // row is tapped.
                focusManager.clearFocus()
                action(userId)
            }
        }
    }
    // The click, with its clip to shape, wraps the caller's modifier, so padding from modifier
    // lies inside the tappable area.
    val contentModifier = (if (onClick != null) Modifier.then(Modifier.clickModifier(onClick)) else Modifier)
        .then(modifier)

    // Keyed on partialLoadRequired, which only moves from true to false after a load; the block
    // ignores the target value and reads the states directly.
    AnimatedContent(
        targetState = partialLoadRequired.value,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "Animated content") { _ ->
        Row(
            modifier = contentModifier
                .then(if (backgroundColor != null) Modifier.background(backgroundColor) else Modifier),
            horizontalArrangement = Arrangement.spacedBy(contentSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Content gets the same size, so avatar and text layout agree.
            val size = avatarSize ?: AvatarSize.Default
            Avatar(
                showImage = showImage,
                imageUrl = avatarState.value,
                size = size,
                cornerRadius = avatarCornerRadius,
                crossfade = crossfade,
                placeholderRes = placeholderRes,
                absence = absenceState.value,
                birthday = birthdayState.value
            )
            // Takes weight 1f of this row through Container, pushing footer and bottom content to
            // the end.
            Content(
                size = size,
                layoutType = layoutType ?: FormLayoutType.TitleThenSubtitle,
                title = titleState.value,
                subtitle = subtitleState.value,
                titleColor = titleColor,
                titleStyle = titleStyle,
                subtitleStyle = subtitleStyle,
                titleOverflow = titleOverflow,
                spacing = spacing,
                trailingContent = trailingContent
            )
            // Both run in this row after the text, spaced by contentSpacing like the other items.
            footerContent?.invoke(this)
            bottomContent?.invoke(this)
        }
    }
}

/**
 * Empty text composes nothing, so a missing subtitle adds no child and no spacing; otherwise color
 * and style fall back to textSecondary and p1.regular.
 */
@Composable
fun Subtitle(
    text: String,
    modifier: Modifier,
    style: TextStyle?,
    color: Color?,
    overflow: TextOverflow
) {
    if (text.isNotEmpty()) {
        TextWithGradient(
            text = text,
            modifier = modifier,
            color = color ?: LocalAppColors.current.textSecondary,
            style = style ?: LocalAppTypography.current.p1.regular,
            overflow = overflow
        )
    }
}

/**
 * Same empty-text rule as Subtitle; defaults are one line, start alignment, textPrimary and
 * h2.medium.
 */
@Composable
@JvmName("Title")
fun Title(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    textAlign: TextAlign = TextAlign.Start,
    style: TextStyle?,
    color: Color?,
    overflow: TextOverflow
) {
    if (text.isNotEmpty()) {
        TextWithGradient(
            text = text,
            modifier = modifier,
            color = color ?: LocalAppColors.current.textPrimary,
            textAlign = textAlign,
            style = style ?: LocalAppTypography.current.h2.medium,
            maxLines = maxLines,
            overflow = overflow
        )
    }
}

/** The avatar's background while a user's picture is missing. */
val DefaultPlaceholderColor = Color(0xFFE2E5EB)

/**
 * A user attribute's view: the user by [userId], [name] under [caption] (a missing name loads by the login); a tap
 * hands the login to [onClick]. The avatar's placeholder is its image, which stands in for [placeholderColor].
 */
@Composable
fun MTSUserView(
    modifier: Modifier = Modifier,
    userId: String?,
    name: String?,
    caption: String?,
    nameFormat: NameFormat,
    avatarSize: AvatarSize,
    layoutType: FormLayoutType,
    trailingContent: (@Composable RowScope.() -> Unit)?,
    placeholderColor: Color,
    onClick: (String?) -> Unit,
) {
    // Only these arguments are forwarded and the rest take the full overload's defaults, so
    // avatarUrl starts empty and any non-empty userId makes fullLoadRequired true on first
    // composition.
    MTSUserView(
        modifier = modifier,
        userId = userId,
        title = name,
        subtitle = caption,
        nameFormat = nameFormat,
        layoutType = layoutType,
        trailingContent = trailingContent,
        avatarSize = avatarSize,
        onClick = onClick,
    )
}
