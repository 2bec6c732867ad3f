/*
 * Holds two children, a front (child 0) and a back (child 1), and draws one of them as a flip
 * card. setAngle stores an angle folded into the range 0 to 180, chooses child 0 at 90 or less and
 * child 1 above 90, then lays them out again. While drawing, the shown child is scaled along the
 * rotate direction by its distance from 90 degrees, so it shrinks to nothing at 90 and reaches
 * full size at 0 or 180. Both children sit at the top-left corner, and the hidden one gets zero
 * size.
 */
package com.prilevex.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.prilevex.Orientation;
import com.prilevex.SlideSpeed;

public class DoubleSidedView extends ViewGroup {

    // region Fields

    private SlideSpeed rotateSpeed = SlideSpeed.average();
    /**
     * Horizontal scales the x axis while drawing; any other value scales y.
     */
    private Orientation rotateDirection = Orientation.Horizontal;

    private View shownView;
    private View hiddenView;

    /**
     * Between 0 and 180 when it comes from setAngle with a non-negative value; a negative input
     * stays negative and counts as the front side.
     */
    private float angle;

    // endregion

    // region Constructors

    public DoubleSidedView(Context context) {
        super(context);
    }

    public DoubleSidedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // endregion

    // region Methods

    public void setRotateSpeed(SlideSpeed rotateSpeed) {
        this.rotateSpeed = rotateSpeed;
    }

    public void setAngle(float angle) {
        // Folds the value into range: 270 becomes 90; 180 and 360 give 0, and the next line turns
        // that into 180, so a full half-turn shows the back.
        float adjustedAngle = angle % 180;
        if (adjustedAngle == 0 && angle > 0)
            adjustedAngle = 180f;

        this.angle = adjustedAngle;

        // The sides are picked from the folded angle.
        shownView = getChildAt(isFrontSide() ? 0 : 1);
        hiddenView = getChildAt(isFrontSide() ? 1 : 0);

        // Lays the children out directly, so the swapped sides take effect before the invalidate
        // below.
        onLayout(false, 0, 0, getMeasuredWidth(), getMeasuredHeight());

        invalidate();
    }

    /**
     * Sets the rotate direction for this double sided view.
     */
    public void setRotateDirection(Orientation direction) {
        this.rotateDirection = direction;
    }

    /**
     * Gets a value indicating that current side is the front side.
     */
    public boolean isFrontSide() {
        return angle <= 90;
    }

    /**
     * Gets a value indicating that current side is the back side.
     */
    public boolean isBackSide() {
        return angle > 90;
    }

    public void rotateToFrontSide() {
    }

    public void rotateToBackSide() {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // At 0 or 180 the children are drawn normally, with no scaling.
        if (angle == 0 || angle == 180) {
            super.dispatchDraw(canvas);
            return;
        }

        // Scale factor from the angle: at 45 it is 0.5, at 90 it is 0, at 150 it is about 0.67.
        float factor = Math.abs(angle - 90) / 90f;

        if (rotateDirection == Orientation.Horizontal)
            canvas.scale(factor, 1, getWidth() / 2, getHeight() / 2);
        else
            canvas.scale(1, factor, getWidth() / 2, getHeight() / 2);

        // Only the shown child is drawn while the view is turning.
        shownView.draw(canvas);
    }

    private void performLayout() {
        onMeasure(MeasureSpec.EXACTLY | getMeasuredWidth(), MeasureSpec.EXACTLY | getMeasuredHeight());

        onLayout(false, 0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;

        // Requires exactly two children; each is first measured against its own layout params, and
        // the largest width and height are kept.
        for (int i = 0; i <= 1; i++) {
            View view = getChildAt(i);
            int w = ViewGroup.getChildMeasureSpec(widthMeasureSpec, 0, view.getLayoutParams().width);
            int h = ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, view.getLayoutParams().height);

            view.measure(w, h);

            if (width < view.getMeasuredWidth())
                width = view.getMeasuredWidth();
            if (height < view.getMeasuredHeight())
                height = view.getMeasuredHeight();
        }

        // Second pass: children whose layout params are FILL_PARENT are stretched to the largest
        // size, and the others keep their measured size.
        for (int i = 0; i <= 1; i++) {
            View view = getChildAt(i);
            view.measure(
                MeasureSpec.EXACTLY | (view.getLayoutParams().width == ViewGroup.LayoutParams.FILL_PARENT ? width : view.getMeasuredWidth()),
                MeasureSpec.EXACTLY | (view.getLayoutParams().height == ViewGroup.LayoutParams.FILL_PARENT ? height : view.getMeasuredHeight())
            );
        }

        // resolveSize fits the largest child size into this view's own measure specs.
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Picks the sides from the current angle if setAngle has not set them yet.
        if (shownView == null || hiddenView == null) {
            shownView = getChildAt(isFrontSide() ? 0 : 1);
            hiddenView = getChildAt(isFrontSide() ? 1 : 0);
        }
        shownView.layout(0, 0, shownView.getMeasuredWidth(), shownView.getMeasuredHeight());
        // The hidden child gets an empty rectangle, so it takes up no space.
        hiddenView.layout(0, 0, 0, 0);
    }

    // endregion
}
