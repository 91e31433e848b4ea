@file:JvmName("AppThemeKt")

package app.theme3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import app.ui.text.DesignSystemTypography
import app.ui.text.TextSizeUnit

/**
 * Reading it with no AppTheme provider above the reader throws. A static local
 * recomposes all of its content when the provided value changes.
 */
@JvmField
val LocalTypography: ProvidableCompositionLocal<DesignSystemTypography> = staticCompositionLocalOf { error("No typography provided") }

/** The same local under the other name that callers use. */
@JvmField
val LocalAppTypography: ProvidableCompositionLocal<DesignSystemTypography> = LocalTypography

@Composable
fun AppTheme(
    typography: DesignSystemTypography = DesignSystemTypography(TextSizeUnit.SP, LocalDensity.current),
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
