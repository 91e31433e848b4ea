package typography

import androidx.compose.ui.text.TextStyle

/** The promo texts: the ultra-wide display style and its long and short wide variants. */
class PromoTextStyles(val ultraWide: TextStyle, val long: TextStyle, val short: TextStyle)
