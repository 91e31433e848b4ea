package pages.userCard

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.usercard.UserAbsenceModel
import controls.placeholderPainter
import controls.resolveDrawableId
import controls.toColor

// What AbsenceWidget reads of the card's absence: its text, its icon (a drawable's name) and the icon's colour.

/** The absence's badge ("Отпуск") and its dates. */
val UserAbsenceModel.text: String get() = listOf(badgeLabel, dateRangeText).filter { it.isNotEmpty() }.joinToString(": ")

/** The badge's colour, if the directory gives one. */
val UserAbsenceModel.iconColor: Color? get() = badgeColor?.toColor()

/** The icon of the drawable [name]; a blank placeholder where the app has no such drawable. */
@Composable
fun Icon(name: String?, contentDescription: String?, modifier: Modifier, tint: Color) {
    val id = resolveDrawableId(LocalContext.current, name)
    Icon(if (id != null) painterResource(id) else placeholderPainter, contentDescription, modifier, tint)
}
