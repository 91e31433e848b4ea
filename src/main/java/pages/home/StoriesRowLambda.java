/*
 * Composable lambda that lays out the stories as a LazyRow, with items spaced by the item spacing
 * and user scrolling controlled by scrollEnabled. The row content is remembered and rebuilt only
 * when the stories state, the scroll flag or the view model changes.
 */
package pages.home;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import controls.screen.Dimens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import viewmodels.content.ContentStoriesViewModel;

public final class StoriesRowLambda implements Function2 {
    public final boolean scrollEnabled;
    public final State storiesState;
    public final ContentStoriesViewModel viewModel;
    /**
     * Passed into the row content; this lambda's own layout does not read it.
     */
    public final float edgePadding;
    public final float itemSpacing;

    public StoriesRowLambda(float edgePadding, float itemSpacing, State state, ContentStoriesViewModel contentStoriesViewModel, boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
        this.storiesState = state;
        this.viewModel = contentStoriesViewModel;
        this.edgePadding = edgePadding;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean shouldCompose = true;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        if ((intValue & 3) == 2) {
            shouldCompose = false;
        }
        if (composer.shouldExecute(shouldCompose, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(916290738, intValue, -1, "pages.home.Stories.<anonymous>.<anonymous>.<anonymous> (HomeScreen.Stories.kt:137)");
            }
            // The spacing comes directly from Dimens rather than from the itemSpacing field,
            // although StoriesLambda passes the same Dimens value into that field.
            Arrangement.HorizontalOrVertical arrangement = Arrangement.INSTANCE.spacedBy_0680j_4(Dimens.itemSpacing);
            boolean changed = composer.changed((Object) this.storiesState);
            boolean scrollEnabled = this.scrollEnabled;
            // Uses | rather than || so that composer.changed is called for every input; each call
            // records its value for the next comparison.
            boolean anyChanged = changed | composer.changed(scrollEnabled) | composer.changed((Object) this.viewModel);
            Object rememberedValue = composer.rememberedValue();
            // Empty means this slot has no stored value yet, as on first composition, so a value
            // must be created even if no input changed.
            if (anyChanged || rememberedValue == Composer.Companion.getEmpty()) {
                // edgePadding and itemSpacing are not among the changed checks, so a new value for
                // either one alone keeps the previously remembered content.
                rememberedValue = new androidx.compose.material3.pulltorefresh.b_2(this.edgePadding, this.itemSpacing, this.storiesState, this.viewModel, scrollEnabled);
                composer.updateRememberedValue(rememberedValue);
            }
            // scrollEnabled is passed as LazyRow's scroll-enabled argument, and the remembered
            // value is passed as the row's content builder.
            LazyDslKt.LazyRow(null, null, null, false, arrangement, null, null, scrollEnabled, null, (Function1) rememberedValue, composer, 24576, 367);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
