/*
 * Runs one of several small callbacks chosen by caseIndex. Most cases cast value to the type that
 * case expects, so passing the wrong type throws ClassCastException. The cases append text,
 * characters or separator structures to an AnimationSpecs builder, return fade ContentTransforms,
 * set up a layer and draw a fading right edge, hand a string to ExecutorUtils, set background
 * flags, look up serializers, read a login, or render a value as text. Cases that return Unit are
 * used only for what they change.
 */
package app.compose.lambdas2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.datastore.preferences.protobuf.l1_2
import app.config.AnimationSpecs
import app.config.CellStyle
import app.config.DateRangeComponents
import app.config.SeparatorWidget
import app.tasks2.TransitionPresets
import app.util.CommonUtils
import arrays.ArrayUtils
import app.ui.AuthManager
import background.BackgroundType
import callbacks.ValueCallback2
import controls.screen.Dimens
import coroutines.CoroutineContextHolder
import kotlin.Unit
import executors.ExecutorUtils
import serialization.descriptors.e_2
import network.response.CoroutineUtils
import placeholder.Placeholders
import serializers.EnumSerializers
import unnamed.ServiceLocator
import widgets.SeparatorStructure
import work.WorkQueryFactory
import app.helpers.d_2

/** Several small lambda bodies in one class; [caseIndex] selects the one that runs. */
class ComposeLambda(val caseIndex: Int) : ValueCallback2 {
	override fun invoke(value: Any?): Any? {
		when (caseIndex) {
			0 -> {
				val builder = value as AnimationSpecs
				builder.appendText("Z")
				return Unit
			}
			1 -> {
				val builder = value as AnimationSpecs
				CoroutineContextHolder.appendOptional(builder, "GMT", WorkQueryFactory(24))
				return Unit
			}
			2 -> {
				val builder = value as AnimationSpecs
				builder.addStructure(SeparatorStructure(SeparatorWidget(DateRangeComponents.names)))
				CoroutineContextHolder.appendAlternatives(
					builder,
					arrayOf<ValueCallback2>(WorkQueryFactory(25)),
					WorkQueryFactory(26)
				)
				return Unit
			}
			3 -> {
				val builder = value as AnimationSpecs
				CoroutineContextHolder.appendChar(builder, '-')
				return Unit
			}
			4 -> {
				val builder = value as AnimationSpecs
				CoroutineContextHolder.appendChar(builder, ' ')
				return Unit
			}
			5 -> {
				val builder = value as AnimationSpecs
				CellStyle.appendDefaults(builder)
				return Unit
			}
			// Cases 6 and 12 ignore value and return a 250 ms fade in from alpha 0 combined with a
			// 250 ms fade out to alpha 0.
			6 -> return fadeIn(
				tween(250), 0.0f
			) togetherWith fadeOut(
				tween(250), 0.0f
			)
			7 -> {
				val scope = value as AnimatedContentTransitionScope<*>
				// The `using null` clears the SizeTransform, so the container size does not
				// animate during the crossfade; case 8 builds the same transform.
				return with(scope) {
					(fadeIn(
						animationSpec = tween(250), initialAlpha = 0.0f
					) togetherWith fadeOut(
						animationSpec = tween(250), targetAlpha = 0.0f
					)) using null
				}
			}
			8 -> {
				val scope = value as AnimatedContentTransitionScope<*>
				return with(scope) {
					(fadeIn(
						animationSpec = tween(250), initialAlpha = 0.0f
					) togetherWith fadeOut(
						animationSpec = tween(250), targetAlpha = 0.0f
					)) using null
				}
			}
			// Returns false whatever value is passed.
			9 -> return false
			10 -> {
				val layerScope = value as GraphicsLayerScope
				// DstIn blending, as drawn in case 11, masks only this layer's own pixels when the
				// layer is composited offscreen; otherwise it would also punch through whatever
				// lies beneath.
				layerScope.compositingStrategy = CompositingStrategy.Offscreen
				return Unit
			}
			11 -> {
				val drawScope = value as ContentDrawScope
				// Content is drawn first because the later gradient rectangle, with DstIn, can
				// only mask pixels that already exist.
				drawScope.drawContent()
				val edgeWidth = with(drawScope) { Dimens.fadeEdgeWidth.toPx() }
				val colorArray = arrayOf(Color.Black, Color.Transparent)
				val colors = CommonUtils.listOf(*colorArray)
				val fadeStart = drawScope.size.width - edgeWidth
				var startX = fadeStart
				// Clamps the gradient start when the content is narrower than the fade edge: width
				// 30 px with a 48 px edge gives fadeStart -18, so the fade starts at 0 and spans
				// the whole width.
				if (fadeStart < 0.0f) {
					startX = 0.0f
				}

				// Fades the right edge of the drawn content out to transparent.
				drawScope.drawRect(
					brush = Brush.horizontalGradient(
						colors,
						startX,
						drawScope.size.width
					),
					blendMode = BlendMode.DstIn
				)
				return Unit
			}

			12 -> return fadeIn(
				tween(250), 0.0f
			) togetherWith fadeOut(
				tween(250), 0.0f
			)

			13 -> {
				// Value must be a String; case 14 does exactly the same.
				ExecutorUtils.execute(value as String)
				return Unit
			}
			14 -> {
				ExecutorUtils.execute(value as String)
				return Unit
			}
			15 -> return TransitionPresets.standard
			16 -> {
				val background = value as BackgroundType
				// Only filling stays enabled; tiling and scaling are both switched off.
				background.tiled = false
				background.scaled = false
				background.filled = true
				return Unit
			}
			17 -> return Unit
			18 -> {
				val type = value as d_2<*>
				// The lookup result is used first; e_2 is built only when the lookup gives null
				// and EnumSerializers.isSupported accepts the type, otherwise the result is null.
				var serializer = CoroutineUtils.lookupOrNull(type)
				if (serializer == null) {
					serializer = if (EnumSerializers.isSupported(type)) e_2(type) else null
				}

				return serializer
			}
			19 -> {
				val type = value as d_2<*>
				var serializer = CoroutineUtils.lookupOrNull(type)
				if (serializer == null) {
					serializer = if (EnumSerializers.isSupported(type)) e_2(type) else null
				}

				// Runs the same lookup as case 18 but wraps a found serializer in l1_2.F; null is
				// returned unwrapped.
				return if (serializer != null) l1_2.F(serializer) else null
			}
			// Cases 20 to 23 are the same fade as case 6, shortened to 100 ms.
			20 -> return fadeIn(tween(100), 0.0f) togetherWith fadeOut(tween(100), 0.0f)
			21 -> return fadeIn(tween(100), 0.0f) togetherWith fadeOut(tween(100), 0.0f)
			22 -> return fadeIn(tween(100), 0.0f) togetherWith fadeOut(tween(100), 0.0f)
			23 -> return fadeIn(tween(100), 0.0f) togetherWith fadeOut(tween(100), 0.0f)
			24 -> {
				val locator = value as ServiceLocator
				// Throws ClassCastException if getAuth returns anything other than an AuthManager.
				val auth = locator.getAuth() as AuthManager
				return auth.login
			}
			25 -> {
				return true
			}
			26 -> {
				return Unit
			}
			// Arrays are joined between "[" and "]", and a new ComposeLambda(27) formats each
			// element, so nested arrays are rendered recursively; any other value, null included,
			// goes through toString.
			27 -> return if (value is Array<*>) ArrayUtils.joinToString(
				value,
				null,
				"[",
				"]",
				ComposeLambda(27),
				25
			) else value.toString()
			28 -> return Unit
			else -> {
				// Any index outside 0 to 28 returns Placeholders.empty.
				return Placeholders.empty
			}
		}
	}

}
