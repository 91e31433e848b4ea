package app.theme3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import app.compose.locals.CompositionLocals
import app.theme.ThemeColors
import app.ui.text.DesignSystemTypography

/** The theme's values that AppTheme provides, read where they are drawn: AppTheme.colors, AppTheme.typography. */
object AppTheme {
    val colors: ThemeColors
        @Composable @ReadOnlyComposable get() = CompositionLocals.localValue.current

    val typography: DesignSystemTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    /** The typography's composition local, as the expandable text reads it (AppTheme.LocalTypography). */
    val LocalTypography: ProvidableCompositionLocal<DesignSystemTypography> get() = app.theme3.LocalTypography
}
