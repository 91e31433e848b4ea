/*
 * Composables that draw the "about the app" screen: a full-screen themed column with a top spacer
 * and a nav bar, a centred header with the logo, app name and version, and then four tappable
 * rows. Taps go to the view model as AboutAppEvent values through vm.handleEvent. The one
 * exception is the capabilities row, which calls ViewModelScreenRouter.navigate directly.
 * AboutAppItem wraps MTSCell with a trailing icon, and AccentItem is a plain clickable Row drawn
 * in the accent colour. The screen keeps no state of its own and reads only the version name from
 * the view model.
 */
package pages.aboutApp

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalThemeColors
import app.theme3.LocalTypography
import controls.mts.MTSCell
import controls.screen.Dimens
import controls.screen.NavBarWithContent
import controls.screen.TopSpacer
import controls.screen.VerticalSpacer
import pages.observability.ViewModelScreenRouter
import ru.telvolin.app.R
import viewmodels.aboutApp.AboutAppViewModel

/**
 * The item fills the full width with the shared horizontal padding but only 2dp of vertical
 * padding, so consecutive items sit close together.
 */
@Composable
fun AboutAppItem(
    clientName: String,
    subtitle: String,
    @DrawableRes icon: Int,
    onClick: () -> Unit
) {
    // The icon goes into the trailing slot with a null description because the title and
    // subtitle already carry the meaning. No leading icon is drawn.
    MTSCell(
        title = clientName,
        subtitle = subtitle,
        onClick = { onClick() },
        trailing = { Icon(painter = painterResource(icon), contentDescription = null) },
        modifier = Modifier

            .fillMaxWidth()
            .padding(horizontal = Dimens.horizontalPadding, vertical = 2.dp),

    )
}

@Composable
fun AboutAppScreen(vm: AboutAppViewModel) {
    // The Box paints the theme's primary background behind the whole screen, whatever the height
    // of the content above it.
    Box(
        modifier = Modifier
            .background(LocalThemeColors.current.backgroundPrimary)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopSpacer()

            NavBarWithContent(
                title = "О приложении",
                modifierWrapperPadding = Modifier.padding(horizontal = Dimens.horizontalPadding),
            )

            // The inner column centres only the logo, name and version, while the outer column
            // keeps the nav bar and rows start-aligned. The 24dp vertical padding separates this
            // header from the nav bar above and the rows below.
            Column(
                modifier = Modifier
                    .padding(vertical = 24.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Color.Unspecified leaves the vector's own colours untouched instead of tinting
                // it. The 26dp rounded clip applies to the 109dp bounds set by size.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.app_logo),
                    contentDescription = "Logo on about app screen",
                    modifier = Modifier
                        .clip(shape = RoundedCornerShape(26.dp))
                        .size(109.dp)
                        .clickable(interactionSource = null, indication = null) {
                            vm.handleEvent(AboutAppEvent.ClickOnIcon)
                        },
                    tint = Color.Unspecified,
                )
                VerticalSpacer(16.dp)
                Text(
                    text = "Example Service Console",
                    color = LocalThemeColors.current.textPrimary,
                    style = LocalTypography.current.h2.bold,
                )
                VerticalSpacer(4.dp)
                // The version string is read from vm.versionName.value while the screen is
                // composed.
                Text(
                    text = vm.versionName.value,
                    color = LocalThemeColors.current.textSecondary,
                    style = LocalTypography.current.p3.regular,
                )
            }

            // Пункты
            AboutAppItem(
                "Политика приватности",
                "Общие положения",
                R.drawable.ic_document_size_24_style_fill,
                onClick = { vm.handleEvent(AboutAppEvent.ClickOnConfidentialPolicy) },
            )
            // Unlike the other three rows, this one skips vm.handleEvent and navigates through
            // ViewModelScreenRouter itself.
            AboutAppItem(
                "Возможности",
                "Узнайте о функциях приложения",
                R.drawable.app_capabilities,
                onClick = { ViewModelScreenRouter.navigate(ViewModelScreenRouter.AppCapabilities) },
            )
            AccentItem(
                icon = R.drawable.ic_star_size_24_style_fill,
                title = "Оценить приложение",
                onClick = { vm.handleEvent(AboutAppEvent.ClickOnRateApp) },
            )
            // The title is the AboutAppViewModel.GAMES_TITLE constant, and a tap sends
            // ClickOnEstablish.
            AccentItem(
                icon = R.drawable.ic_games_size_24_style_outline,
                title = AboutAppViewModel.GAMES_TITLE,
                onClick = { vm.handleEvent(AboutAppEvent.ClickOnEstablish) },
            )
        }
    }
}

@Composable
fun AccentItem(
    title: String,
    @DrawableRes icon: Int,
    onClick: () -> Unit
) {
    // Because clickable comes before padding in the chain, the touch area includes the 12dp
    // vertical and the horizontal padding. Arrangement.spacedBy(12.dp) puts a 12dp gap between the
    // icon and the title. Top alignment keeps a wrapped title starting level with the icon's top.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = Dimens.horizontalPadding, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The icon has a null description, so each AccentItem is announced by its own title text.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = LocalThemeColors.current.accent,
        )
        // The title uses the same accent colour as the icon's tint, so the whole row reads as one
        // accent-coloured action.
        Text(
            text = title,
            style = LocalTypography.current.p3.medium,
            color = LocalThemeColors.current.accent,
        )
    }
}
