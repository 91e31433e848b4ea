package pages.bottomSheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.FragmentManager
import app.data.response.AddFiles
import app.tasks2.DesignSystemWithSelectionColors
import fragments.findDialogFragment

/**
 * The add-files sheet's form (BottomSheetFormHostFragment): the files picked from the camera, the gallery or the
 * documents go to the data's afterAddAction, then the sheet that shows the form closes. It draws in the design
 * system's theme, as the sheet's own view (a ComposeView) hands none down.
 */
@Composable
fun AddFilesForm(bottomSheetData: AddFiles) {
    val view = LocalView.current
    DesignSystemWithSelectionColors {
        BottomSheetAddFiles(
            title = "Вложение",
            dataSource = { files -> bottomSheetData.afterAddAction(files) },
            onClose = { findDialogFragment(FragmentManager.findFragment(view))?.dismissAllowingStateLoss() },
        )
    }
}
