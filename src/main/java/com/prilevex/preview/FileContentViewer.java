/*
 * Shows a local file inside this view by choosing a ContentPreview subclass from the file's
 * suffix. setFilePath disposes the current preview's content, shows the container again, and
 * either reuses the existing preview when the type is unchanged or builds a new one. A preview
 * that fails to load runs a callback that hides the container and shows a message instead.
 * Suffixes that match no type leave the container empty. A new preview waits for its first layout
 * before loading, so it is added to the container before its path is set.
 */
package com.prilevex.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.R;
import com.prilevex.tools.ViewExtensions;

/**
 * 本地文件内容展示视图。
 */
public class FileContentViewer extends FrameLayout {

	/**
	 * The codes are only compared for equality; NONE is also the starting value.
	 */
	private static final int FILE_CONTENT_TYPE_IMAGE = 0;
	private static final int FILE_CONTENT_TYPE_TEXT = 1;
	private static final int FILE_CONTENT_TYPE_STREAM = 2;
	private static final int FILE_CONTENT_TYPE_WEB = 3;
	private static final int FILE_CONTENT_TYPE_NONE = 4;

	private FrameLayout contentContainer;
	private TextView messageTextView;
	private int fileContentType = FILE_CONTENT_TYPE_NONE;
	private ContentPreview contentPreview;

	/**
	 * Instantiates a new file content viewer.
	 * 
	 * @param context
	 *            the context
	 */
	public FileContentViewer(Context context) {
		super(context);
		initialize();
	}

	/**
	 * Instantiates a new file content viewer.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public FileContentViewer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	private void initialize() {
		ViewExtensions.loadLayout(this, R.layout.file_content_viewer);
		contentContainer = (FrameLayout) findViewById(R.id.contentContainer);
		messageTextView = (TextView) findViewById(R.id.messageTextView);
		messageTextView.setVisibility(View.GONE);
	}

	/**
	 * 设置文件地址或者URL地址。
	 * 
	 * @param filePath
	 *            the new file path
	 */
	public void setFilePath(String filePath) {
		disposeContent();
		messageTextView.setVisibility(View.GONE);
		contentContainer.setVisibility(View.VISIBLE);
		int fileContentType = evaluateFileContent(filePath);
		// The first call always builds a preview because the container is empty. Going from
		// "a.png" to "b.jpg" keeps the image preview, while going to "c.txt" replaces it. After a
		// NONE type the container stays empty, so the next call builds again.
		if (contentContainer.getChildCount() == 0 || this.fileContentType != fileContentType) {
			this.fileContentType = fileContentType;
			contentPreview = createContentPreview();
			contentContainer.removeAllViews();
			if (contentPreview != null) {
				contentContainer.addView(contentPreview);
				// The preview loads right away only if it is already attached to the window;
				// otherwise loading waits for its first layout.
				contentPreview.setFilePath(filePath);
				contentPreview.setLoadContentFailedCallback(new Runnable() {
					@Override
					public void run() {
						messageTextView.setText("无法读取" + filePath);
						messageTextView.setVisibility(View.VISIBLE);
						contentContainer.setVisibility(View.GONE);
					}
				});
			}
		} else if (contentPreview != null) {
			contentPreview.setFilePath(filePath);
		}
	}

	/**
	 * 根据文件内容类型创建预览视图。
	 * 
	 * @return the content preview, or null if the type is not supported
	 */
	private ContentPreview createContentPreview() {
		return fileContentType == FILE_CONTENT_TYPE_IMAGE ? new ImagePreview(getContext())
				: fileContentType == FILE_CONTENT_TYPE_TEXT ? new TextPreview(getContext()) : fileContentType == FILE_CONTENT_TYPE_STREAM ? new StreamPreview(getContext())
						: fileContentType == FILE_CONTENT_TYPE_WEB ? new WebPreview(getContext()) : null;
	}

	/**
	 * 根据文件后缀名决定文件内容类型。
	 * 
	 * @param filePath
	 *            the file path
	 * @return the int
	 */
	private static int evaluateFileContent(String filePath) {
		// 根据文件类型打开
		int fileContentType = FILE_CONTENT_TYPE_NONE;
		// Suffixes are matched without a dot and with case, so "photo.jpg" gives IMAGE,
		// "notes.TXT" gives NONE, and any name ending in "png" counts as an image.
		if (filePath.endsWith("png") || filePath.endsWith("jpg")) {
			fileContentType = FILE_CONTENT_TYPE_IMAGE;
		} else if (filePath.endsWith("txt")) {
			fileContentType = FILE_CONTENT_TYPE_TEXT;
		} else if (filePath.endsWith("mp4") || filePath.endsWith("mp3")) {
			fileContentType = FILE_CONTENT_TYPE_STREAM;
		} else if (filePath.endsWith("htm") || filePath.endsWith("html") || filePath.endsWith("swf") || filePath.endsWith("flv")) {
			fileContentType = FILE_CONTENT_TYPE_WEB;
		}
		return fileContentType;
	}

	/**
	 * 销毁内容。
	 */
	public void disposeContent() {
		// Only the preview's content is released; the preview itself stays in the container so
		// that it can be reused.
		if (contentPreview != null) {
			contentPreview.disposeContent();
		}
	}
}
