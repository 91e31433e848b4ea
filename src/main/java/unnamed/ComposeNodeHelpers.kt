@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/** The node updates of a layout that a compiled composable body emits with its explicit composer. */
object ComposeNodeHelpers {
    /** Writes [policy] and the composition [locals] onto the node that [updater] updates. */
    @Suppress("UNUSED_PARAMETER")
    fun setMeasurePolicy(
        companion: ComposeUiNode.Companion, updater: Composer, policy: MeasurePolicy, composer: Composer,
        locals: CompositionLocalMap,
    ) {
        Updater<ComposeUiNode>(updater).set(policy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(updater).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
    }

    /** Writes the composite key [hash] onto the node while inserting or when it changed; the modifier's setter follows. */
    fun updateCompositeKeyHash(
        companion: ComposeUiNode.Companion, updater: Composer, hash: Int, composer: Composer,
    ): ComposeUiNode.(Modifier) -> Unit {
        if (composer.inserting || composer.rememberedValue() != hash) {
            composer.updateRememberedValue(hash)
            updater.apply(hash, companion.SetCompositeKeyHash)
        }
        return companion.SetModifier
    }
}
