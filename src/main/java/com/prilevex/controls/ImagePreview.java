/*
 * Displays one image file inside a frame. It fits the image to the view first, then lets the user
 * pan with one finger and pinch-zoom with two, while keeping the image centered or pinned to the
 * view edges. acceptFile is reached through the FileSource listener: it releases the previous
 * image, reads the bounds and picks a way to decode. Oversized .jpg and .png files use region
 * decoding, a .gif is played frame by frame when playGif is set or shows only its first frame
 * otherwise, and any other file gets a down-sampled full decode. resetTransform puts the fit scale
 * into imageToScreenMatrix, touches then edit that matrix, and updateBitmap turns it into
 * sourceRect and destRect for dispatchDraw. Single-pointer events go first to the shared
 * DirectionDispatcher, which asks getDirectionDecision and gets Accept at the fit scale or Sieze
 * once zoomed.
 */
package com.prilevex.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.prilevex.StorageSize;
import com.prilevex.eventing.DirectionDecision;
import com.prilevex.eventing.DirectionDispatcher;
import com.prilevex.eventing.IHandleDirection;
import com.prilevex.eventing.MoveDirection;
import com.prilevex.imaging.AnimationImage;
import com.prilevex.imaging.AnimationImageFrame;
import com.prilevex.imaging.GifDecoder;

import java.io.IOException;

public class ImagePreview extends FrameLayout implements FileSourceListener, IHandleDirection {
	
	/**
	 * MODE_NONE means there is nothing to draw; MODE_TOTAL holds a whole, possibly down-sampled,
	 * bitmap or gif frames; MODE_PARTIAL decodes only the visible region through decoder.
	 */
	private static final int MODE_NONE = 0;
	private static final int MODE_TOTAL = 1;
	private static final int MODE_PARTIAL = 2;
	
	/**
	 * Maps image pixel coordinates, 0..imageWidth by 0..imageHeight, to view coordinates; it is
	 * reset by resetTransform and afterwards changed only by translateMatrix and scaleMatrix.
	 */
	private Matrix imageToScreenMatrix;
	private float currentScale;
	/**
	 * minScale is the fit scale and the zoom floor; thresholdScale is where MODE_PARTIAL switches
	 * between a sampled whole image and region decoding; previousScale holds the scale seen by the
	 * last updateBitmap so that a crossing of that threshold can be detected.
	 */
	private float minScale;
	private float previousScale;
	private float thresholdScale;
	private float maxScale;
	
	private RectF screenRect;
	/**
	 * Visible part of the image as fractions 0..1 of its width and height, so it applies to a
	 * bitmap of any sample size.
	 */
	private RectF sourcePercentRect;
	/*必须专门为sourceRect提供一个Rect类型的临时变量，而不用RectF类型，因为
	 * Canvas的drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint)这个函数要求src
	 * 必须是个Rect*/
	private Rect sourceRect;
	/**
	 * View rectangle the bitmap is drawn into: the mapped image clipped to the view bounds.
	 */
	private RectF destRect;
	
	private int mode;
	private FileSource source;
	private StorageSize maxImageSize;
	private String filePath;
	private int imageWidth;
	private int imageHeight;
	private BitmapRegionDecoder decoder;
	/**
	 * Used by the decodes in updateBitmap, which change only inSampleSize; acceptFile declares a
	 * local options of its own, so its bounds-only decode leaves this one untouched.
	 */
	private BitmapFactory.Options options = new BitmapFactory.Options();
	private boolean playGif;
	private int frameIndex;
	private AnimationImage gifImage; 
	private Bitmap bitmap;
	/**
	 * Incremented on each animated gif load, so a frame runnable started for an earlier file sees
	 * a different id and stops rescheduling.
	 */
	private int gifPlaySessionId;
	private Runnable scheduleNextFrameRunnable;
	
	public ImagePreview(Context context) {
		super(context);
		initialize();
	}
	
	public ImagePreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}
	
	public void setMaxScale(float scale){
		maxScale = scale;
	}
	
	public void setPlayGif(boolean playGif) {
		this.playGif = playGif;
	}
	
	public void setMaxImageSize(StorageSize size){
		maxImageSize = size;
	}
	
	public FileSource getSource() {
		return source;
	}

	/**
	 * Set when a pinch leaves the scale above minScale and cleared when scaleMatrix clamps to
	 * minScale.
	 */
	private boolean isImageScaled;
	
	@Override
	public void acceptFile(String filePath) {
		// Releases the previous decoder, bitmap and gif frames and returns to MODE_NONE, so a
		// decode that fails below leaves nothing drawable.
		recycle();

		this.filePath = filePath;
		
		BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
	    // allocated.
	    BitmapFactory.decodeFile(filePath, options);
	    
	    imageWidth = options.outWidth;
	    imageHeight = options.outHeight;
	    
	    // Estimates the decoded size at four bytes per pixel. Example: a 3000x2000 image counts as
	    // 24,000,000 bytes and is compared with maxImageSize.getSize().
	    boolean largeEnough = imageWidth * imageHeight * 4 > maxImageSize.getSize();
	    //只对超过大小上限的jpg或png图片使用区域解码
        boolean needProcessBigImage = largeEnough && (filePath.endsWith(".jpg") || filePath.endsWith(".png"));
        
        if (needProcessBigImage) {
            try {
                decoder = BitmapRegionDecoder.newInstance(filePath, false);
                // On IOException mode stays MODE_NONE from recycle, so nothing is drawn.
                mode = MODE_PARTIAL;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (filePath.endsWith(".gif") && this.playGif){
            gifImage = new AnimationImage();
            gifImage.decodeGif(filePath);
            gifPlaySessionId++;
            if(gifImage.getFrames().size()>0){
            	frameIndex = 0;
            	mode = MODE_TOTAL;
            	final int finalGifPlaySessionId = gifPlaySessionId; 
            	// Each tick redraws the current frame, reschedules itself after that frame's delay
            	// (at least 90 ms) and advances frameIndex, wrapping around. Example: with 3
            	// frames the indices run 0, 1, 2, 0.
            	scheduleNextFrameRunnable = new Runnable() {				
					@Override
					public void run() {
					    ImagePreview.this.invalidate();
					    // Stops once the gif has been released or a newer file has started another
					    // session.
					    if((gifImage == null)||((finalGifPlaySessionId != gifPlaySessionId))){
					        return;
					    }
					    ImagePreview.this.postDelayed(scheduleNextFrameRunnable, Math.max(gifImage.getFrames().get(frameIndex).delay, 90));
					    frameIndex = (frameIndex + 1) % gifImage.getFrames().size();
					}
				};
				// The first tick runs through the view's message queue and draws frame 0.
				post(scheduleNextFrameRunnable);
            }else{
            	// A gif with no decoded frames is dropped and nothing is shown.
            	frameIndex = -1;
            	gifImage.recycle();
            	gifImage = null;
            	mode = MODE_NONE;
            }
        } else if (filePath.endsWith(".gif")) {
            GifDecoder gifDecoder = new GifDecoder();
            // Without playback only the first frame is decoded and shown as a still bitmap.
            gifDecoder.setDecodeFirstFrame(true);
            gifDecoder.read(filePath);
            if(gifDecoder.getFrameCount() > 0) {
                bitmap = gifDecoder.getFrame(0);
                mode = MODE_TOTAL;
            }
        } else {
            options.inJustDecodeBounds = false;
            options.inSampleSize = getSampleSize(imageWidth, imageHeight);
            BitmapFactory.decodeFile(filePath, options);
            bitmap = BitmapFactory.decodeFile(filePath, options);
            if (bitmap != null)
            	mode = MODE_TOTAL;
        }
        
        //通知重绘图像
		if ((mode != MODE_NONE) && (getWidth() > 0) && (getHeight() > 0)) {
			resetTransform();
		}
		// A wrap-content size depends on the image, and a failed decode must clear the old one.
		requestLayout();
		invalidate();
	} 

	public void recycle() {
		if (decoder != null) {
			decoder.recycle();
			decoder = null;
		}
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		frameIndex = -1;
		if (gifImage != null) {
		    gifImage.recycle();
		    gifImage = null;
		}
		mode = MODE_NONE;
	}
	
	public boolean isImageScaled() {
		return this.isImageScaled;
	}
	
	private boolean isImageValid() {
		return mode != MODE_NONE;
	}
	
	private void initialize() {
		imageToScreenMatrix = new Matrix();
		
		maxScale = 10.0f;
		maxImageSize = new StorageSize(5.0, StorageSize.Unit.MB);
		
		source = new FileSource();
		source.setListener(this);
	}

	/**
	 * Computes the fit scale. It is 1 in MODE_PARTIAL without a decoder or when the image is
	 * smaller than the view on both sides; otherwise it is the smaller of the width and height
	 * ratios. Example: a 2000x1000 image in a 1000x800 view gets min(0.5, 0.8) = 0.5 and is placed
	 * at (0, 150).
	 */
	private void resetTransform() {
		/*计算初始缩放比例*/
		float scale;
		if((this.mode == MODE_PARTIAL)&&(decoder == null)){
			scale = 1.0f;
		}else if ((imageWidth < this.getWidth())&&(imageHeight < this.getHeight())){
			scale = 1.0f;
		}
		else{
			float numerator = (float)this.getWidth();
			float denominator = imageWidth;
			float proportion = numerator / denominator;
			numerator = (float)this.getHeight();
			denominator = imageHeight;
			float proportion2 = numerator / denominator;
			scale = Math.min(proportion, proportion2);
		}
		previousScale = scale;
		currentScale = scale;
		minScale = scale;
		thresholdScale = 1.0f;
		// updateBitmap and dispatchDraw read these rectangles, so they exist only after the first
		// resetTransform; dispatchDraw checks sourceRect for null.
		screenRect = new RectF();
		sourcePercentRect = new RectF();
		sourceRect = new Rect();
		destRect = new RectF();
		/*以屏幕左上角为轴心，缩放picture尺寸*/
		imageToScreenMatrix.reset();
		imageToScreenMatrix.postScale(scale, scale);
		/*将缩放后的picture放置在屏幕正中*/
		imageToScreenMatrix.postTranslate((this.getWidth() - this.imageWidth * scale) / 2,
				(this.getHeight() - this.imageHeight * scale) / 2);

		updateBitmap();
	}
		
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses the image size under UNSPECIFIED, the given size under EXACTLY, and under AT_MOST
		// the image size capped by the limit; with no image the non-exact cases give 0.
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width,height;
        if(widthMode == MeasureSpec.UNSPECIFIED){
        	width = isImageValid() ? imageWidth : 0;
        }else if(widthMode == MeasureSpec.EXACTLY){
        	width = widthSize;
        }else{
        	width = Math.min(widthSize, isImageValid() ? imageWidth : 0);
        }
        if(heightMode == MeasureSpec.UNSPECIFIED){
        	height = isImageValid() ? imageHeight : 0;
        }else if(heightMode == MeasureSpec.EXACTLY){
        	height = heightSize;
        }else{
        	height = Math.min(heightSize, isImageValid() ? imageHeight : 0);
        }
         
        this.setMeasuredDimension(width, height);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		// Refits only when the bounds changed, so a relayout at the same size keeps the user's
		// zoom and pan.
		if (changed) resetTransform();
	}

	/*
	 * 计算图像解码所用到的采样率
	 */
	private int getSampleSize(int width, int height) {
		// The decoder applies it per side, so it is the square root of the ratio. Example: with
		// getSize() of 10,000,000, a 4000x3000 image gives the square root of 48,000,000 /
		// 10,000,000 = 4.8, which is 2; results below 1 become 1.
		int size = (int) Math.sqrt((double) width * height * 4 / maxImageSize.getSize());
		if (size < 1) size = 1;
		
		return size;
	}
	
	/**
	 * Maps the whole image through the matrix into screenRect, then derives the visible fractions
	 * and the clipped view rectangle. Example: an image mapped to left -500 with width 2000 in a
	 * 1000-wide view gives fractions 0.25..0.75 and destRect 0..1000.
	 */
	private void updateBitmap() {
		screenRect.left = 0;
		screenRect.top = 0;
		screenRect.right = imageWidth;
		screenRect.bottom = imageHeight;
		imageToScreenMatrix.mapRect(screenRect);
		
		float left = Math.max(0f, -screenRect.left / screenRect.width());
		float top = Math.max(0f, -screenRect.top / screenRect.height());
		float right = Math.min(1f, (-screenRect.left + getWidth()) / screenRect.width());
		float bottom = Math.min(1f, (-screenRect.top + getHeight()) / screenRect.height());
		sourcePercentRect.left = left;
		sourcePercentRect.top = top;
		sourcePercentRect.right = right;
		sourcePercentRect.bottom = bottom;
		
		destRect.left = Math.max(0, screenRect.left);
		destRect.top = Math.max(0, screenRect.top);
		destRect.right = Math.min(getWidth(), screenRect.right);
		destRect.bottom = Math.min(getHeight(), screenRect.bottom);
		
		// For an animated gif the current frame becomes the drawn bitmap.
		if(gifImage != null)
			bitmap = gifImage.getFrames().get(frameIndex).image;
		if (mode == MODE_PARTIAL) {
			// Dropping below thresholdScale frees the region bitmap, so the else branch decodes a
			// sampled whole image instead.
			if (previousScale >= thresholdScale && currentScale < thresholdScale) {
				bitmap.recycle();
				bitmap = null;
			}
			// At or above the threshold the visible region is decoded again on every update,
			// sampled so it stays near maxImageSize.
			boolean sourceRectValid = bitmap != null && currentScale >= thresholdScale;
			previousScale = currentScale; 
    		if (sourceRectValid) {    			
    			int imageWidth = (int)(sourcePercentRect.width() * this.imageWidth);
    			int imageHeight = (int)(sourcePercentRect.height() * this.imageHeight);

    			options.inSampleSize = getSampleSize(imageWidth, imageHeight);
    			Bitmap previousBitmap = bitmap;
    			// Region edges are the visible fractions scaled to full-image pixels.
    			bitmap = decoder.decodeRegion(new Rect(
    						(int)(sourcePercentRect.left * this.imageWidth), 
    						(int)(sourcePercentRect.top * this.imageHeight), 
    						(int)(sourcePercentRect.right * this.imageWidth), 
    						(int)(sourcePercentRect.bottom * this.imageHeight)), 
    					options);
    			// The old bitmap is released only after the new region has been decoded.
    			previousBitmap.recycle();
    			//解码出的位图正好是可见区域，因此取整张位图
    			sourceRect.left = 0;
				sourceRect.top = 0;
				sourceRect.right = bitmap.getWidth();
				sourceRect.bottom = bitmap.getHeight();
			}     		
    		else {
    			// Below the threshold a whole image sampled to maxImageSize is decoded once and
    			// reused until the scale crosses back.
    			if (bitmap == null) {
    				options.inSampleSize = getSampleSize(imageWidth, imageHeight);
    				bitmap = BitmapFactory.decodeFile(filePath, options);
    			}
    			updateSourceRect();
    		}
		} else {
			updateSourceRect();
		}
	}
	
	/**
	 * Scales the visible fractions to the bitmap's own size, so a bitmap decoded with inSampleSize
	 * 2 uses half the pixel coordinates.
	 */
	private void updateSourceRect() {
		if (this.bitmap != null) {
			sourceRect.left = (int)(sourcePercentRect.left * this.bitmap.getWidth());
			sourceRect.top = (int)(sourcePercentRect.top * this.bitmap.getHeight());
			sourceRect.right = (int)(sourcePercentRect.right * this.bitmap.getWidth());
			sourceRect.bottom = (int)(sourcePercentRect.bottom * this.bitmap.getHeight());
		}
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (!isImageValid()) {
			super.dispatchDraw(canvas);
		} else {
		    // The runnable advances frameIndex, so the bitmap is read again here and each redraw
		    // shows the current frame; while an image is valid, child views are not drawn.
		    if(gifImage != null) 
		        bitmap = gifImage.getFrames().get(frameIndex).image;
			if (bitmap != null && sourceRect != null) {
				canvas.drawBitmap(bitmap, sourceRect, destRect, null);
			}
		}
	}
	
	/**
	 * Last positions of the first and second pointers; ACTION_MOVE measures its deltas against
	 * them and then stores the new positions.
	 */
	private float touchX1, touchY1;
	private float touchX2, touchY2;
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			touchX1 = ev.getX(0);
			touchY1 = ev.getY(0);
		}
		else if (ev.getAction() == MotionEvent.ACTION_POINTER_DOWN || ev.getAction() == MotionEvent.ACTION_POINTER_2_DOWN) {
			touchX1 = ev.getX(0);
			touchY1 = ev.getY(0);
			touchX2 = ev.getX(1);
			touchY2 = ev.getY(1);
		}
		
		// A single pointer is left to DirectionDispatcher; with two or more pointers the view
		// always intercepts so that it can handle the pinch.
		return ev.getPointerCount() == 1 ? DirectionDispatcher.getInstance().onInterceptTouchEvent(this, ev) : true;
	}
	
	@Override
	public DirectionDecision getDirectionDecision(MotionEvent ev, MoveDirection direction,
			int xIntercept, int yIntercept) {
		if (currentScale == minScale) {
			return DirectionDecision.Accept;
		} else {
			return DirectionDecision.Sieze;
		}
	}

	@Override
	public boolean isProperDirection(MoveDirection direction) {
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    // Single-pointer events go to DirectionDispatcher first; its two return codes end handling
	    // here, and any other code falls through to pan and zoom.
	    if(event.getPointerCount() == 1){
	        int val = DirectionDispatcher.getInstance().onTouchEvent(this, event);
	        if(val ==  DirectionDispatcher.ONTOUCH_RETURN_TRUE){
	            return true;
	        }else if(val ==  DirectionDispatcher.ONTOUCH_RETURN_FALSE){
	            return false;
	        }
	    }
	    if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX1 = event.getX(0);
            touchY1 = event.getY(0);
        }
        else if ((event.getAction() == MotionEvent.ACTION_POINTER_DOWN) || (event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN)) {
            touchX1 = event.getX(0);
            touchY1 = event.getY(0);
            touchX2 = event.getX(1);
            touchY2 = event.getY(1);
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {
	    	float newTouchX1 = event.getX(0);
	    	float newTouchY1 = event.getY(0);
	    	float newTouchX2 = 0;
	    	float newTouchY2 = 0;
	    	
	    	int pointerCount = event.getPointerCount();
	    	
	    	if (pointerCount == 1) {
	    		translateMatrix(newTouchX1 - touchX1, newTouchY1 - touchY1);
	    	}
	    	else if (pointerCount == 2) {
	    		newTouchX2 = event.getX(1);
	    		newTouchY2 = event.getY(1);
	    		
	    		float currentDistance = getDistanceBetweenPoints(newTouchX1, newTouchY1, newTouchX2, newTouchY2);
	    		float previousDistance = getDistanceBetweenPoints(touchX1, touchY1, touchX2, touchY2);
	    		// Ratio of finger spreads since the last event. Example: a spread growing from 200
	    		// px to 220 px zooms by 1.1 about the fingers' midpoint.
	    		float gammar = currentDistance / previousDistance;
	    		float centerX = (newTouchX1 + newTouchX2) / 2;
	    		float centerY = (newTouchY1 + newTouchY2) / 2;
	    		
	    		scaleMatrix(gammar, centerX, centerY);
	    	}
	    	

    		// Rectangles are recomputed and redrawn on every move, then the new positions become
    		// the base for the next delta.
    		updateBitmap();
    		invalidate();
    		
    		touchX1 = newTouchX1;
    		touchY1 = newTouchY1;
    		if (pointerCount == 2) {
	    		touchX2 = newTouchX2;
	    		touchY2 = newTouchY2;
    		}
        }
        else if (event.getAction() == MotionEvent.ACTION_POINTER_UP) {
        	// getAction() equals ACTION_POINTER_UP only when pointer index 0 lifts; the other
        	// finger then becomes index 0, so its last position becomes the pan base.
        	touchX1 = touchX2;
        	touchY1 = touchY2;
        }
        
		return true;
	}

	/*************helper functions******************/
	
	private static float getDistanceBetweenPoints(float x1, float y1, float x2, float y2) {
		return (float)Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}
	
	/**
	 * 移动视图，且不越过边界
	 * 
	 * @param dx -右移为正，左移为负
	 * @param dy -下移为正，上移为负
	 */
	private void translateMatrix(float dx, float dy) {
		float[] points = new float[]{0, 0, imageWidth, imageHeight};
		imageToScreenMatrix.mapPoints(points);
		
		float imageLeft = points[0];
		float imageTop = points[1];
		// imageRight and imageBottom hold the proposed left and top after the move.
		float imageRight = imageLeft + dx;
		float imageBottom = imageTop + dy;
		
		float imageWidth = points[2] - points[0];
		float imageHeight = points[3] - points[1];
		
		// These flags record which horizontal edges the last move clamped; both are set when the
		// image fits the width.
		hasHitLeftBounday = false;
		hasHitRightBounday = false;
		if (imageWidth <= getWidth()) {
			dx = -(imageLeft + imageWidth / 2 - getWidth() / 2);
			hasHitLeftBounday = hasHitRightBounday = true;
		} else if (imageRight + imageWidth < getWidth()) {
			dx = getWidth() - imageWidth - imageLeft;
			hasHitRightBounday = true;
		} else if(imageRight > 0){
			dx = -imageLeft;
			hasHitLeftBounday = true;
		}
		if (imageHeight <= getHeight()) {
			dy = -(imageTop + imageHeight / 2 - getHeight() / 2);
		} else if (imageBottom + imageHeight < getHeight()) {
			dy = getHeight() - imageHeight - imageTop;
		} else if(imageBottom > 0) {
			dy = -imageTop;
		}
		
		imageToScreenMatrix.postTranslate(dx, dy);
	}
	
	private boolean hasHitLeftBounday;
	private boolean hasHitRightBounday;
	
	/**
	 * Clamps the new scale to minScale..maxScale and rescales gammar to match. Example:
	 * currentScale 0.6, minScale 0.5 and gammar 0.5 give 0.3, which is clamped to 0.5 with gammar
	 * 0.833.
	 */
	private void scaleMatrix(float gammar, float touchCenterX, float touchCenterY) {
		float newScale = currentScale * gammar;
		
		isImageScaled = true;
		if (newScale <= minScale) {
			newScale = minScale;
			isImageScaled = false;
			gammar = newScale / currentScale;
		} else if (newScale > maxScale) {
			newScale = maxScale;
			gammar = newScale / currentScale;
		}
		
		currentScale = newScale;
		// Scaling about the finger midpoint keeps that point fixed; translateMatrix(0, 0) then
		// re-centers the image or re-pins the edges that the zoom moved.
		imageToScreenMatrix.postScale(gammar, gammar, touchCenterX, touchCenterY);
		
		translateMatrix(0, 0);
	}

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration with the shared dispatcher follows window attachment, so a detached view is
        // removed from it.
        DirectionDispatcher.getInstance().registerView(this);
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DirectionDispatcher.getInstance().unregisterView(this);
    }

}
