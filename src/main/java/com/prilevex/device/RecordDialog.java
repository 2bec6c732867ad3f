package com.prilevex.device;

import android.view.View;

/**
 * Shown while recording: elapsed time, a volume meter, and buttons to keep or discard the
 * recording. The close handler given to show runs once when the dialog closes.
 */
public interface RecordDialog {
	void show(Runnable onClose);
	boolean isOpen();
	void setTimeInMilliseconds(int time);
	void setTimeExpired();
	void setVolumnMeterView(View view);
	View getVolumnMeterView();
	/**
	 * Whether the user chose to keep the recording.
	 */
	boolean keepRecording();
}
