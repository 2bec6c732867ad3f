package com.prilevex.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 展示内容的基类。
 * 
 */
public abstract class ContentPreview extends FrameLayout {

	private String filePath;
	private boolean isAttachedToWindow;
	private boolean isContentLoaded;
	private Runnable loadContentFailedCallback;

	/**
	 * Instantiates a new content preview.
	 * 
	 * @param context
	 *            the context
	 */
	public ContentPreview(Context context) {
		super(context);
		initialize();
	}

	/**
	 * Instantiates a new content preview.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public ContentPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	private void initialize() {
		// Loading waits for the first global layout; the listener then removes itself.
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (!isAttachedToWindow) {
					isAttachedToWindow = true;
					getViewTreeObserver().removeGlobalOnLayoutListener(this);
					if (!isContentLoaded) {
						loadContent();
					}
				}
			}
		});
	}

	private void loadContent() {
		// Set before onFilePathChanged, so a nested setFilePath can still mark the content as not
		// loaded.
		isContentLoaded = true;
		onFilePathChanged();
	}

	/**
	 * 设置内容加载失败时的回调。
	 * 
	 * @param callback
	 *            the callback
	 */
	public void setLoadContentFailedCallback(Runnable callback) {
		this.loadContentFailedCallback = callback;
	}

	/**
	 * 获取当前打开文件的路径。
	 * 
	 * @return the file path
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * 设置当前打开文件的路径。
	 * 
	 * @param filePath
	 *            the new file path
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
		// Before the first layout, the path is only stored and is loaded when that layout happens.
		// After it, the load runs at once.
		isContentLoaded = false;
		if (isAttachedToWindow) {
			loadContent();
		}
	}

	protected void onFilePathChanged() {

	}

	protected void notifyLoadContentFailed() {
		// Throws a NullPointerException if no callback has been set.
		loadContentFailedCallback.run();
	}

	/**
	 * 销毁内容。
	 */
	protected void disposeContent() {

	}
}
