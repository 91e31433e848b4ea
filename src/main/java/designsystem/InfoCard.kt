package designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.compose.locals.LocalColors
import controls.screen.Dimens

/** A rounded card on the theme's card background, its [content] padded. */
@Composable
fun InfoCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier.clip(RoundedCornerShape(Dimens.cardCornerRadius))
            .background(LocalColors.current.cardBackground)
            .padding(Dimens.cardPadding),
        content = content,
    )
}
