/*
 * Moves a value linearly from fromValue to toValue over duration milliseconds, adding a share of
 * the span proportional to each frame's elapsed time, then clamps at toValue and completes.
 */
package com.prilevex.animation;

import com.prilevex.TimeSpan;

public class KeyFrameAnimation extends Animation {

    private float duration;
    private float fromValue;
    private float toValue;
    private float value;

    public void setDuration(TimeSpan duration){
        this.duration = duration.getMilliseconds();
    }

    public void setFromValue(float value){
        this.fromValue = value;
        // Also resets the running value, so the animation begins at the start value.
        this.value = value;
    }

    public void setToValue(float value){
        this.toValue = value;
    }

    @Override public void stop() {
        setIsCompleted(true);
    }

    @Override
    public void onFrame(long elapsedTime, long totalTime){
        // Example: 0 to 100 over 2000 ms with a 50 ms frame adds 2.5.
        value += (toValue - fromValue) * elapsedTime / duration;
        // The comparison depends on direction, so decreasing ranges also stop at the end value.
        if (toValue >= fromValue ? (value >= toValue) : (value <= toValue)){
            value = toValue;
            setIsCompleted(true);
        }
        setValue(value);
    }
}
