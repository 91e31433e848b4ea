/*
 * Draws a form field's header row with the label on the left. When the field is explicitly not
 * required, a rounded tag follows after a small gap.
 */
package pages.forms.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import controls.screen.HorizontalSpacer

@Composable
internal fun FormHeader(modifier: Modifier = Modifier, label: String, required: Boolean?) {
    // fillMaxWidth is chained after the caller's modifier, so the row always spans the available
    // width whatever the caller passes.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            label,
            color = CompositionLocals.current.getColor3(),
            style = LocalTypography.current.p4.mediumCompact
        )

        // Only an explicit "false" marks the field as optional
        if (required == false) {
            HorizontalSpacer(4.dp)
            // The tag text is fixed. The modifier chain clips to 6 dp corners before painting the
            // background, so the fill is rounded, and the padding sits inside it.
            Text(
                "Необязательно",
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background(CompositionLocals.current.color19)
                    .padding(horizontal = 4.dp),
                color = CompositionLocals.current.getColor3(),
                style = LocalTypography.current.p3.regular
            )
        }
    }
}
