/*
 * Applies each transform straight to the view's own translation, scale and rotation properties,
 * which keep their values, so no per-view state is held here.
 */
package com.prilevex.animation;

import android.view.View;

class APILevel15AnimationPerformer extends AnimationPerformer {

    @Override public void translateXTo(View view, float x) {
        view.setTranslationX(x);
    }

    @Override public void translateYTo(View view, float y) {
        view.setTranslationY(y);
    }

    @Override public void scaleXTo(View view, float scaleX) {
        view.setScaleX(scaleX);
    }

    @Override public void scaleYTo(View view, float scaleY) {
        view.setScaleY(scaleY);
    }

    @Override public void rotateTo(View view, float angle) {
        view.setRotation(angle);
    }
}
