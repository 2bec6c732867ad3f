/*
 * Shows an image file in a view that pans with one finger and zooms with two. setFilePath first
 * reads only the image bounds and then picks a path. Oversized .jpg or .png files (estimated at 4
 * bytes per pixel) get a region decoder. A .gif is played frame by frame when playGif is set, and
 * otherwise shows its first frame. Everything else gets a sampled whole decode. One matrix maps
 * image pixels to view pixels: resetTransform sets it to fit and center, touch moves post-apply
 * translation and scaling, and updateBitmap turns it into the source and destination rectangles
 * that onDraw draws with. playGif is read only by setFilePath.
 */
package com.prilevex.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;

import com.prilevex.StorageSize;
import com.prilevex.imaging.AnimationImage;
import com.prilevex.imaging.GifDecoder;

import java.io.IOException;

public class ImagePreview extends ContentPreview
{
    /**
     * Display modes: MODE_NONE leaves drawing to the superclass, MODE_TOTAL draws one bitmap or
     * the current GIF frame, and MODE_PARTIAL keeps a region decoder and swaps between a sampled
     * whole image and a decoded visible region.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_TOTAL = 1;
    private static final int MODE_PARTIAL = 2;

    private int mode;
    private String filePath;
    private int imageWidth;
    private int imageHeight;
    private boolean playGif;
    private BitmapRegionDecoder decoder;
    /**
     * Raised on every animated GIF load, so a frame runnable that captured an older value stops
     * rescheduling itself.
     */
    private int gifPlaySessionId;
    private AnimationImage gifImage;
    private int frameIndex;
    /**
     * Shared by every whole and region decode in updateBitmap; inSampleSize is rewritten before
     * each use.
     */
    private BitmapFactory.Options options = new BitmapFactory.Options();
    private float touchX1, touchY1, touchX2, touchY2;
    private float currentScale;
    private float previousScale;
    private float minScale;
    private float maxScale;
    /**
     * Zoom level at which MODE_PARTIAL switches from the sampled whole image to region decoding;
     * resetTransform sets it to 1, one image pixel per view pixel.
     */
    private float thresholdScale;
    private boolean isImageScaled;
    private Matrix imageToScreenMatrix;
    private RectF screenRect;
    private RectF sourcePercentRect;
    private Rect sourceRect;
    private RectF destRect;
    private Bitmap bitmap;
    private StorageSize maxImageSize;
    private Runnable scheduleNextFrameRunnable;

    public ImagePreview(Context context)
    {
        super(context);
        initialize();
    }

    public ImagePreview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public void setMaxScale(float maxScale)
    {
        this.maxScale = maxScale;
    }

    public void setPlayGif(boolean playGif)
    {
        this.playGif = playGif;
    }

    public void setMaxImageSize(StorageSize maxImageSize)
    {
        this.maxImageSize = maxImageSize;
    }

    @Override
    public void setFilePath(String filePath)
    {
        // Releases the previous image and resets mode to MODE_NONE, so each branch below only has
        // to set the mode when its decode succeeds.
        recycle();
        this.filePath = filePath;
        // A separate options object used only to read the size, so the field options keeps its own
        // inSampleSize for later decodes.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        imageWidth = options.outWidth;
        imageHeight = options.outHeight;
        // For example a 3000 x 2000 image is estimated at 3000 * 2000 * 4 = 24,000,000 before it
        // is compared with the limit.
        boolean exceedMaxSize = imageWidth * imageHeight * 4 > maxImageSize.getSize();
        // Only these two lowercase extensions use region decoding; an oversized file with any
        // other name falls through to the GIF or sampled branches. If newInstance throws, mode
        // stays MODE_NONE and nothing is drawn.
        if(exceedMaxSize && (filePath.endsWith(".jpg") || filePath.endsWith(".png")))
        {
            try
            {
                decoder = BitmapRegionDecoder.newInstance(filePath, false);
                // bitmap is still null here, so the first updateBitmap call decodes a sampled
                // whole image before any region is decoded.
                mode = MODE_PARTIAL;
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
        }
        else if(filePath.endsWith(".gif") && playGif)
        {
            gifImage = new AnimationImage();
            gifImage.decodeGif(filePath);
            gifPlaySessionId++;
            if(gifImage.getFrames().size() > 0)
            {
                frameIndex = 0;
                mode = MODE_TOTAL;
                final int finalGifPlaySessionId = gifPlaySessionId;
                scheduleNextFrameRunnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Each tick redraws, then waits the current frame's delay but at least 90
                        // ms, then advances frameIndex with wrap-around; with three frames the
                        // index runs 0, 1, 2, 0. onDraw reads the frame to draw from frameIndex.
                        invalidate();
                        // A loop stops when recycle has cleared gifImage or when a newer GIF load
                        // has changed the session id it captured.
                        if(gifImage == null || finalGifPlaySessionId != gifPlaySessionId)
                            return;
                        postDelayed(scheduleNextFrameRunnable, Math.max(gifImage.getFrames().get(frameIndex).delay, 90));
                        frameIndex = (frameIndex + 1) % gifImage.getFrames().size();
                    }
                };
                post(scheduleNextFrameRunnable);
            }
            else
            {
                // A GIF with no frames leaves nothing to show, so it is released and the mode
                // stays MODE_NONE.
                frameIndex = -1;
                gifImage.recycle();
                gifImage = null;
                mode = MODE_NONE;
            }
        }
        else if(filePath.endsWith(".gif"))
        {
            // Without playback only the first frame is decoded, into a static bitmap; this local
            // decoder hides the region decoder field.
            GifDecoder decoder = new GifDecoder();
            decoder.setDecodeFirstFrame(true);
            decoder.read(filePath);
            if(decoder.getFrameCount() > 0)
            {
                bitmap = decoder.getFrame(0);
                mode = MODE_TOTAL;
            }
        }
        else
        {
            options.inJustDecodeBounds = false;
            // Whole decode at a sample size from getSampleSize; the mode is set only if decodeFile
            // returned a bitmap.
            options.inSampleSize = getSampleSize(imageWidth, imageHeight);
            BitmapFactory.decodeFile(filePath, options);
            bitmap = BitmapFactory.decodeFile(filePath, options);
            if(bitmap != null)
                mode = MODE_TOTAL;
        }
        // resetTransform needs the view's size; before the first layout it is skipped here, and
        // onLayout runs it once the size is known.
        if(mode != MODE_NONE && getWidth() > 0 && getHeight() > 0)
        {
            resetTransform();
        }
        // A wrap-content size depends on the image, and a failed decode must clear the old one.
        requestLayout();
        invalidate();
    }

    public void recycle()
    {
        if(decoder != null)
        {
            decoder.recycle();
            decoder = null;
        }
        if(bitmap != null)
        {
            bitmap.recycle();
            bitmap = null;
        }
        // -1 marks that there is no current GIF frame.
        frameIndex = -1;
        if(gifImage != null)
        {
            gifImage.recycle();
            gifImage = null;
        }
        mode = MODE_NONE;
    }

    public boolean isImageScaled()
    {
        return isImageScaled;
    }

    private boolean isImageValid()
    {
        return mode != MODE_NONE;
    }

    private void initialize()
    {
        imageToScreenMatrix = new Matrix();
        maxScale = 10;
        maxImageSize = new StorageSize(5, StorageSize.Unit.MB);
    }

    /**
     * Fits the image to the view without enlarging it, then centers it. Example: a 2000 x 1000
     * image in a 1000 x 800 view gets min(0.5, 0.8) = 0.5, is drawn 1000 x 500 and shifted down by
     * (800 - 500) / 2 = 150. The fit scale also becomes minScale, so pinching cannot shrink below
     * it. The rectangles are created here, which is why onDraw checks sourceRect for null.
     */
    private void resetTransform()
    {
        float scaleToFitScreen;
        // 只能整张解码的图片，直接全图显示
        if(mode == MODE_PARTIAL && decoder == null)
            scaleToFitScreen = 1;
            // 图片比窗口小，直接全图显示
        else if(imageWidth < getWidth() && imageHeight < getHeight())
            scaleToFitScreen = 1;
            // 是以下两种情况，计算刚好达到全屏显示的缩放大小: 1.长宽都大于屏幕 2.只有宽或者高大于屏幕
        else
            scaleToFitScreen = Math.min((float)getWidth() / imageWidth, (float)getHeight() / imageHeight);
        previousScale = scaleToFitScreen;
        currentScale = scaleToFitScreen;
        minScale = scaleToFitScreen;
        thresholdScale = 1;
        screenRect = new RectF();
        sourcePercentRect = new RectF();
        sourceRect = new Rect();
        destRect = new RectF();
        // 变换矩阵复位
        imageToScreenMatrix.reset();
        // 缩放到全屏显示状态
        imageToScreenMatrix.postScale(scaleToFitScreen, scaleToFitScreen);
        // 中心化
        imageToScreenMatrix.postTranslate((getWidth() - imageWidth * scaleToFitScreen) / 2,
                (getHeight() - imageHeight * scaleToFitScreen) / 2);
        updateBitmap();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // UNSPECIFIED takes the image size, EXACTLY takes the spec, and AT_MOST takes the smaller
        // of the two, so a 3000-wide image under AT_MOST 1080 measures 1080; without a valid image
        // both non-exact cases give 0.
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize;
        int heightSize;
        if(widthSpecMode == MeasureSpec.UNSPECIFIED)
            widthSize = isImageValid() ? imageWidth : 0;
        else if(widthSpecMode == MeasureSpec.EXACTLY)
            widthSize = specWidthSize;
        else
            widthSize = Math.min(specWidthSize, isImageValid() ? imageWidth : 0);
        if(heightSpecMode == MeasureSpec.UNSPECIFIED)
            heightSize = isImageValid() ? imageHeight : 0;
        else if(heightSpecMode == MeasureSpec.EXACTLY)
            heightSize = specHeightSize;
        else
            heightSize = Math.min(specHeightSize, isImageValid() ? imageHeight : 0);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // Only a size change resets the fit, so layout passes that keep the same bounds preserve
        // the user's zoom and pan.
        if(changed)
            resetTransform();
    }

    /**
     * Square root of the ratio of estimated bytes to the limit, never below 1, because the
     * decoder applies it per side.
     */
    private int getSampleSize(int width, int height)
    {
        // The cast truncates: a ratio of 3.9 gives a root of 1.97, which becomes 1, while a ratio
        // of 4 gives 2, halving each side.
        int expectSampleSize = (int) Math.sqrt((double) width * height * 4 / maxImageSize.getSize());
        return expectSampleSize < 1 ? 1 : expectSampleSize;
    }

    /**
     * Recomputes the drawn rectangles from the matrix and, in MODE_PARTIAL, decides whether to
     * draw a decoded region or a sampled whole image; it runs after every reset and every touch
     * move.
     */
    private void updateBitmap()
    {
        // 计算原图相对于视图的位置和裁剪信息(屏幕矩阵)
        screenRect.left = 0;
        screenRect.top = 0;
        screenRect.right = imageWidth;
        screenRect.bottom = imageHeight;
        imageToScreenMatrix.mapRect(screenRect);
        // 视图大小所对应的实际图像百分比(实际图像百分比信息)
        sourcePercentRect.left = Math.max(0, -screenRect.left / screenRect.width());
        sourcePercentRect.top = Math.max(0, -screenRect.top / screenRect.height());
        sourcePercentRect.right = Math.min(1, (-screenRect.left + getWidth()) / screenRect.width());
        sourcePercentRect.bottom = Math.min(1, (-screenRect.top + getHeight()) / screenRect.height());
        // 视图大小(目标矩形信息)
        destRect.left = Math.max(0, screenRect.left);
        destRect.top = Math.max(0, screenRect.top);
        destRect.right = Math.min(getWidth(), screenRect.right);
        destRect.bottom = Math.min(getHeight(), screenRect.bottom);
        if(gifImage != null)
            bitmap = gifImage.getFrames().get(frameIndex).image;
        // 可区域解码的大图，根据缩放情况选择区域解码或整图解码
        if(mode == MODE_PARTIAL)
        {
            // 从大于1缩放到小于1的时候回收图像空间
            if(previousScale >= thresholdScale && currentScale < thresholdScale)
            {
                // Crossing below the threshold drops the region bitmap, so a sampled whole image
                // is decoded below instead.
                bitmap.recycle();
                bitmap = null;
            }
            // 根据当前是否有图片，计算下次的解码使用方式
            boolean isNeedPartialDecode = bitmap != null && currentScale >= thresholdScale;
            // Stored now so the next call can detect a threshold crossing.
            previousScale = currentScale;
            if(isNeedPartialDecode)
            {
                // 区域解码
                options.inSampleSize = getSampleSize((int)(sourcePercentRect.width() * imageWidth), (int)(sourcePercentRect.height() * imageHeight));
                Bitmap previousBitmap = bitmap;
                bitmap = decoder.decodeRegion(new Rect((int)(sourcePercentRect.left * imageWidth), (int)(sourcePercentRect.top * imageHeight),
                        (int)(sourcePercentRect.right * imageWidth), (int)(sourcePercentRect.bottom * imageHeight)), options);
                // The region bitmap holds exactly the visible area, so its full bounds are the
                // source rectangle.
                previousBitmap.recycle();
                // 区域对应的实际图像矩形信息
                sourceRect.left = 0;
                sourceRect.top = 0;
                sourceRect.right = bitmap.getWidth();
                sourceRect.bottom = bitmap.getHeight();
            }
            else
            {
                // 整图解码
                if(bitmap == null)
                {
                    options.inSampleSize = getSampleSize(imageWidth, imageHeight);
                    bitmap = BitmapFactory.decodeFile(filePath, options);
                }
                // For a whole bitmap the visible fractions are applied to the bitmap's own size,
                // which works at any sample size.
                updateSourceRect();
            }
        }
        else
            updateSourceRect();
    }

    private void updateSourceRect()
    {
        // 位图对应的实际图像矩形信息
        if(bitmap != null)
        {
            sourceRect.left = (int)(sourcePercentRect.left * bitmap.getWidth());
            sourceRect.top = (int)(sourcePercentRect.top * bitmap.getHeight());
            sourceRect.right = (int)(sourcePercentRect.right * bitmap.getWidth());
            sourceRect.bottom = (int)(sourcePercentRect.bottom * bitmap.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if(!isImageValid())
            super.onDraw(canvas);
        else
        {
            // 绘制位图信息
            if(gifImage != null)
                bitmap = gifImage.getFrames().get(frameIndex).image;
            // sourceRect is null until the first resetTransform.
            if(bitmap != null && sourceRect != null)
                canvas.drawBitmap(bitmap, sourceRect, destRect, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // touchX1/Y1 hold the last position of pointer 0 and touchX2/Y2 that of pointer 1; each
        // move measures against them and then stores the new positions, so panning and zooming are
        // applied in small steps.
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            touchX1 = event.getX(0);
            touchY1 = event.getY(0);
        }
        else if(event.getAction() == MotionEvent.ACTION_POINTER_DOWN)
        {
            touchX1 = event.getX(0);
            touchY1 = event.getY(0);
            touchX2 = event.getX(1);
            touchY2 = event.getY(1);
        }
        else if(event.getAction() == 261)
        {
            touchX1 = event.getX(0);
            touchY1 = event.getY(0);
            touchX2 = event.getX(1);
            touchY2 = event.getY(1);
        }
        else if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            float moveX1 = event.getX(0);
            float moveY1 = event.getY(0);
            // 移动矩阵
            float moveX2 = 0, moveY2 = 0;
            int pointerCount = event.getPointerCount();
            // 单点移动
            if(pointerCount == 1)
                translateMatrix(moveX1 - touchX1, moveY1 - touchY1);
                // 双点缩放
            else if(pointerCount == 2)
            {
                moveX2 = event.getX(1);
                moveY2 = event.getY(1);
                // The ratio of the current finger spread to the previous one, e.g. 100 to 110
                // pixels gives 1.1, applied around the fingers' midpoint.
                float scaleValue = getDistanceBetweenPoints(moveX1, moveY1, moveX2, moveY2) / getDistanceBetweenPoints(touchX1, touchY1, touchX2, touchY2);
                scaleMatrix(scaleValue, (moveX1 + moveX2) / 2, (moveY1 + moveY2) / 2);
            }
            updateBitmap();
            invalidate();
            // 触摸点平移
            touchX1 = moveX1;
            touchY1 = moveY1;
            if(pointerCount == 2)
            {
                touchX2 = moveX2;
                touchY2 = moveY2;
            }
        }
        else if(event.getAction() == MotionEvent.ACTION_POINTER_UP)
        {
            // With one finger left, pointer 1's last position becomes the single-finger reference.
            touchX1 = touchX2;
            touchY1 = touchY2;
        }
        // Every event is consumed, so the rest of the gesture keeps coming to this view.
        return true;
    }

    private static float getDistanceBetweenPoints(float x1, float y1, float x2, float y2)
    {
        return FloatMath.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    private void translateMatrix(float offsetX, float offsetY)
    {
        float[] screenCoords = new float[]{0, 0, imageWidth, imageHeight};
        imageToScreenMatrix.mapPoints(screenCoords);
        float currentLeft = screenCoords[0];
        float currentTop = screenCoords[1];
        float futureLeft = currentLeft + offsetX;
        float futureTop = currentTop + offsetY;
        float width = screenCoords[2] - screenCoords[0];
        float height = screenCoords[3] - screenCoords[1];
        // Per axis, an image no larger than the view is centered; otherwise the offset is cut so
        // no gap opens at either edge. Example: view 1000, image 1500 wide at left -400, offset
        // -200 gives futureLeft -600 and a right edge at 900, so the offset becomes 1000 - 1500 +
        // 400 = -100.
        if(width <= getWidth())
            offsetX = -(currentLeft + (width / 2) - (getWidth() / 2));
        else if(futureLeft + width < getWidth())
            offsetX = getWidth() - width - currentLeft;
        else if(futureLeft > 0)
            offsetX = -currentLeft;
        if(height <= getHeight())
            offsetY = -(currentTop + (height / 2) - (getHeight() / 2));
        else if(futureTop + height < getHeight())
            offsetY = getHeight() - height - currentTop;
        else if(futureTop > 0)
            offsetY = -currentTop;
        imageToScreenMatrix.postTranslate(offsetX, offsetY);
    }

    private void scaleMatrix(float scaleValue, float centerX, float centerY)
    {
        // Clamps to minScale and maxScale and recomputes the step so the matrix matches
        // currentScale; e.g. at scale 2 with maxScale 10, a step of 6 becomes 5. Reaching minScale
        // clears isImageScaled.
        float newCurrentScale = currentScale * scaleValue;
        isImageScaled = true;
        if(newCurrentScale <= minScale)
        {
            newCurrentScale = minScale;
            isImageScaled = false;
            scaleValue = newCurrentScale / currentScale;
        }
        else if(newCurrentScale > maxScale)
        {
            newCurrentScale = maxScale;
            scaleValue = newCurrentScale / currentScale;
        }
        currentScale = newCurrentScale;
        imageToScreenMatrix.postScale(scaleValue, scaleValue, centerX, centerY);
        // A zero move re-centers or re-clamps the image after the zoom changed its drawn size.
        translateMatrix(0, 0);
    }
}
