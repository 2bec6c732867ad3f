/*
 * Shows the pull-to-refresh header for a list. It has an arrow that flips by animation when the
 * pull passes a point, a status label, and a progress bar shown while refreshing. isRotated and
 * isProgressBarShown record the current state, so repeated calls to rotateArrow, revertBack or
 * showProgressBar update only the state. Each time the progress bar is hidden, the last-update
 * line is stamped with the current clock time.
 */
package com.prilevex.controls;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prilevex.R;

import java.util.Date;

public class TopRefreshIndicator extends LinearLayout {

	private ImageView imageView;
	private TextView textView;
	private TextView lastUpdateTimeTextView;
	private ProgressBar progressBar;

	private boolean isRotated;
	private boolean isProgressBarShown;

	public TopRefreshIndicator(Context context) {

		super(context);

		LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.top_refresh_indicator, this);

		imageView = (ImageView)this.findViewById(R.id.imageView);
		textView = (TextView)this.findViewById(R.id.textView);
		lastUpdateTimeTextView = (TextView)this.findViewById(R.id.lastUpdateTimeTextView);

		imageView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.pull_down_arrow));

		progressBar = (ProgressBar)this.findViewById(R.id.progressBar);
		// Starts in the idle state, which also stamps the last-update line with the construction
		// time.
		this.showProgressBar(false);
	}	

	public boolean getIsRotated() {
		return this.isRotated;
	}
	
	public void rotateArrow() {

		// Guarded by isRotated, so calling this on every move event starts the animation only
		// once.
		if (isRotated == false) {
			isRotated = true;

			this.rotateImageView(0, 180);

			textView.setText("松开刷新");
		}
	}

	public void revertBack(boolean animate) {

		if (isRotated) {
			isRotated = false;

			// Without animation the matrix is set at once, used when the indicator must reset
			// without a visible flip.
			if (animate) {
				this.rotateImageView(180, 0);
			} else {
				setImageViewAngle(0);
			}

			textView.setText("下拉刷新");
		}
	}

	public boolean getIsProgressBarShown() {
		return this.isProgressBarShown;
	}

	public void showProgressBar(boolean isProgressBarVisible) {

		if (isProgressBarVisible) {

			isProgressBarShown = true;
			imageView.setVisibility(View.GONE);
			textView.setText("更新中...");
			lastUpdateTimeTextView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setIndeterminate(true);
		}
		else {

			isProgressBarShown = false;
			imageView.setVisibility(View.VISIBLE);
			textView.setText("Pull to update");
			lastUpdateTimeTextView.setText("上一次更新时间: " + TopRefreshIndicator.getCurrentTime());
			lastUpdateTimeTextView.setVisibility(View.VISIBLE);			
			progressBar.setVisibility(View.GONE);
			progressBar.setIndeterminate(false);
		}
	}

	private static String getCurrentTime() {
		Date dt = new Date();
		// Date months are 0-based and years count from 1900, hence the +1 and +1900; only the time
		// fields are zero-padded, so a month 3 prints as "3" while 3 minutes prints as "03".
		return String.format("%s-%s-%s %02d:%02d:%02d", dt.getYear() + 1900, dt.getMonth() + 1,
				dt.getDate(), dt.getHours(), dt.getMinutes(), dt.getSeconds());
	}

	private void setImageViewAngle(int rotate) {

		Matrix matrix = new Matrix();

		// Matrix scale type is needed for setImageMatrix to have any effect; the rotation pivots
		// on the view centre, which is 0,0 before the view has been laid out.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);

		matrix.postRotate(rotate, imageView.getWidth() / 2, imageView.getHeight() / 2);

		imageView.setImageMatrix(matrix);
	}

	private void rotateImageView(int fromAngle, int toAngle) {

		RotateAnimation rotateAnimation;
		rotateAnimation = new RotateAnimation(fromAngle, toAngle, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(90);
		rotateAnimation.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				// The animation does not hold its end frame, so the final angle is written into
				// the image matrix once it ends to keep the arrow where it landed.
				setImageViewAngle(toAngle);
			}
		});

		imageView.startAnimation(rotateAnimation);
	}

	public int getImageHeight() {
		// The cast holds because the constructor set the image with setImageBitmap; the returned
		// height is the bitmap's pixel height, not the view's.
		BitmapDrawable bd = (BitmapDrawable)imageView.getDrawable();
		return bd.getBitmap().getHeight();
	}
}
