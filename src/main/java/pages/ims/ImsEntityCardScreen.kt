/*
 * Renders the card for one entity from the view model's entityState flow. While that state is
 * null, the top bar shows TopShimmer and the content shows MainShimmer, both empty rounded columns
 * with the same padding as the real parts. Once the state holds a model, EntityHeader fills the
 * top bar and EntityDetails fills the content. Both are recomposed each time the flow emits.
 */
package pages.ims

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.ScreenScaffold
import controls.screen.TopScreenRoundedColumn
import androidx.compose.material3.Text
import app.ims.models.ImsEntityModel
import app.theme3.LocalTypography
import app.compose.locals.LocalColors
import viewmodels.ims.ImsEntityCardViewModel

@Composable
fun ImsEntityCardScreen(viewModel: ImsEntityCardViewModel) {
	val value = viewModel.entityState.collectAsState()
	val count = viewModel.refreshCount.collectAsState()
	// EntityHeader and EntityDetails return Unit, which is non-null, so each elvis falls back to
	// its shimmer only when the state is null.
	ScreenScaffold(viewModel, scrollable = true, topBar = { value.value?.let { EntityHeader(it) } ?: TopShimmer(1f) }, content = { value.value?.let { EntityDetails(it) } ?: MainShimmer() })
}

@Composable
fun MainShimmer() {
	// Empty content leaves just the rounded column's own shape as the placeholder.
	MiddleScreenRoundedColumn(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 10.dp), horizontalAlignment = Alignment.Start, content = {})
}

@Composable
fun TopShimmer(environment: Float) {
	// The top padding scales with the factor: 1f gives 16 dp, the same as EntityHeader, and 0.5f
	// would give 8 dp.
	TopScreenRoundedColumn(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = (16 * environment).dp, end = 20.dp, bottom = 10.dp), horizontal = Alignment.Start, content = {})
}

/** The item's heading: its title, its code's label and subtitle. */
@Composable
fun EntityHeader(entity: ImsEntityModel) {
	TopScreenRoundedColumn(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 10.dp)) {
		// A null title falls back to the entity id.
		Text(entity.title ?: entity.id, color = LocalColors.current.color1, style = LocalTypography.current.h2.medium)
		entity.barcodeLabel?.let { Text(it, color = LocalColors.current.color3, style = LocalTypography.current.p4.mediumText) }
		entity.subtitle?.let { Text(it, color = LocalColors.current.color3, style = LocalTypography.current.p4.mediumText) }
	}
}

/** The item's badges and attribute groups, one line each. */
@Composable
fun EntityDetails(entity: ImsEntityModel) {
	MiddleScreenRoundedColumn(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 10.dp), horizontalAlignment = Alignment.Start) {
		(entity.badges.orEmpty() + entity.attributeGroups.orEmpty()).forEach {
			Text(it.toString(), color = LocalColors.current.color1, style = LocalTypography.current.p4.mediumText)
		}
	}
}
