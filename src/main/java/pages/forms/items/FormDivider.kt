/*
 * Draws a full-width divider band: a strip with rounded bottom corners, a taller rectangle in a
 * second colour, and a strip with rounded top corners. The strips overlap the rectangle's edges.
 */
package pages.forms.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.compose.locals.CompositionLocals
import controls.screen.Dimens

@Composable
fun FormDivider() {
	Column (
		modifier = Modifier.zIndex(-1f),
		verticalArrangement = Arrangement.spacedBy((-32).dp),
		horizontalAlignment = Alignment.Start,
	) {

		// This strip has zIndex 1, so it is drawn above the rectangle and its rounded corners show
		// the rectangle's colour behind them.
		Box(modifier = Modifier.fillMaxWidth().height(32.dp).zIndex(1f).background(
			CompositionLocals.current.color19,
			shape = RoundedCornerShape(bottomEnd = Dimens.cornerRadius, bottomStart = Dimens.cornerRadius),
		)
		)
		Box(modifier = Modifier.fillMaxWidth().height(64.dp + Dimens.extraHeight).zIndex(0f).background(
			CompositionLocals.current.color29,
			shape = RectangleShape,
		)
		)
		Box(modifier = Modifier.fillMaxWidth().height(32.dp).zIndex(1f).background(
			CompositionLocals.current.color19,
			shape = RoundedCornerShape(topStart = Dimens.cornerRadius, topEnd = Dimens.cornerRadius),
		)
		)



	}
}
