/*
 * Reads a PagerState at the moment of the call. Variant 0 returns the settled page as a boxed
 * Integer, and any other variant returns whether a scroll is in progress as a boxed Boolean.
 */
package pages.home;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class PagerStateLambda implements Function0 {
    public final int variant;
    public final PagerState state;

    public PagerStateLambda(PagerState pagerState, int i) {
        this.variant = i;
        this.state = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Integer.valueOf(this.state.getSettledPage());
            default:
                return Boolean.valueOf(this.state.isScrollInProgress());
        }
    }
}
