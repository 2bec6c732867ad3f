/*
 * Receives each timer tick with the milliseconds since the previous tick and since the timer
 * started.
 */
package com.prilevex.animation;

interface OnFrameListener {
    void onFrame(long elapsedTime, long totalTime);
}
