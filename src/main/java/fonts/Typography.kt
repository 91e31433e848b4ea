package fonts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme3.LocalTypography
import app.ui.text.DesignSystemTypography

/** The theme's typography where it is drawn. */
val typography: DesignSystemTypography
    @Composable @ReadOnlyComposable get() = LocalTypography.current
