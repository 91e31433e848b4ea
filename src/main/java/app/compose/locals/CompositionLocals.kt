package app.compose.locals

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.theme.ThemeColors
import jalnefen.DescriptorProvider

/**
 * Static local: providing a different colors value recomposes the whole content subtree, not only
 * the places that read it.
 */
internal val localValue: ProvidableCompositionLocal<ThemeColors> = staticCompositionLocalOf(DescriptorProvider(24) as () -> ThemeColors)

@Composable
public fun ProvideLocal(colors: ThemeColors, content: @Composable () -> Unit) {
    CompositionLocalProvider(localValue provides colors, content = content)
}
