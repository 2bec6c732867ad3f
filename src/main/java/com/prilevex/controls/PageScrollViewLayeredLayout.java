/*
 * Lays pages out side by side in a horizontal LinearLayout and scrolls them by setting only the
 * first page's left margin, which shifts the whole row. While dragging between page positions, the
 * page being approached is hidden and replaced by a bitmap snapshot in an ImageView placed at
 * index 0 of the owning PageScrollView, beneath its page container. The snapshot grows from the
 * centre in proportion to how far the drag has gone. At an exact page position the snapshot is
 * removed and the real page is shown again. The container's parent is cast to PageScrollView, so
 * this layout works only inside one.
 */
package com.prilevex.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PageScrollViewLayeredLayout extends PageScrollViewLayout {
	private LinearLayout container;
	private Bitmap shadowImage;
	private ImageView shadowImageView;
	private int animatingIndex;
	private View animatingView;
	private int width;
	private int height;

	@Override
	public void perfformInitialLayout(int width, int height) {
		// Kept for the scale math in setOffset.
		this.width = width;
		this.height = height;
		
		// Set page size
		for (int i = 0; i <= this.container.getChildCount() - 1; i++) {
			View child = this.container.getChildAt(i);
			LinearLayout.LayoutParams vp = (LinearLayout.LayoutParams)child.getLayoutParams();
			vp.width = width;
			vp.height = height;
			container.updateViewLayout(child, vp);
		}
	}
	
	@Override
	public void setOffset(int offset, boolean isDragging) {
		ViewGroup.MarginLayoutParams vp = 
				(ViewGroup.MarginLayoutParams)this.container.getChildAt(0).getLayoutParams();
		vp.leftMargin = offset;
		this.container.getChildAt(0).setLayoutParams(vp);
		if (isDragging) {
			// Example: width 400 and offset -500 give index 1 and a scale of 0.25, the fraction of
			// the way past page 1.
			int index = (int)Math.floor(-(double)offset / this.width);
			// At an exact page position the hidden page is restored and the snapshot dropped;
			// resetting animatingIndex forces a fresh snapshot on the next drag.
			if (-this.width * index == offset) {
				if (this.animatingView != null) {
					this.animatingView.setVisibility(View.VISIBLE);
				}
				this.removeShadowImage();
				this.animatingIndex = 0;
			} else {
				double scale = -(double)(this.width * index + offset) / this.width;
				if (scale < 0) {
					index--;
					scale += 1;
				}
				// The last page has no next page to snapshot.
				if (index < this.container.getChildCount() - 1) {
					this.createShadowImageIfNeeded(index + 1);
				}
				ViewGroup.MarginLayoutParams vp2 = 
						(ViewGroup.MarginLayoutParams)this.shadowImageView.getLayoutParams();
				// With scale 0.25 and a 400x600 page, the snapshot is 100x150 with margins 150 and
				// 225, so it is centred.
				vp2.width = (int)(this.width * scale);
				vp2.height = (int)(this.height * scale);
				vp2.leftMargin = (int)((this.width - this.width * scale) / 2);
				vp2.topMargin = (int)((this.height - this.height * scale) / 2);
				this.shadowImageView.setLayoutParams(vp2);
			}
		}
	}
	
	@Override
	public void dragComplete() {
	}
	
	private void removeShadowImage() {
		// The bitmap is recycled before its view is removed, and a bitmap that is already recycled
		// is skipped.
		if (this.shadowImage != null && !this.shadowImage.isRecycled()) {
			this.shadowImage.recycle();
		}
		if (this.shadowImageView != null) {
			ViewGroup parentView = (ViewGroup)this.container.getParent();
			parentView.removeView(this.shadowImageView);
		}
	}
	
	private void createShadowImageIfNeeded(int index) {
		// Remove previous page and create current page image to show
		if (this.animatingIndex != index) {
			if (this.animatingView != null) {
				this.animatingView.setVisibility(View.VISIBLE);
			}
			this.animatingIndex = index;
			this.animatingView = this.container.getChildAt(index);
			removeShadowImage();
			this.shadowImage = this.renderViewToImage(this.animatingView);
			if (this.shadowImageView == null) {
				this.shadowImageView = new ImageView(this.container.getContext());
				this.shadowImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}
			this.shadowImageView.setImageBitmap(this.shadowImage);
			PageScrollView psv = (PageScrollView)this.container.getParent();
			// Flagged first so PageScrollView's hierarchy listener keeps the ImageView as its own
			// child instead of moving it into the page container.
			psv.setAddingBottomView();
			psv.addView(this.shadowImageView, 0);
			
			// Hide the real view
			if (this.animatingView != null) {
				this.animatingView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	private Bitmap renderViewToImage(View view) {
		// The bitmap uses the view's current size; Bitmap.createBitmap throws if either dimension
		// is 0.
		Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		view.draw(c);
		return b;
	}

	@Override
	public ViewGroup createPageContainer(Context context) {
		this.container = new LinearLayout(context);
		this.container.setOrientation(LinearLayout.HORIZONTAL);
		return this.container;
	}
}
