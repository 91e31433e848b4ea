package controls.screen

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The tree lists' steps: the base padding and spacer, the extra padding beside an icon, and the indent unit. */
val basePadding: Dp = 4.dp
val baseSpacer: Dp = 4.dp
val extraPadding: Dp = 2.dp
val spacing: Dp = Dimens.BaseSpacing
