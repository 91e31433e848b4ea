/*
 * Composable modifier extension that returns the modifier that applyConfig builds from the held
 * ModifierConfig.
 */
package calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import modifiers.ModifierConfig
import modifiers.applyConfig

internal class ConditionalModifier(val icon: ModifierConfig) {
    @Composable
    fun Modifier.conditional(): Modifier {
        return Modifier.applyConfig(icon)
    }
}
