package app.compose.locals

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.theme.ThemeColors

/**
 * The theme's locals. Java reads them as static fields and calls ProvideLocal statically.
 */
object CompositionLocals {

    /**
     * Static local: providing a different colors value recomposes the whole content subtree, not only
     * the places that read it. Reading it with no palette provided throws.
     */
    @JvmField
    val localValue: ProvidableCompositionLocal<ThemeColors> = staticCompositionLocalOf { throw IllegalStateException("No palette provided") }

    /** The same local under the other names that callers use. */
    @JvmField val LocalValue: ProvidableCompositionLocal<ThemeColors> = localValue
    @JvmField val LocalThemeColors: ProvidableCompositionLocal<ThemeColors> = localValue
    @JvmField val colors: ProvidableCompositionLocal<ThemeColors> = localValue
    @JvmField val local: ProvidableCompositionLocal<ThemeColors> = localValue

    /** The palette provided here. */
    val current: ThemeColors
        @Composable get() = localValue.current

    @JvmStatic
    @Composable
    fun ProvideLocal(colors: ThemeColors, content: @Composable () -> Unit) {
        CompositionLocalProvider(localValue provides colors, content = content)
    }
}

val LocalThemeColors: ProvidableCompositionLocal<ThemeColors> = CompositionLocals.localValue
val LocalColors: ProvidableCompositionLocal<ThemeColors> = CompositionLocals.localValue
val LocalAppColors: ProvidableCompositionLocal<ThemeColors> = CompositionLocals.localValue
val LocalMTSColors: ProvidableCompositionLocal<ThemeColors> = CompositionLocals.localValue
val LocalColor: ProvidableCompositionLocal<ThemeColors> = CompositionLocals.localValue
