package pages.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.n0_2

/**
 * Base fragment whose view is a ComposeView showing Content(). Subclasses only supply Content.
 */
abstract class ComposeFragment(): n0_2() {
    /**
     * Final, so every subclass gets the same Compose host view.
     */
    final override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View = layoutInflater.context.run {
        ComposeView(this).apply {
            setContent {
                Content()
            }
        }
    }

    @Composable
    abstract fun Content()

}
