/*
 * Draws a top bar of fixed height with an optional back arrow at the start, a centred title column
 * and trailing content at the end. The `NavBar` overloads that take heading parameters forward to
 * `NavBarImpl`, and the list-based ones pass their actions through `Actions`, which draws one
 * `NavigationBarIcon` per action. `NavBarImpl` measures the trailing content after layout and
 * stores its width in state. That width then pads the title on both sides. Pressing the back arrow
 * clears focus, hides the soft keyboard, then calls `onBack`, which is also registered for the
 * system back gesture.
 */
package controls.screen

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import pages.forms.NavBarAction
import androidx.activity.compose.BackHandler
import app.compose.ext.rememberKeyboardState
import app.compose.locals.CompositionLocals
import ru.telvolin.app.R

/**
 * The row is aligned to the box's end and animates size changes. A null or empty list draws
 * nothing, so the caller's modifier is never attached; in `NavBarImpl` the title then keeps its
 * minimum 36dp padding.
 */
@Composable
fun BoxScope.Actions(modifier: Modifier, list: List<NavBarAction>?, color: Color? = null) {
    if (list != null && list.isNotEmpty()) {
        Row(
            modifier = modifier
                .align(Alignment.CenterEnd)
                .animateContentSize(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.iconSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            // Icons appear in list order from start to end, spaced by `Dimens.iconSpacing`.
            list.forEach {
                NavigationBarIcon(it, color)
            }
        }
    }
}

/**
 * `backColor` is also passed to `Actions`, so an action without its own color takes the back
 * arrow's tint.
 */
@Composable
fun NavBar(
    heading: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    backArrowEnabled: Boolean = true,
    backColor: Color = CompositionLocals.LocalThemeColors.current.color37,
    onBack: (() -> Unit)? = null,
    showBack: Boolean = true,
    titleColor: Color = CompositionLocals.LocalThemeColors.current.color2,
    list: List<NavBarAction>
) {
    NavBar(
        heading,
        modifier,
        subtitle,
        backArrowEnabled,
        backColor,
        onBack,
        showBack,
        titleColor,
        content = {
            Actions(it, list, backColor)
        }
    )
}

/**
 * The optional `content` fills the trailing slot and receives the modifier `NavBarImpl` uses to
 * measure it.
 */
@Composable
fun NavBar(
    heading: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    backArrowEnabled: Boolean = true,
    backColor: Color = CompositionLocals.LocalThemeColors.current.color37,
    onBack: (() -> Unit)? = null,
    showBack: Boolean = true,
    titleColor: Color = CompositionLocals.LocalThemeColors.current.color2,
    content: (@Composable BoxScope.(modifier: Modifier) -> Unit)? = null
) {
    NavBarImpl(modifier, content = {
        with(NavBarTitleContent(titleColor, heading, subtitle)) { invoke() }
    }, enabled = backArrowEnabled, showBack = showBack, backColor, onBack, content)
}

/**
 * A bar with [navIcon] at its start and, at its end, a menu button that runs [onAction]; [items] draw in the
 * bar's box beside the button (the user card's menu).
 */
@Composable
fun NavBar(
    modifier: Modifier,
    navIcon: @Composable () -> Unit,
    onAction: () -> Unit,
    items: @Composable BoxScope.(modifier: Modifier) -> Unit
) {
    Box(modifier.fillMaxWidth().height(Dimens.navBarHeight)) {
        Box(Modifier.align(Alignment.CenterStart)) { navIcon() }
        // The end padding of one icon size plus 16dp keeps the items clear of the menu icon, which
        // is aligned to the same edge.
        Box(Modifier.align(Alignment.CenterEnd).padding(end = Dimens.iconSize + 16.dp)) { items(Modifier) }
        Icon(
            painterResource(R.drawable.ic_menu_size_24_style_outline),
            "Меню",
            Modifier.align(Alignment.CenterEnd).size(Dimens.iconSize).clip(CircleShape).clickable(onClick = onAction),
            tint = CompositionLocals.LocalThemeColors.current.color37
        )
    }
}

/**
 * Because `onBack` is null here, no system back handler is registered and the arrow only clears
 * focus and hides the keyboard. `Actions` gets no color, so icons fall back to their own color or
 * the theme's `color37`.
 */
@Composable
fun NavBarImpl(
    modifier: Modifier,
    content: (@Composable ColumnScope.() -> Unit)?,
    enabled: Boolean = true,
    showBack: Boolean = true,
    list: List<NavBarAction>
) {
    NavBarImpl(modifier, content = content, enabled = enabled, showBack = showBack, onBack = null, content2 = {
        Actions(it, list)
    })
}

@Composable
fun NavBarImpl(
    modifier: Modifier,
    content: (@Composable ColumnScope.() -> Unit)?,
    enabled: Boolean = true,
    showBack: Boolean = true,
    backColor: Color = CompositionLocals.LocalThemeColors.current.color37,
    onBack: (() -> Unit)?,
    content2: (@Composable BoxScope.(modifier: Modifier) -> Unit)?
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val keyboardState = rememberKeyboardState()
    // Holds the last measured width of the trailing content in dp. It starts at 0 until the first
    // layout reports a size.
    var leadingWidth by remember {
        mutableStateOf(0.dp)
    }
    // Registering `BackHandler` only when a callback exists leaves the system back behaviour
    // unchanged otherwise.
    if (onBack != null) {
        BackHandler(onBack = onBack)
    }
    return Box(
        modifier = modifier
        .fillMaxWidth()
        .height(Dimens.navBarHeight)
        .zIndex(1f)
    ) {
        if (showBack) {
            NavigateBackArrow(
                modifier = Modifier.align(Alignment.CenterStart),
                enabled = enabled,
                tint = backColor,
                onClick = remember(focusManager, keyboardController, onBack, keyboardState) {
                    {
                        // Focus is cleared and the keyboard hidden before `onBack` runs, so
                        // leaving the screen does not leave the keyboard open.
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        onBack?.invoke()
                    }
                }
            )
        }
        // Keep the title clear of the measured side content on both sides
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = leadingWidth.coerceAtLeast(36.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(-2.dp)
        ) {
            content?.let { it() }
        }
        // After layout the callback stores the width, and the state change recomposes the title
        // with the new padding. For example, actions 80dp wide pad the title 80dp on each side,
        // while 20dp wide actions are raised to 36dp.
        if (content2 != null) {
            val density = LocalDensity.current
            // Keyed on density so the same callback, and so an equal modifier, is reused across
            // recompositions. Pixel width is converted to dp with that density.
            val callback = remember(density) {
                { coordinates: LayoutCoordinates ->
                    leadingWidth = with(density) { coordinates.size.width.toDp() }
                }
            }
            content2(Modifier.onGloballyPositioned(callback))
        }
    }
}

@Composable
fun NavigationBarIcon(r: NavBarAction, color: Color?) {
    val icon = r.icon
    // `clip` comes before `clickable` so the ripple stays within the circle. The 6dp padding comes
    // after, so it is part of the touch area.
    val modifier = r.modifier
        .clip(CircleShape)
        .clickable(
            onClick = r.onClick
        )
        .padding(6.dp)
        .wrapContentSize(Alignment.Center)
    Box(modifier = modifier) {
        // Custom content is drawn first, so the icon sits on top of it. NavBarAction's content is a
        // row's content.
        Row { r.content.invoke(this) }
        if (icon != null) {
            // Tint is chosen in order: the action's own color, then the bar's color, then the
            // theme's `color37`. For example, `Actions(it, list)` passes null, so an action with
            // no color uses `color37`.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "Navigation bar icon",
                modifier = Modifier
                    .size(Dimens.iconSize),
                tint = r.color ?: color ?: CompositionLocals.LocalThemeColors.current.color37,
            )
        }
    }
}
