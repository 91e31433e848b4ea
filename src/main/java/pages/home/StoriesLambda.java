/*
 * Composable lambda for the stories section. It wraps a row of stories in CalendarThemed and
 * builds the row content with StoriesRowLambda. The row's edge padding is the horizontal padding
 * minus the item spacing; for example, 16 and 8 give 8. The stories state, view model and scroll
 * flag are passed through unchanged.
 */
package pages.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import calendar.CalendarThemeKt;

import controls.screen.Dimens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import viewmodels.content.ContentStoriesViewModel;

public final class StoriesLambda implements Function2 {
    public final boolean scrollEnabled;
    public final State storiesState;
    public final ContentStoriesViewModel viewModel;

    public StoriesLambda(boolean scrollEnabled, State state, ContentStoriesViewModel contentStoriesViewModel) {
        this.scrollEnabled = scrollEnabled;
        this.storiesState = state;
        this.viewModel = contentStoriesViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean shouldCompose = true;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Low bits equal to 2 mean nothing changed and the lambda may skip; any other value makes
        // the body run.
        if ((intValue & 3) == 2) {
            shouldCompose = false;
        }
        if (composer.shouldExecute(shouldCompose, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1724339014, intValue, -1, "pages.home.Stories.<anonymous>.<anonymous> (HomeScreen.Stories.kt:133)");
            }
            float spacing = Dimens.itemSpacing;
            // rememberComposableLambda keeps one lambda instance under its key across
            // recompositions and updates its captured values, so the row content is not recreated
            // each time this lambda reruns.
            CalendarThemeKt.CalendarThemed(null, null, false, null, null, ComposableLambdaKt.rememberComposableLambda(916290738, true, new StoriesRowLambda(Dp.constructor_impl(Dimens.horizontalPadding - spacing), spacing, this.storiesState, this.viewModel, this.scrollEnabled), composer, 54), composer, 196992, 27);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skips the whole group when Compose reports that nothing changed.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
