/*
 * Each variant casts the captured state's value to its own type, so the state must hold what that
 * variant expects or the cast throws: TabBarState for 0, FormEntityAttributeModel for 1 to 6,
 * Boolean for 7 and 8, and Dp for any other value. Only variant 8 reads the argument, using it as
 * a ColumnScope.
 */
package controls.mts

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import attributes.Badge
import app.chat2.ComposableLambdas
import app.forms.FormEntityAttributeModel
import spacers.VerticalSpacer
import tooltips.featureTooltip

// Composable content lambdas that read a captured state; [variant] selects which one runs.
class MtsContentLambda(
    val state: MutableState<*>,
    val variant: Int
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(p0: Any?) {
        when (variant) {
            0 -> {
                TabBarImpl(item = (state.value as TabBarState).item, selected = null)
            }
            1 -> {
                // Variants 1 to 6 all render the same Badge from the state's model.
                Badge(item = state.value as FormEntityAttributeModel)
            }
            2 -> {
                Badge(item = state.value as FormEntityAttributeModel)
            }
            3 -> {
                Badge(item = state.value as FormEntityAttributeModel)
            }
            4 -> {
                Badge(item = state.value as FormEntityAttributeModel)
            }
            5 -> {
                Badge(item = state.value as FormEntityAttributeModel)
            }
            6 -> {
                Badge(item = state.value as FormEntityAttributeModel)
            }
            7 -> {
                // The authenticator tooltip is emitted only while the state is true; when false
                // nothing is composed.
                if (state.value as Boolean) {
                    Box(
                            featureTooltip(Modifier.fillMaxHeight(), "Настроить одноразовые коды можно в профиле", "authenticator", null)
                    )
                }
            }
            8 -> {
                // AnimatedVisibility here needs a ColumnScope receiver, so the caller must pass
                // its column scope as the argument.
                with(p0 as ColumnScope) {
                    AnimatedVisibility(visible = state.value as Boolean, content = ComposableLambdas.headerLambda)
                }
            }
            else -> {
                // Fallback for every variant outside 0 to 8, sizing a vertical gap from the state.
                VerticalSpacer(height = state.value as Dp)
            }
        }
    }
}
