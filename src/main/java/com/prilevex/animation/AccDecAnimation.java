/*
 * Produces a value whose velocity ramps linearly up to a target, holds there, and after stop()
 * ramps down to zero, adding velocity times frame time to the value on every frame. Velocity is
 * stored in pixels per millisecond, times in milliseconds and accelerations in pixels per
 * millisecond squared.
 */
package com.prilevex.animation;

import com.prilevex.TimeSpan;

public class AccDecAnimation extends Animation {

    private static final int STATE_ACCELERATING = 0;
    private static final int STATE_DECELERATING = 1;
    private static final int STATE_ROTATING = 2;
    private static final int STATE_STOPPED = 3;

    private float targetVelocity;

    private float accelerateTime;
    private float accelerateA;
    private float deccelerateTime;
    private float deccelerateA;

    private int state = STATE_ACCELERATING;
    private float velocity;
    private float value;

    public void setAccelerateTime(TimeSpan time){
        accelerateTime = time.getMilliseconds();
        // Example: a target of 0.5 px/ms and 1000 ms gives 0.0005 px/ms², reaching full speed
        // after about 1000 ms of frames.
        accelerateA = targetVelocity / accelerateTime;
    }

    public void setDeccelerateTime(TimeSpan time){
        deccelerateTime = time.getMilliseconds();
        deccelerateA = targetVelocity / deccelerateTime;
    }

    public void setTargetVelocity(float pixelsPerSecond){
        // Converts to pixels per millisecond to match frame times, e.g. 500 px/s becomes 0.5
        // px/ms.
        targetVelocity = pixelsPerSecond / 1000;
        // keep the accelerations consistent when the velocity is set after the times
        accelerateA = targetVelocity / accelerateTime;
        deccelerateA = targetVelocity / deccelerateTime;
    }

    public void stop() {
        // Does not halt at once; completion comes only when deceleration brings velocity to zero.
        state = STATE_DECELERATING;
    }

    public void onFrame(long elapsedTime, long totalTime){
        if (state == STATE_ACCELERATING){
            velocity += elapsedTime * accelerateA;
            // Clamping keeps the overshoot of a long frame from exceeding the target, then
            // velocity holds.
            if (velocity > targetVelocity){
                velocity = targetVelocity;
                state = STATE_ROTATING;
            }
        } else if (state == STATE_DECELERATING){
            velocity -= elapsedTime * deccelerateA;
            if (velocity < 0){
                velocity = 0;
                state = STATE_STOPPED;
                setIsCompleted(true);
            }
        }
        // Runs in every state; once stopped the velocity is 0, so the value no longer changes.
        value += velocity * elapsedTime;
        setValue(value);
    }
}
