/*
 * Draws the news category tabs in two stages, chosen by `classId`. Stage 0 wraps a copy of this
 * object, built with `classId` 1 and the same fields, inside `AppTheme`. Stage 1 reads the tab
 * labels and the selected index from their states. It then draws a `TabLayout` that is padded,
 * lifted by the parallax offset, faded by the parallax alpha and enabled according to the parallax
 * settings. The selection callback is built from the news view model and remembered until that
 * view model changes.
 */
package pages.home

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import app.tasks2.AppTheme
import controls.mts.TabLayout
import pages.forms.items.DispatchLambda
import controls.screen.Dimens
import controls.screen.ParallaxConfiguration
import viewmodels.content.ContentNewsViewModel

/**
 * Callers start with `classId` 0. Stage 1 is normally created only by stage 0 itself.
 */
class NewsCategoriesContent(
    val forestValue: ParallaxConfiguration,
    val caseIndex: ContentNewsViewModel,
    val flowSetter: State<List<String>>,
    val flag: State<Int>,
    val classId: Int,
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, i: Int) {
        when (classId) {
            0 -> {
                // If the composer reports nothing to redraw, the stage skips to the end of its
                // group.
                if (composer.shouldExecute((i and 3) != 2, i and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1008582462, i, -1, "pages.home.NewsCategories.<anonymous> (HomeScreen.Header.kt:404)")
                    }
                    // The inner copy carries the same state holders, so they are read only inside
                    // the themed content.
                    AppTheme(true, rememberComposableLambda(72761089, true, NewsCategoriesContent(forestValue, caseIndex, flowSetter, flag, 1), composer, 54), composer, 54, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((i and 3) != 2, i and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(72761089, i, -1, "pages.home.NewsCategories.<anonymous>.<anonymous> (HomeScreen.Header.kt:407)")
                    }
                    // These states are read here, in the innermost stage, so label or selection
                    // changes recompose only the tab row.
                    val value = flowSetter.value
                    val selected = flag.value
                    val f = Dimens.horizontalPadding
                    val modifierPadding = Modifier.padding(top = Dimens.tabsTopPadding)
                    // The negated offset moves the tabs up as the parallax offset grows, and the
                    // alpha fades them at the same time.
                    val modifierAlpha = modifierPadding.offset(y = Dp(-forestValue.offset)).alpha(forestValue.alpha)
                    val enabled = forestValue.enabled
                    // The callback built from `caseIndex` is remembered and rebuilt only when that
                    // view model instance changes.
                    val zChanged = composer.changed(caseIndex)
                    var objRememberedValue = composer.rememberedValue()
                    if (zChanged || objRememberedValue == Composer.Empty) {
                        objRememberedValue = DispatchLambda(caseIndex, 12)
                        composer.updateRememberedValue(objRememberedValue)
                    }
                    // `Dimens.horizontalPadding` is passed as the horizontal padding of the tab
                    // row.
                    TabLayout(value, selected, modifierAlpha, f, null, enabled, objRememberedValue as (Int) -> Unit, composer, 3072, 16)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
