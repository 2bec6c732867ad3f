/*
 * Static builders that create and configure an animation and wrap it in a fluent object whose
 * methods configure further and return the same object, ready for Storyboard.add. All times are
 * given in seconds and converted through TimeSpan.
 */
package com.prilevex.animation;

import com.prilevex.TimeSpan;

public class AnimationFactory {

    /**
     * Velocity stays 0 until withVelocity is called; because setTargetVelocity recomputes both
     * accelerations, calling it after the times are set still yields consistent values.
     */
    public static AccDecFluent accDec(float accelerateTimeInSeconds, float deccelerateTimeInSeconds) {
        AccDecAnimation animation = new AccDecAnimation();
        animation.setAccelerateTime(TimeSpan.fromSeconds(accelerateTimeInSeconds));
        animation.setDeccelerateTime(TimeSpan.fromSeconds(deccelerateTimeInSeconds));

        AccDecFluent fluent = new AccDecFluent();
        fluent.animation = animation;
        return fluent;
    }

    public static RangeFluent range(float fromValue, float toValue) {
        RangeAnimation animation = new RangeAnimation();
        animation.setFromValue(fromValue);
        animation.setToValue(toValue);

        RangeFluent fluent = new RangeFluent();
        fluent.animation = animation;
        return fluent;
    }

    public static class BaseFluent {
        Animation animation;

        /**
         * Returns the base type, so in a chain withVelocity or inSeconds must come before
         * startAtSecond.
         */
        public BaseFluent startAtSecond(float startTimeInSeconds) {
            animation.setTimeOffset(TimeSpan.fromSeconds(startTimeInSeconds));
            return  this;
        }
    }

    public static class AccDecFluent extends BaseFluent {

        public AccDecFluent withVelocity(float pixelsPerSecond) {
            ((AccDecAnimation)animation).setTargetVelocity(pixelsPerSecond);
            return this;
        }
    }

    public static class RangeFluent extends BaseFluent {

        public RangeFluent inSeconds(float durationInSeconds) {
            ((RangeAnimation)animation).setDuration(TimeSpan.fromSeconds(durationInSeconds));
            return  this;
        }
    }
}
