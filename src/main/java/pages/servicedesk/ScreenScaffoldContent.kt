/*
 * Shows a full-size, vertically scrollable column on the theme background containing either a
 * fixed error message or the loaded description text, framed by top and bottom spacers. The class
 * holds the caller's State objects rather than their values, so the reads of .value inside invoke
 * happen during composition and trigger recomposition when a load finishes or fails. The caller
 * builds an instance and then calls it like a composable, passing the extra top and bottom
 * padding.
 */
package pages.servicedesk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Text
import controls.screen.Dimens
import controls.screen.VerticalSpacer
import app.compose.locals.LocalThemeColors
import app.theme3.LocalTypography

class ScreenScaffoldContent(
    val errorState: State<Throwable?>,
    val descriptionState: State<String?>,
    // Which description screen shows this content; all of them use the same layout.
    val screenIndex: Int,
){

    /**
     * The operator invoke lets an instance be called as a composable function; both paddings are
     * added to the fixed spacing rather than replacing it.
     */
    @Composable
    operator fun invoke(
        topPadding: Dp,
        bottomPadding: Dp,
    ) {
        // rememberScrollState keeps the scroll offset across recompositions for as long as this
        // call site stays in composition.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(LocalThemeColors.current.background),
        ) {
            // With topPadding of 0.dp, this spacer is exactly Dimens.screenTopSpacing high.
            VerticalSpacer(topPadding + Dimens.screenTopSpacing)
            // A failed load takes precedence; the plain description is shown only without it.
            errorState.value?.let {
                // Any non-null throwable gives the same fixed text, and its details are not shown;
                // if both states are null, nothing is drawn between the spacers.
                Text("Не удалось загрузить описание", modifier = Modifier.padding(horizontal = Dimens.horizontalPadding))
            } ?: descriptionState.value?.let { description ->
                Text(
                    text = description,
                    modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                    style = LocalTypography.current.p3.regular,
                )
            }
            VerticalSpacer(bottomPadding)
            // This spacer is sized by the navigation bar inset and sits after bottomPadding, so
            // the end of the text can scroll clear of the system bar.
            androidx.compose.foundation.layout.Spacer(Modifier.navigationBarsPadding())
        }
    }
}
