package app.theme3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import app.config.ProviderFactory
import app.ui.text.DesignSystemTypography

/**
 * The default is used only when no AppTheme provider is above the reader. A static local
 * recomposes all of its content when the provided value changes.
 */
val LocalTypography: ProvidableCompositionLocal<DesignSystemTypography> = staticCompositionLocalOf { ProviderFactory.getFontResources() }

@Composable
fun AppTheme(
    typography: DesignSystemTypography,
    content: @Composable () -> Unit
) {
    // The typography passed on first composition is kept for later recompositions
    val rememberedTypography = remember { typography }
    // The remembered value never changes, so this provider never forces a full recomposition.
    CompositionLocalProvider(
        LocalTypography provides rememberedTypography,
        content = content
    )
}
