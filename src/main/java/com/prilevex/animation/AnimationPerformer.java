/*
 * Chooses once, on first use, a platform-specific implementation of five absolute view transform
 * setters and shares it across all storyboards.
 */
package com.prilevex.animation;

import android.view.View;

import com.prilevex.tools.AppInfo;

abstract class AnimationPerformer {

    private static AnimationPerformer instance;

    public static AnimationPerformer getCurrent(){
        if (instance == null){
            instance = AnimationPerformer.create();
        }
        return instance;
    }

    private static AnimationPerformer create(){
        // Below version 15 the animation-based emulation is used, otherwise the view property
        // setters.
        return AppInfo.getAndroidVersion() < 15 ? new APILevel10AnimationPerformer() : new APILevel15AnimationPerformer();
    }

    public abstract void translateXTo(View view, float x);

    public abstract void translateYTo(View view, float y);

    public abstract void scaleXTo(View view, float scaleX);

    public abstract void scaleYTo(View view, float scaleY);

    public abstract void rotateTo(View view, float angle);
}
