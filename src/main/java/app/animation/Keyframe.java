/*
 * Stores one animated segment: a start and end value, the frames it spans and up to three
 * interpolators. The progress getters turn frames into fractions of the range given by the
 * composition's k and l fields. They cache what they compute in startProgress and endProgress,
 * using Float.MIN_VALUE as the "not computed yet" marker. Keyframes built without a composition
 * report the fixed range 0 to 1, and a keyframe with no interpolator at all counts as static.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;

import com.airbnb.lottie.f;

import value.KeyframeValue;

/**
 * Holds the start and end value of an animated property between a start and an end frame,
 * together with the interpolators used between them.
 */

public class Keyframe<T> {
    /**
     * Null for the value-only constructors; both progress getters then skip their formulas and
     * return 0 and 1.
     */
    public final f composition;
    public final Object startValue;
    /**
     * Unlike startValue this is not final, so it can be replaced after construction; the
     * single-value constructor points it at the same object as startValue.
     */
    public Object endValue;
    /**
     * Every constructor sets both fields to Float.MIN_VALUE, which the getters read as "not
     * computed yet".
     */
    public float startProgress;
    public float endProgress;

    public final float startFrame;
    /**
     * Boxed so it can be null: the separate-x/y constructor leaves it null, and getEndProgress
     * then reports 1.
     */
    public Float endFrame;
    /**
     * The fixed interpolator to be used between these two key frames
     */
    public final BaseInterpolator interpolator;
    /**
     * Set, together with yInterpolator, only by the two constructors that take them; every other
     * constructor leaves both null.
     */
    public final BaseInterpolator xInterpolator;
    // Raw start and end values as float and int.
    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;
    public PointF startPoint = null;
    public PointF endPoint = null;
    public final BaseInterpolator yInterpolator;

    /**
     * Constructor for creating a Keyframe with both a start AND end value
     */
    public Keyframe(f composition, T startValue, T endValue,
                    BaseInterpolator interpolator, float startFrame, Float endFrame) {
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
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
     * Constructor for creating a Keyframe with start/end values and separate x and y interpolators
     */
    public Keyframe(f composition, T startValue, T endValue,
             BaseInterpolator xInterpolator, BaseInterpolator yInterpolator, float startFrame) {
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * Constructor for creating a Keyframe with start/end values and all three interpolators
     */
    public Keyframe(f composition, T startValue, T endValue,
                    BaseInterpolator interpolator, BaseInterpolator xInterpolator,
                    BaseInterpolator yInterpolator, float startFrame, Float endFrame) {
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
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
     * Constructor for creating a Keyframe which holds one value over the whole frame range,
     * without composition or interpolators
     */
    public Keyframe(T startValue) {
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
        this.composition = null;
        // These extreme frames are never used in a calculation, because without a composition both
        // getters return before reading them.
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
    }

    /**
     * Set up like the single-value constructor but with distinct start and end values: no
     * composition and no interpolators, so isStatic returns true and progress runs from 0 to 1.
     */
    public Keyframe(KeyframeValue startValue, KeyframeValue endValue) {
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
        this.composition = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
    }

    /**
     * Start frame as a fraction of the composition's frame range; 0 without a composition.
     */
    public final float getStartProgress() {
        if (this.composition == null) {
            return 0f;
        } else if (this.startProgress == Float.MIN_VALUE) {
            // Computed once, then cached. With k 0, l 100 and startFrame 25 the result is 25 / 100
            // = 0.25. If l equals k the float division gives an infinite or NaN value rather than
            // an exception, and a result equal to the marker is recomputed on every call.
            this.startProgress =
                    (this.startFrame - this.composition.k)
                            / (this.composition.l - this.composition.k);
        }

        return this.startProgress;
    }

    /**
     * Returns 1 without a composition or without an end frame; otherwise it adds the span's share
     * of the range to the start progress and caches the sum.
     */
    public final float getEndProgress() {
        if (this.composition == null) {
            return 1f;
        } else if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                float endProgress =
                        (this.endFrame - this.startFrame)
                                / (this.composition.l - this.composition.k);
                // With k 0, l 100, startFrame 25 and endFrame 75: 0.25 + 50 / 100 = 0.75. The call
                // to getStartProgress above also fills that getter's cache.
                this.endProgress = startProgress + endProgress;
            }
        }
        return this.endProgress;
    }

    /**
     * True for the single-value and KeyframeValue constructors; any non-null interpolator passed
     * to a constructor makes it false.
     */
    public final boolean isStatic() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    @Override
    public final String toString() {
        // Only the main interpolator is printed; xInterpolator and yInterpolator are left out.
        return "Keyframe{" + "startValue=" + this.startValue + ", endValue=" + this.endValue
                + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator="
                + this.interpolator + '}';
    }
}
