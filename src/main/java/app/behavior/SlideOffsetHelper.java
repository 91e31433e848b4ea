/*
 * Supplies, for one slide edge, three things: the distance a view must travel to leave through
 * that edge, an edge code, and the animator that moves it by that distance. The variant given at
 * construction picks the edge for all three methods.
 */
package app.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import u0.f_2;

// Variant 0 slides along the bottom edge, 1 along the left edge, any other along the right edge.
public final class SlideOffsetHelper extends f_2 {
    public final int variant;

    public SlideOffsetHelper(int variant) {
        this.variant = variant;
    }

    /**
     * Travel needed to clear the edge is the view's measured size along the slide axis plus its
     * margin on that edge. For example, height 120 plus bottom margin 16 gives 160.
     */
    @Override
    public final int A(View view, ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (this.variant) {
            case 0:
                return view.getMeasuredHeight() + marginLayoutParams.bottomMargin;
            case 1:
                return view.getMeasuredWidth() + marginLayoutParams.leftMargin;
            default:
                return view.getMeasuredWidth() + marginLayoutParams.rightMargin;
        }
    }

    /**
     * Maps the variant to an edge code: 1 for bottom, 2 for left, and 0 for any other variant.
     */
    @Override
    public final int C() {
        switch (this.variant) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Left slides negate the offset so that a positive value moves the view leftward. Bottom and
     * right slides move along the positive axis.
     */
    @Override
    public final ViewPropertyAnimator D(int offset, View view) {
        switch (this.variant) {
            case 0:
                return view.animate().translationY((float) offset);
            case 1:
                return view.animate().translationX((float) (-offset));
            default:
                return view.animate().translationX((float) offset);
        }
    }
}
