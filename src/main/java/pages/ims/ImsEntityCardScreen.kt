package pages.ims

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.internal.selection.g_2
import androidx.compose.material.s0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.ScreenScaffold
import controls.screen.TopScreenRoundedColumn
import pages.forms.ScreenScaffoldContent
import viewmodels.ims.ImsEntityCardViewModel

@Composable
fun ImsEntityCardScreen(viewModel: ImsEntityCardViewModel) {
	// Both states are collected here, so a change in either one recomposes the screen.
	val value = viewModel.entityState.collectAsState()
	val count = viewModel.refreshCount.collectAsState()
	// The top and main content are built from the same collected entity state, so they always show
	// the same snapshot.
	ScreenScaffold(viewModel, scrollable = true, topContent = g_2(12, value, viewModel), content = ScreenScaffoldContent(value, viewModel, count, 1))
}

@Composable
fun MainShimmer() {
	MiddleScreenRoundedColumn(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 10.dp), horizontalAlignment = Alignment.Start, content = AboutAppLoadBlock.mainShimmerContent)
}

@Composable
fun TopShimmer(environment: Float) {
	// Only the top padding depends on environment. The other sides match MainShimmer, so the two
	// blocks line up.
	TopScreenRoundedColumn(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = s0_2.b(16, environment), end = 20.dp, bottom = 10.dp), horizontalAlignment = Alignment.Start, header = AboutAppLoadBlock.topShimmerHeader, content = AboutAppLoadBlock.topShimmerContent)
}
