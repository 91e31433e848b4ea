/*
 * Provides the pieces shared by the print cards: a header row with a title and optional count
 * badge, and a transparent click layer for a card's Box.
 */
package pages.print

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Badge
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalColors
import app.theme3.LocalTypography

/**
 * Обработчик клика
 */
@Composable
fun BoxScope.CardClickHandler(
    onClick: () -> Unit,
) {
    // matchParentSize sizes this spacer to the Box after its other children are measured, so it
    // covers the card without changing the card's size; it must come last among the Box's children
    // to be drawn on top.
    Spacer(
        modifier = Modifier
            .matchParentSize()
            .clickable(onClick = onClick),
    )
}

/**
 * Заголовок карточки + Бейдж
 */
@Composable
fun CardHeader(
    key: String,
    count: Int? = null,
) {
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = key,
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.p3.style,
        )

        // With the default null count the badge stays hidden, so a header given only a title shows
        // just the text; a count of 0 still shows a badge reading 0.
        AnimatedVisibility(
            visible = count != null,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // count is already null while the badge fades out, so nothing is drawn then.
            count?.let { Badge { Text(it.toString()) } }
        }
    }
}
