/*
 * Emulates absolute view transforms on platforms without view transform properties by applying
 * them as animations. Each public setter builds an AnimationSet of five zero-duration, fill-after
 * animations: the changed property gets its new value, and the other four are rebuilt from the
 * view's stored AnimationFrame. Every create helper writes its target back into that frame, so the
 * frame always holds the last transform applied. applyAnmiationSet clears the previous set before
 * starting the new one, so only the newest set is in effect.
 */
package com.prilevex.animation;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.WeakHashMap;

// Keeps each view's current transform and re-applies all of it as a zero-duration animation set.
class APILevel10AnimationPerformer extends AnimationPerformer {

    /**
     * Weak keys let a view that is no longer referenced elsewhere be collected together with its
     * frame.
     */
    private WeakHashMap<View, AnimationFrame> frames;

    public APILevel10AnimationPerformer() {
        frames = new WeakHashMap<View, AnimationFrame>();
    }

    private TranslateAnimation createTranslateXAnimation(final View view, float x) {
        AnimationFrame frame = getFrame(view);
        // The move spans the full offset from the layout position, since the previous set is
        // cleared before this one is applied: x 30 gives 0 to 30.
        TranslateAnimation a = new TranslateAnimation(0, x, 0, 0);
        a.setDuration(0);
        a.setFillAfter(true);
        // Recorded so that later calls for other properties rebuild this translation instead of
        // dropping it.
        frame.translateX = x;
        return a;
    }

    private TranslateAnimation createTranslateYAnimation(final View view, float y) {
        AnimationFrame frame = getFrame(view);
        TranslateAnimation a = new TranslateAnimation(0, 0, 0, y);
        a.setDuration(0);
        a.setFillAfter(true);
        frame.translateY = y;
        return a;
    }

    private ScaleAnimation createScaleXAnimation(View view, float scaleX) {
        AnimationFrame frame = getFrame(view);
        // With no pivot given, scaling is about the view's top-left corner; since the duration is
        // zero only the end values show, e.g. a stored 1 and a new 2 yields width doubled with
        // height kept at the stored scaleY.
        ScaleAnimation a = new ScaleAnimation(frame.scaleX, scaleX, frame.scaleY, frame.scaleY);
        a.setDuration(0);
        a.setFillAfter(true);
        // Updated only after the animation is built, because the line above needs the old value as
        // its start.
        frame.scaleX = scaleX;
        return a;
    }

    private ScaleAnimation createScaleYAnimation(View view, float scaleY) {
        AnimationFrame frame = getFrame(view);
        ScaleAnimation a = new ScaleAnimation(frame.scaleX, frame.scaleX, frame.scaleY, scaleY);
        a.setDuration(0);
        a.setFillAfter(true);
        frame.scaleY = scaleY;
        return a;
    }

    private RotateAnimation createRotateAnimation(View view, float angle) {
        AnimationFrame frame = getFrame(view);
        // The pivot comes from the view's size on each call, in the view's own coordinates, so it
        // follows the view if it is laid out again.
        RotateAnimation a = new RotateAnimation(
                frame.angle, angle,
                view.getWidth() / 2,
                view.getHeight() / 2);
        a.setDuration(0);
        a.setFillAfter(true);
        // Saved so the next set keeps this rotation when a different property changes.
        frame.angle = angle;
        return a;
    }

    private AnimationFrame getFrame(View view) {
        // A first call for a view creates an identity frame: no translation, scale 1 and angle 0.
        if (!frames.containsKey(view)) {
            frames.put(view, new AnimationFrame());
        }
        return frames.get(view);
    }

    private void applyAnmiationSet(View view, AnimationSet a) {
        // Without clearing, the previous fill-after set could stay attached alongside the new one.
        view.clearAnimation();
        // Repeats on the set the zero duration and fill-after of its children, so the set ends at
        // once and keeps its final transform.
        a.setDuration(0);
        a.setFillAfter(true);
        view.setAnimation(a);
        a.start();
    }

    @Override public void translateXTo(final View view, float x) {
        AnimationFrame frame = getFrame(view);

        // Only X gets a new value here; every other property is passed its stored value, so its
        // animation starts and ends on the same value and survives the replacement of the old set.
        AnimationSet a = new AnimationSet(true);
        a.addAnimation(createTranslateXAnimation(view, x));
        a.addAnimation(createTranslateYAnimation(view, frame.translateY));
        a.addAnimation(createScaleXAnimation(view, frame.scaleX));
        a.addAnimation(createScaleYAnimation(view, frame.scaleY));
        a.addAnimation(createRotateAnimation(view, frame.angle));

        applyAnmiationSet(view, a);
    }

    @Override public void translateYTo(final View view, float y) {
        AnimationFrame frame = getFrame(view);

        // Same rebuild as translateXTo, with only Y taking the new value.
        AnimationSet a = new AnimationSet(true);
        a.addAnimation(createTranslateXAnimation(view, frame.translateX));
        a.addAnimation(createTranslateYAnimation(view, y));
        a.addAnimation(createScaleXAnimation(view, frame.scaleX));
        a.addAnimation(createScaleYAnimation(view, frame.scaleY));
        a.addAnimation(createRotateAnimation(view, frame.angle));

        applyAnmiationSet(view, a);
    }

    @Override public void scaleXTo(View view, float scaleX) {
        AnimationFrame frame = getFrame(view);

        // Same rebuild, with only scaleX taking the new value.
        AnimationSet a = new AnimationSet(true);
        a.addAnimation(createTranslateXAnimation(view, frame.translateX));
        a.addAnimation(createTranslateYAnimation(view, frame.translateY));
        a.addAnimation(createScaleXAnimation(view, scaleX));
        a.addAnimation(createScaleYAnimation(view, frame.scaleY));
        a.addAnimation(createRotateAnimation(view, frame.angle));

        applyAnmiationSet(view, a);
    }

    @Override public void scaleYTo(View view, float scaleY) {
        AnimationFrame frame = getFrame(view);

        // Same rebuild, with only scaleY taking the new value.
        AnimationSet a = new AnimationSet(true);
        a.addAnimation(createTranslateXAnimation(view, frame.translateX));
        a.addAnimation(createTranslateYAnimation(view, frame.translateY));
        a.addAnimation(createScaleXAnimation(view, frame.scaleX));
        a.addAnimation(createScaleYAnimation(view, scaleY));
        a.addAnimation(createRotateAnimation(view, frame.angle));

        applyAnmiationSet(view, a);
    }

    @Override public void rotateTo(View view, float angle) {
        AnimationFrame frame = getFrame(view);

        // Same rebuild, with only the angle taking the new value.
        AnimationSet a = new AnimationSet(true);
        a.addAnimation(createTranslateXAnimation(view, frame.translateX));
        a.addAnimation(createTranslateYAnimation(view, frame.translateY));
        a.addAnimation(createScaleXAnimation(view, frame.scaleX));
        a.addAnimation(createScaleYAnimation(view, frame.scaleY));
        a.addAnimation(createRotateAnimation(view, angle));

        applyAnmiationSet(view, a);
    }

    /**
     * Last applied transform of one view; the scales start at 1 so an untouched view is not shrunk
     * to nothing.
     */
    class AnimationFrame {
        public float translateX;
        public float translateY;
        public float scaleX = 1;
        public float scaleY = 1;
        public float angle;
    }
}
