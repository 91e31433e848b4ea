/*
 * Wraps a name and modifier as a callable composable. The argument order chosen at construction
 * picks the renderer: modifier first gives Title, name first gives NameText.
 */
package app.compose.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import common.NameText

class NameModifierLambda private constructor(
    private val kind: Int,
    private val name: String,
    private val modifier: Modifier
) {
    constructor(modifier: Modifier, name: String) : this(0, name, modifier)

    constructor(name: String, modifier: Modifier) : this(1, name, modifier)

    @Composable
    operator fun invoke() {
        // Only kind 0 reaches Title; every other kind falls to NameText.
        when (kind) {
            0 -> Title(modifier = modifier, title = name)
            else -> NameText(name = name, modifier = modifier)
        }
    }
}
