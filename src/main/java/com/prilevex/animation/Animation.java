/*
 * Base for a time-driven value: subclasses advance it in onFrame and publish it with setValue,
 * while Storyboard reads the value, completion flag and start offset on each tick. Target names
 * which view transform a value drives.
 */
package com.prilevex.animation;

import com.prilevex.TimeSpan;

public abstract class Animation {

    public enum Target { X, Y, ScaleX, ScaleY, Rotation }

    private float value;
    private boolean isCompleted;
    /**
     * Start offset in milliseconds; Storyboard neither advances nor applies the animation until
     * total time reaches it.
     */
    private long timeOffset;

    public Animation() {
    }

    float getValue() {
        return value;
    }

    protected void setValue(float value) {
        this.value = value;
    }

    boolean isCompleted() {
        return isCompleted;
    }

    void setIsCompleted(boolean completed) {
        isCompleted = completed;
    }

    long getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(TimeSpan timeOffset) {
        this.timeOffset = timeOffset.getMilliseconds();
    }

    public abstract void onFrame(long elapsedTime, long totalTime);
    public abstract void stop();
}
