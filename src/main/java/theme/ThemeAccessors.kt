package theme

import androidx.compose.runtime.Composable
import app.compose.locals.LocalColors
import app.theme.ThemeColors
import app.theme3.LocalTypography
import app.ui.text.DesignSystemTypography

/** The provided theme's colours, as the list rows read them. */
@Composable
fun themeColors(): ThemeColors = LocalColors.current

/** The provided design system's text styles, as the list rows read them. */
@Composable
fun themeTypography(): DesignSystemTypography = LocalTypography.current
