package pages.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.tasks2.DesignSystemWithSelectionColors

/**
 * Base fragment whose view is a ComposeView showing Content(). Subclasses only supply Content.
 */
abstract class ComposeFragment(): Fragment() {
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
                // A fragment's view is a composition of its own: it gets the app's design system (palette,
                // typography) as the activity's content does. Qualified: inside apply, a bare Content() is
                // the ComposeView's own and calls itself.
                DesignSystemWithSelectionColors {
                    this@ComposeFragment.Content()
                }
            }
        }
    }

    /** The fragment's content; by default its FragmentContent (the sheets draw that). */
    @Composable
    open fun Content() {
        FragmentContent()
    }

    @Composable
    open fun FragmentContent() {
    }

}
