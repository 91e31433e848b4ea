/*
 * Holds one animation segment: start and end values, up to three optional interpolators, and a
 * start frame with an optional end frame. When a composition object is attached, getStartProgress
 * and getEndProgress turn the frames into fractions of the span from comp.l to comp.m. They cache
 * the results in startProgress and endProgress. Without a composition the getters report 0 and 1
 * and cache nothing. The single-value and c_2 constructors build such composition-free keyframes.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import v7.c_2;

public class Keyframe {
    public final n7.a_2 composition;
    public final Object startValue;
    public Object endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final float startFrame;
    public Float endFrame;
    /**
     * Float.MIN_VALUE marks a progress not yet computed; the getters overwrite it on first use and
     * return the stored value afterwards.
     */
    public float startProgress = Float. MIN_VALUE;
    public float endProgress = Float. MIN_VALUE;
    public float startValueFloat = -3.9876458E6f;
    public float endValueFloat = -3.9876458E6f;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;
    public PointF startPoint = null;
    public PointF endPoint = null;

    
    /**
     * The result is cached after the first call, so later changes to endFrame or to the
     * composition span are not reflected. Example: l = 0, m = 100, startFrame = 25 and endFrame =
     * 75 give 0.25 + 50 / 100 = 0.75.
     */
    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float. MIN_VALUE) {
            // With no end frame the end progress is fixed at 1 and cached.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                final float startProgress = getStartProgress();
                final float endFrame = this.endFrame.floatValue() - startFrame;
                final n7.a_2 comp = composition;
                // The quotient is taken in double and narrowed back to float after the start
                // progress is added.
                float endProgress = (float) (startProgress + (double) endFrame / (comp.m - comp.l));
                this.endProgress = endProgress;
            }
        }
        return endProgress;
    }
    /**
     * Maps startFrame linearly onto the span from comp.l to comp.m and caches the result. For
     * example, l = 10, m = 110 and startFrame = 35 give 25 / 100 = 0.25.
     */
    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float. MIN_VALUE) {
            final float startFrame = this.startFrame;
            final n7.a_2 comp = composition;
            final float l = comp.l;
            float startProgress = (startFrame - l) / (comp.m - l);
            this.startProgress = startProgress;
        }
        return startProgress;
    }
    /**
     * True only when none of the three interpolators is set.
     */
    public final boolean hasNoInterpolator() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }

    public Keyframe(final n7.a_2 composition, final Object startValue, final Object endValue, final Interpolator interpolator, final Interpolator xInterpolator, final Interpolator yInterpolator, final float startFrame, final Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Per-axis variant: the single interpolator and endFrame stay null, so getEndProgress yields 1
     * whenever a composition is set.
     */
    public Keyframe(final n7.a_2 composition, final Object startValue, final Object endValue, final Interpolator xInterpolator, final Interpolator yInterpolator, final float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(n7.a_2 composition, final Object startValue, final Object endValue, final Interpolator interpolator, final float startFrame, final Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Builds a constant keyframe in which both values are the same object and there is no
     * composition. The frames span Float.MIN_VALUE to Float.MAX_VALUE, and progress reads 0 and 1.
     */
    public Keyframe(final Object value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(final c_2 startValue, final c_2 endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }
}
