/*
 * Groups animations with the view and transform each one drives; start() hands the storyboard to
 * the shared StoryboardManager, whose timer calls this storyboard's frame listener. On each tick
 * that listener first advances every distinct animation once, then writes each item's current
 * value to its view through the current AnimationPerformer. One animation may drive several items,
 * so animations are kept apart from items to avoid advancing a shared one twice per tick. The
 * manager drops the storyboard on the tick after all its animations complete.
 */
package com.prilevex.animation;

import android.view.View;

import java.util.ArrayList;

public class Storyboard {

    private ArrayList<StoryboardItem> items;
    private ArrayList<Animation> animations;
    /**
     * Advancing everything before applying means every item reads this tick's value.
     */
    private OnFrameListener onFrameListener = new OnFrameListener() {
        @Override public void onFrame(long elapsedTime, long totalTime) {
            for(Animation animation : animations){
                // The first frame after the offset receives the full tick interval as its elapsed
                // time.
                if (totalTime >= animation.getTimeOffset()){
                    animation.onFrame(elapsedTime, totalTime);
                }
            }
            for (StoryboardItem item : items){
                // Items whose animation has not started are not written, so their view keeps its
                // current transform until then.
                if (totalTime >= item.animation.getTimeOffset()){
                    applyValue(item, item.animation.getValue(), item.target);
                }
            }
        }
    };

    public Storyboard() {
        this.items = new ArrayList<StoryboardItem>();
        this.animations = new ArrayList<Animation>();
    }

    /**
     * An empty storyboard counts as complete, so the manager removes it on its first tick.
     */
    boolean isAllAnimationsCompleted() {
        for (Animation animation : animations) {
            if (!animation.isCompleted()) {
                return false;
            }
        }
        return true;
    }

    public void add(View view, Animation.Target target, AnimationFactory.BaseFluent fluent){
        add(view, target, fluent.animation);
    }

    public void add(View view, Animation.Target target, Animation animation){
        StoryboardItem item = new StoryboardItem();
        item.view = view;
        item.target = target;
        item.animation = animation;
        items.add(item);
        // Identity check (Animation does not override equals) keeps a shared animation listed
        // once.
        if (!animations.contains(animation)){
            animations.add(animation);
        }
    }

    OnFrameListener getOnFrameListener() {
        return onFrameListener;
    }

    public void start(){
        StoryboardManager.getInstance().addStoryboard(this);
    }

    /**
     * Range animations complete at once while acc-dec ones first decelerate; removal happens on a
     * later tick once all report completed.
     */
    public void stop(){
        for (Animation animation : animations){
            animation.stop();
        }
    }

    private void applyValue(StoryboardItem item, float value, Animation.Target target){
        if (target == Animation.Target.X){
            AnimationPerformer.getCurrent().translateXTo(item.view, value);
        } else if (target == Animation.Target.Y){
            AnimationPerformer.getCurrent().translateYTo(item.view, value);
        } else if (target == Animation.Target.ScaleX){
            AnimationPerformer.getCurrent().scaleXTo(item.view, value);
        } else if (target == Animation.Target.ScaleY){
            AnimationPerformer.getCurrent().scaleYTo(item.view, value);
        } else if (target == Animation.Target.Rotation){
            AnimationPerformer.getCurrent().rotateTo(item.view, value);
        }
    }

    class StoryboardItem {

        public View view;
        public Animation.Target target;
        public Animation animation;
    }
}
