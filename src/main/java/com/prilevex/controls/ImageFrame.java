/*
 * Draws a bitmap scaled to fit and centred in the view, shaped as a rectangle, rounded rectangle,
 * oval or circle by filling that shape with a clamped bitmap shader. It can add an optional
 * ring-shaped border and a timed rotation. An owned ImageSource hands bitmaps in through
 * acceptImage, which rebuilds the shader and invalidates. On each draw, setMatrix computes the
 * source and target rectangles and the matrix that maps one onto the other. The shape is then
 * drawn in bitmap coordinates through that matrix, and the border is drawn afterwards in view
 * coordinates. A TickTimer drives the rotation, which is stopped on detach and restarted on the
 * next attach.
 */
package com.prilevex.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.prilevex.R;
import com.prilevex.TimeSpan;
import com.prilevex.timer.TickTimer;

public class ImageFrame extends View implements ImageSourceListener
{
    public enum Shape
    {
        Rectangle,
        Oval,
        Circle
    }

    public ImageFrame(Context context)
    {
        super(context);
        initialize();
    }

    public ImageFrame(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
        applyAttributes(attrs);
    }

    private ImageSource source;
    public ImageSource getSource() { return source; }

    private Shape shape;
    private int cornerRadiusX;
    private int cornerRadiusY;
    /**
     * Current rotation in degrees, advanced by the timer and reset to 0 by stopRotate. It is only
     * applied while isRotating is set.
     */
    private float angle;
    private boolean isRotating;
    private TickTimer timer;
    private float rotateSecondPerRevolution;
    /**
     * Set when a detach interrupts a rotation, so the next attach restarts it with
     * rotateSecondPerRevolution.
     */
    private boolean resumeRotate;
    /**
     * A color of 0, which is also the initial value, disables the border, and so does a width that
     * is not positive.
     */
    private int borderColor;
    private float borderWidth;

    private Bitmap bitmap;
    private Paint roundedBitmapPaint;
    private Paint borderPaint;
    private Matrix matrix;
    /**
     * Reused on every draw and filled by setMatrix: sourceRect is the bitmap region shown, and
     * targetRect is where that region lands in view pixels.
     */
    private RectF sourceRect;
    private RectF targetRect;

    private void initialize()
    {
        shape = Shape.Rectangle;
        sourceRect = new RectF();
        targetRect = new RectF();
        roundedBitmapPaint = new Paint();
        roundedBitmapPaint.setAntiAlias(true);
        matrix = new Matrix();

        source = new ImageSource();
        source.setListener(this);
    }

    public void setShape(Shape value)
    {
        shape = value;
        invalidate();
    }
    public void setCornerRadius(int x, int y)
    {
        cornerRadiusX = x;
        cornerRadiusY = y;
        invalidate();
    }
    public void setBorderColor(int value)
    {
        borderColor = value;
        updateBorderPaint();
        invalidate();
    }
    public void setBorderWidth(float value)
    {
        borderWidth = value;
        updateBorderPaint();
        invalidate();
    }

    private void applyAttributes(AttributeSet attrs)
    {
        TypedArray typedArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.ImageBox);

        int resourceID = typedArray.getResourceId(R.styleable.ImageBox_resourceID, 0);
        if (resourceID > 0)
            source.setImageResourceID(resourceID);

        typedArray.recycle();
    }

    private void updateBorderPaint()
    {
        if (borderPaint == null)
        {
            borderPaint = new Paint();
            // FILL rather than stroke, because drawBorder builds the border as an even-odd path
            // between two shapes and fills it.
            borderPaint.setStyle(Paint.Style.FILL);
            borderPaint.setStrokeJoin(Paint.Join.ROUND);
            borderPaint.setAntiAlias(true);
        }
        borderPaint.setColor(borderColor);
    }

    private void setBitmap(Bitmap value)
    {
        bitmap = value;
        // A null bitmap keeps the old shader, but onDraw draws nothing while bitmap is null.
        if (bitmap != null)
            updateRoundedBitmapPaint();
        invalidate();
    }

    private void updateRoundedBitmapPaint()
    {
        // CLAMP only affects pixels outside the bitmap, and every shape is drawn on sourceRect,
        // which always lies inside it.
        BitmapShader shader = new BitmapShader(
                bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        roundedBitmapPaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (bitmap != null)
        {
            if (isRotating)
            {
                // The rotation about the view centre is applied before the matrix, so the bitmap
                // shape and the border turn together.
                canvas.rotate(angle, getWidth() / 2, getHeight() / 2);
            }

            boolean drawBorder =
                borderColor != 0 && borderWidth > 0;

            setMatrix();

            // The save comes after the rotation, so the restore below drops only the bitmap matrix
            // and the border is still drawn rotated.
            if (drawBorder)
                canvas.save();

            // From here on coordinates are bitmap pixels, so shapes drawn on sourceRect line up
            // exactly with the shader's bitmap.
            canvas.concat(matrix);

            if (shape == Shape.Rectangle)
            {
                // Radii are given in view pixels, and dividing by the scale converts them into
                // bitmap pixels. For example, a 400-wide bitmap shown 200 wide has a scale of 0.5,
                // so a 10 pixel radius becomes 20 in bitmap space and appears as 10 on screen.
                if (cornerRadiusX == 0 && cornerRadiusY == 0)
                {
                    // draw rectangle
                    canvas.drawRect(sourceRect, roundedBitmapPaint);
                }
                else
                {
                    // draw rounded rectangle, radii scaled into bitmap space
                    canvas.drawRoundRect(sourceRect,
                            cornerRadiusX / (targetRect.width() / sourceRect.width()),
                            cornerRadiusY / (targetRect.height() / sourceRect.height()),
                            roundedBitmapPaint);
                }
            }
            else // Oval, Circle
            {
                // draw oval
                canvas.drawOval(sourceRect, roundedBitmapPaint);
            }

            if (drawBorder)
            {
                canvas.restore();

                // Drawn outside the matrix, so borderWidth and the corner radii stay in view
                // pixels.
                drawBorder(canvas);
            }
        }
    }

    private void drawBorder(Canvas canvas)
    {
        int width, height;

        if (shape == Shape.Circle)
        {
            // The circle border uses the smaller view side, matching the target square chosen by
            // setMatrix.
            width = height = Math.min(getWidth(), getHeight());
        }
        else
        {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            // Same fit test as setMatrix. For example, a 400x200 bitmap in a 300x300 view has a
            // ratio of 2, which is at least 1, so the width is 300 and the height is 300*200/400 =
            // 150, centred at top 75.
            if ((float)bitmapWidth / bitmapHeight >= (float)getWidth() / getHeight())
            {
                width = getWidth();
                height = (int)((float)getWidth() * bitmapHeight / bitmapWidth);
            }
            else
            {
                height = getHeight();
                width = (int)((float)getHeight() * bitmapWidth / bitmapHeight);
            }
        }

        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;

        Path path = new Path();
        // EVEN_ODD turns the inner shape into a hole, so only the ring borderWidth wide is filled.
        path.setFillType(Path.FillType.EVEN_ODD);

        if (shape == Shape.Rectangle && cornerRadiusX == 0 && cornerRadiusY == 0)
        {
            // create rectangle path
            path.addRect(new RectF(
                    left, top, left + width, top + height), Path.Direction.CW);
            path.addRect(new RectF(
                    left + borderWidth, top + borderWidth,
                    left + width - borderWidth, top + height - borderWidth),
                    Path.Direction.CCW);
        }
        else if (shape == Shape.Rectangle)
        {
            // create rounded rectangle path
            path.addRoundRect(new RectF(
                    left, top, left + width, top + height),
                    cornerRadiusX, cornerRadiusY,
                    Path.Direction.CW);
            // The inner rounded rectangle reuses the outer radii rather than reducing them by
            // borderWidth.
            path.addRoundRect(new RectF(
                    left + borderWidth, top + borderWidth,
                    left + width - borderWidth, top + height - borderWidth),
                    cornerRadiusX, cornerRadiusY,
                    Path.Direction.CCW);
        }
        else // Oval, Circle
        {
            // create oval path
            path.addOval(new RectF(left, top, left + width, top + height),
                    Path.Direction.CW);
            path.addOval(new RectF(
                    left + borderWidth, top + borderWidth,
                    left + width - borderWidth, top + height - borderWidth),
                    Path.Direction.CCW);
        }

        // fill the ring between outer and inner shapes
        canvas.drawPath(path, borderPaint);
    }

    private void setMatrix()
    {
        int sourceWidth, sourceHeight;
        int targetWidth, targetHeight;

        if (shape == Shape.Circle)
        {
            // A circle maps the largest centred square of the bitmap onto the largest centred
            // square of the view. For example, a 400x300 bitmap gives a 300x300 source starting at
            // x 50.
            sourceWidth = sourceHeight = Math.min(bitmap.getWidth(), bitmap.getHeight());
            targetWidth = targetHeight = Math.min(getWidth(), getHeight());
        }
        else
        {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            sourceWidth = bitmapWidth;
            sourceHeight = bitmapHeight;

            // A bitmap relatively wider than the view fills the view width, and otherwise the view
            // height. For example, a 100x200 bitmap in a 300x300 view has a ratio of 0.5, so the
            // height is 300 and the width is 150.
            if ((float)bitmapWidth / bitmapHeight >= (float)getWidth() / getHeight())
            {
                targetWidth = getWidth();
                targetHeight = (int)((float)getWidth() * bitmapHeight / bitmapWidth);
            }
            else
            {
                targetHeight = getHeight();
                targetWidth = (int)((float)getHeight() * bitmapWidth / bitmapHeight);
            }
        }

        sourceRect.left = (bitmap.getWidth() - sourceWidth) / 2;
        sourceRect.top = (bitmap.getHeight() - sourceHeight) / 2;
        sourceRect.right = sourceRect.left + sourceWidth;
        sourceRect.bottom = sourceRect.top + sourceHeight;

        targetRect.left = (getWidth() - targetWidth) / 2;
        targetRect.top = (getHeight() - targetHeight) / 2;
        targetRect.right = targetRect.left + targetWidth;
        targetRect.bottom = targetRect.top + targetHeight;

        // Because targetRect already has sourceRect's proportions, up to integer truncation,
        // CENTER yields a uniform scale plus a translation.
        matrix.setRectToRect(sourceRect, targetRect, Matrix.ScaleToFit.CENTER);
    }

    public void startRotate(final float secondPerRevolution)
    {
        // A call while already rotating is ignored, even one with a different speed.
        if (!isRotating)
        {
            isRotating = true;
            rotateSecondPerRevolution = secondPerRevolution;
            timer = new TickTimer(
                    TimeSpan.fromMilliseconds(50), new Runnable()
            {
                @Override
                public void run()
                {
                    // Each 50 ms tick adds 360 * 50 / (seconds * 1000) degrees. For example, 2
                    // seconds per revolution gives 9 degrees per tick, or 40 ticks per turn.
                    angle += 50f / (secondPerRevolution * 1000) * 360;
                    invalidate();
                }
            });
            timer.start();
        }
    }
    public void stopRotate()
    {
        // Clearing the flag first means an explicit stop also cancels a restart that a detach had
        // left pending.
        resumeRotate = false;
        if (isRotating)
        {
            // Resetting the angle returns the image upright on the next draw.
            angle = 0;
            invalidate();

            isRotating = false;
            timer.stop();
            timer = null;
        }
    }

    @Override
    public void acceptImage(Bitmap bitmap, boolean isPlaceholder)
    {
        setBitmap(bitmap);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        source.onOwnerAttachedToWindow();
        if (resumeRotate)
        {
            resumeRotate = false;
            // The stored speed is reused, and the angle starts again from 0 because stopRotate
            // reset it on detach.
            startRotate(rotateSecondPerRevolution);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (isRotating)
        {
            stopRotate();
            // stopRotate clears resumeRotate, so the flag has to be set after that call.
            resumeRotate = true;
        }
        source.onOwnerDetachedFromWindow();
    }
}
