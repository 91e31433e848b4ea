/*
 * Hosts the AddFilesForm composable in a plain Fragment, building a new ComposeView each time the
 * view is created and passing it the AddFiles data given at construction.
 */
package pages.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.data.response.AddFiles

class BottomSheetFormHostFragment(val data: AddFiles) : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(inflater.context).apply {
        setContent {
            AddFilesForm(bottomSheetData = data)
        }
    }
}
