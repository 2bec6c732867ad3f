/*
 * Loads a remote image into a ZoomImageView and resizes the view's height so the picture fills the
 * screen width at its own aspect ratio. The static flag counts attempts across the recursive
 * retries that load failures trigger. It is reset to 1 once a load completes, is cancelled or
 * gives up.
 */
package com.valrarel.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.prilevex.AppContext;
import com.valrarel.view.ZoomImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderTool
{
	public static int flag=1;
	/**
	 * 加载imageview
	 * 
	 * @param url
	 * @param imageView
	 */
	public static void loadImageViewSuofang(final String url, final ZoomImageView imageView)

	{
		// Trace from flag = 1: attempts run at 2, 4 and 6, and the third failure sees 6 ≥ 5 and
		// resets the flag to 1. One call therefore makes at most three attempts. The counter is
		// shared by all loads through this class.
		flag++;
		WindowManager w = (WindowManager) AppContext.getApplication().getSystemService(Context.WINDOW_SERVICE);
		final int width = w.getDefaultDisplay().getWidth();
		ImageLoader.getInstance().loadImage(url, DisplayImageOptions.createSimple(), new ImageLoadingListener()
		{

			@Override
			public void onLoadingStarted(String imageUri, View view)
			{
				Log.i("info","-------->onLoadingStarted");
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason)
			{
				Log.i("info","-------->onLoadingFailed");
				if(flag<5)
				{
				    flag++;
					loadImageViewSuofang(url, imageView);
				}
				else
				{
					flag = 1;
				}
				
				
			} 

			@SuppressLint("NewApi")
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
			{
				Log.i("info","-------->onLoadingComplete");
				flag = 1;
				if (bitmap != null)
				{
					Log.e("woca", bitmap.getWidth() + " dfsdfsd " + bitmap.getHeight());
				}
				Log.i("print", "bitmap=" + imageUri);

				if (imageView != null && bitmap != null)
				{
					imageView.setImageBitmap(bitmap);
					
					// Example: a screen width of 1080 and an 800×600 bitmap give 1080 × 600 / 800
					// = 810 px, truncated by the int cast.
					imageView.getLayoutParams().height = (int) (1.0f * width * bitmap.getHeight() / bitmap.getWidth());
					Log.e("info","------imageView.getLayoutParams().height="+imageView.getLayoutParams().height);
					
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view)
			{
				Log.i("info","-------->onLoadingCancelled");
				flag = 1;
			}
		});
	}
	
}
