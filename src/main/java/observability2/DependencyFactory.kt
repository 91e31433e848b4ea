/*
 * Turns an integer index into a lambda. Calling DependencyFactory(n) builds nothing: the returned
 * function evaluates the when on n each time it is invoked and returns a fresh object. Indices 0
 * to 28 give serializers, UI config, Compose state, view models and network clients. Index 20
 * gives null and any other index gives Unit, so callers must cast to the type they expect.
 */
package observability2

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import app.network.CallFactoryNetworkClient
import components.ContentPlaceholder
import components.IconConfig
import components.IconDimens
import components.IconTint
import components.SpacerFactory
import di.AppComponent
import form.FormEntityAttributeBadgeSerializer
import form.FormEntityAttributeGroupSerializer
import kotlin.random.Random
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import network.NetworkEngine
import network.NetworkJsonConfig
import app.sheets.ScreenStates
import app.data.response.BaseEnumTypeSerializer
import viewmodels.base.FeedbackBottomSheetViewModel
import viewmodels.ims.ImsEnterBottomSheetViewModel

fun DependencyFactory(index: Int) = FF@{
	
	// Because the when runs inside the lambda, two invocations of one returned function give two
	// distinct objects; indices 0, 2 and 4 each build their own serializer for the same element
	// type.
	when(index){
		0 -> return@FF ListSerializer(ObservabilityProductAvailabilityValue.serializer())
		1 -> return@FF ListSerializer(ObservabilityProductChartValue.serializer())
		2 -> return@FF ListSerializer(ObservabilityProductAvailabilityValue.serializer())
		3 -> return@FF ListSerializer(ObservabilityProductChartResponse.serializer())
		4 -> return@FF ListSerializer(ObservabilityProductAvailabilityValue.serializer())
		5 -> return@FF ListSerializer(ObservabilityScenarioResponse.serializer())
		6 -> return@FF ContentPlaceholder()
		7 -> return@FF SpacerFactory(10)
		// Color.Unspecified.isSpecified is false, so the tint color falls through to
		// Color.Unspecified instead of the alpha-scaled copy.
		8 -> return@FF IconConfig(icon = Color.Unspecified, colorRes = listOf(IconTint(color = if (Color.Unspecified.isSpecified) Color.Unspecified.copy(alpha = 0.7F * Color.Unspecified.alpha) else Color.Unspecified, fallbackColor = IconTint.DefaultFallbackColor)), sizeDp = IconDimens.size, alpha = 0.15F, fallbackTint = IconTint.Default)
		9 -> return@FF SpacerFactory(3)
		10 -> return@FF FeedbackBottomSheetViewModel()
		// Each invocation creates a new state holder, so a caller must keep the returned instance
		// to share one state between readers and writers.
		11 -> return@FF mutableStateOf(value = false)
		12 -> return@FF mutableStateOf(value = false)
		13 -> return@FF mutableStateOf(value = false)
		14 -> return@FF mutableIntStateOf(value = 0)
		15 -> return@FF mutableStateOf(value = false)
		16 -> return@FF ListSerializer(String.serializer())
		17 -> return@FF NetworkEngine(httpClient = NetworkJsonConfig())
		18 -> return@FF ScreenStates.failed
		19 -> return@FF CallFactoryNetworkClient(networkEngine = NetworkEngine())
		20 -> return@FF null
		21 -> return@FF ListSerializer(FormEntityAttributeGroupSerializer)
		22 -> return@FF ListSerializer(BaseEnumTypeSerializer)
		23 -> return@FF ListSerializer(FormEntityAttributeBadgeSerializer)
		24 -> return@FF ImsEnterBottomSheetViewModel()
		25 -> return@FF mutableIntStateOf(value = 0)
		// nextInt(2147418112) returns 0 to 2147418111; adding 65536 gives 65536 to 2147483647,
		// which is Int.MAX_VALUE, so the sum cannot overflow.
		26 -> return@FF Random.Default.nextInt(2147418112) + 65536
		27 -> return@FF AppComponent()
		28 -> return@FF lr.d_2.b("io.ktor.client.plugins.SaveBody")
		else -> return@FF Unit
	}

}
