/*
 * Sends media requests to replaceable implementations: audio playback, photo capture and picking,
 * file browsing, audio recording and multiple-file selection. It is a lazily created singleton,
 * and the instance initializer sets the defaults. Playback and recording each run a 90 ms
 * TickTimer that reports progress, through AppEventDispatcher for playback and to the record
 * dialog for recording. A recording is finished by whichever comes second of the dialog closing
 * and the recorder completing. That end step decides whether the file is kept or deleted, then
 * hands the stored FileCallback the path or null, once.
 */
package com.prilevex.device;

import android.view.View;

import com.prilevex.AppContext;
import com.prilevex.AppEventDispatcher;
import com.prilevex.R;
import com.prilevex.TimeSpan;
import com.prilevex.impl.DefaultAlbum;
import com.prilevex.impl.DefaultCamera;
import com.prilevex.impl.DefaultFileBrowser;
import com.prilevex.impl.DefaultPlayer;
import com.prilevex.impl.DefaultRecordDialog;
import com.prilevex.impl.DefaultRecorder;
import com.prilevex.impl.DefaultSelectFileDialog;
import com.prilevex.impl.DefaultVolumnMeter;
import com.prilevex.info.FileQuery;
import com.prilevex.info.SystemFolder;
import com.prilevex.timer.TickTimer;
import com.prilevex.tools.StringHelper;
import com.prilevex.tools.ViewExtensions;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class DeviceShell {
	
	private static DeviceShell instance = null;
	
	/**
	 * Not synchronized; the first call creates the single instance.
	 */
	public static DeviceShell getInstance() {
		if (instance == null)
			instance = new DeviceShell();
		return instance;
	}
	
	private DeviceShell() {
	}
	
	private Player player = null;
	private Camera camera = null;
	private Album album = null;
	private FileBrowser fileBrowser = null;
	private Recorder recorder = null;
	private RecordDialog recordDialog = null;
	/**
	 * Stores a class rather than a view, so each record call builds a fresh meter view from it
	 * with ViewExtensions.createView.
	 */
	private Class<?> volumnMeterClass = null;
	private SelectFileDialog selectFileDialog = null;
	
	{
		player = new DefaultPlayer();
		camera = new DefaultCamera();
		album = new DefaultAlbum();
		fileBrowser = new DefaultFileBrowser();
		recorder = new DefaultRecorder();
		recordDialog = new DefaultRecordDialog();
		volumnMeterClass = DefaultVolumnMeter.class;
		selectFileDialog = new DefaultSelectFileDialog();
	}
	
	public void setPlayer(Player player) {
		this.player = player;
	}
	
	public void setCamera(Camera camera) {
		this.camera = camera;
	}
	
	public void setAlbum(Album album) {
		this.album = album;
	}
	
	public void setFileBeowser(FileBrowser fileBrowser) {
		this.fileBrowser = fileBrowser;
	}
	
	public void setRecorder(Recorder recorder) {
		this.recorder = recorder;
	}
	
	public void setRecordDialog(RecordDialog recordDialog) {
		this.recordDialog = recordDialog;
	}
	
	public void setVolumnMeterClass(Class<?> cls) {
		this.volumnMeterClass = cls;
	}
	
	public SelectFileDialog getSelecteFileDialog() {
		return this.selectFileDialog;
	}
	
	public void setSelectFileDialog(SelectFileDialog value) {
		this.selectFileDialog = value;
	}
	
	private String playingFilePath;
	private String scheduledPlayingFilePath;
	private TickTimer playPollTimer;
	
	public String getPlayingFilePath() {
		return playingFilePath;
	}
	
	/**
	 * While something plays, a call stops it and only remembers filePath; the completion callback
	 * then plays that path. Calling twice switches tracks, and calling with null while playing
	 * just stops. While idle, a null or empty path does nothing.
	 */
	public void play(final String filePath) {
		if (playingFilePath != null) {
			playingFilePath = null;
			player.stop();
			scheduledPlayingFilePath = filePath;
		} else {
			if (StringHelper.isNullOrEmpty(filePath))
				return;
			
			playingFilePath = filePath;
			player.play(filePath, new Runnable() {
				@Override
				public void run() {
					// Completion tears down the poll timer, announces the stop and clears
					// playingFilePath before any scheduled path is played, so the nested play call
					// takes the idle branch.
					playPollTimer.stop();
					playPollTimer = null;
					AppEventDispatcher.dispatchAppStopPlayingAudio(filePath);
					playingFilePath = null;
					
					if (scheduledPlayingFilePath != null) {
						play(scheduledPlayingFilePath);
						scheduledPlayingFilePath = null;
					}
				}
			});
			// Start time and duration are captured once; every 90 ms tick reports the milliseconds
			// elapsed since this moment against that duration.
			final long startPlayTime = new Date().getTime();
			final TimeSpan duration = player.getDuration();
			playPollTimer = new TickTimer(TimeSpan.fromMilliseconds(90),
							new Runnable() {
								@Override
								public void run() {
									onPlayPoll(startPlayTime, duration);
								}
							});
			playPollTimer.start();
			AppEventDispatcher.dispatchAppStartPlayingAudio(filePath);
		}
	}
	
	/**
	 * Only asks the player to stop; playingFilePath and the poll timer are reset in the completion
	 * callback given to player.play.
	 */
	public void stopPlaying() {
		player.stop();
	}
	
	private void onPlayPoll(long startPlayTime, TimeSpan totalTime) {
		int time = (int)(new Date().getTime() - startPlayTime);
		
		AppEventDispatcher.dispatchAppPlayAudio(playingFilePath, time, totalTime);
	}
	
	public void takePhoto() {
		if (!this.camera.isAvailable()) {
			AppEventDispatcher.dispatchError(R.string.cameraUnavailable);
		} else {
			this.camera.open();
		}
	}
	
	public void pickPhoto() {
		this.album.open();
	}
	
	public void pickFile() {
		this.fileBrowser.open();
	}
	
	private TickTimer recordPollTimer;
	private FileCallback recordCallback;
	
	/**
	 * Any playback is stopped first; a call made while the recorder is already recording only
	 * raises a warning.
	 */
	public void record(final TimeSpan duration, FileCallback callback) {
		if (this.playingFilePath != null) {
			this.player.stop();
		}
		
		if (this.recorder.isRecording()) {
			AppEventDispatcher.dispatchWarning(R.string.recordingAlreadyStarted);
		} else {
			this.recordCallback = callback;
			// The callback is kept in a field until invokeRecordCallback runs and clears it. The
			// output path comes from the storage resolver with the mp4 extension.
			final String filePath = AppContext.getStorageResolver()
					.getPickedFilePath("mp4");
			
			recorder.setFilePath(filePath);
			recorder.init();
			// When the recorder is unavailable, the file is deleted through invokeRecordCallback
			// and the callback gets null.
			if (!recorder.isAvailable()) {
				invokeRecordCallback(filePath, false);
				AppEventDispatcher.dispatchError(R.string.recorderUnavailable);
			} else {
				View volumnMeterView = ViewExtensions.createView(
								this.volumnMeterClass, AppContext.getContext());
				if (volumnMeterView != null) {
					this.recordDialog.setVolumnMeterView(volumnMeterView);
				}
				
				final long startRecordTime = new Date().getTime();
				recordPollTimer = new TickTimer(TimeSpan.fromMilliseconds(90),
									new Runnable() {
										public void run() {
											onRecordPoll(startRecordTime, 
													duration.getMilliseconds());
										}
									});
				
				recordDialog.show(new Runnable() {
					@Override
					public void run() {
						// Close handler: stops polling and detaches the meter view. It either
						// stops the recorder, leaving the end step to the recorder's callback, or
						// runs the end step itself.
						if (recordPollTimer != null) {
							recordPollTimer.stop();
							recordPollTimer = null;
						}
						recordDialog.setVolumnMeterView(null);
						
						if (recorder.isRecording()) {
							/* dialog closed while recording: the recorder's completion callback finishes up */
							recorder.stop();
						} else {
							/* the recording has already ended, so finish up here */
							onRecordComplete(filePath, startRecordTime);
						}
					}
				});
				recordDialog.setTimeInMilliseconds(0);
				recorder.start(duration, new Runnable() {
					@Override
					public void run() {
						// While the dialog is still open, the close handler is left to finish the
						// recording.
						if (!recordDialog.isOpen()) {
							onRecordComplete(filePath, startRecordTime);
						}
					}
				});
				recordPollTimer.start();
			}
		}
	}
	
	/**
	 * Each tick shows elapsed time and, when a meter view is set, casts it to ISetVolumn to pass
	 * the recorder level. Views from volumnMeterClass must implement that interface. With a 10 000
	 * ms duration, the first tick at or after 10 000 ms expires the dialog, stops the recorder and
	 * stops this timer.
	 */
	private void onRecordPoll(long startRecordTime, long duration) {
		int time = (int)(new Date().getTime() - startRecordTime);
		
		recordDialog.setTimeInMilliseconds(time);
		if (recordDialog.getVolumnMeterView() != null) {
			((ISetVolumn)recordDialog.getVolumnMeterView())
												.setVolumnPercent(recorder
														.getVolumnPercent());
		}
		
		if (time >= duration && recorder.isRecording()) {
			recordDialog.setTimeExpired();
			recorder.stop();
			if (recordPollTimer != null) {
				recordPollTimer.stop();
				recordPollTimer = null;
			}
		}
	}
	
	private void onRecordComplete(String filePath, long startRecordTime) {
		int timeElapsed = (int)(new Date().getTime() - startRecordTime);
		
		// Elapsed time is in milliseconds, so a recording under 1 ms is rejected, as is one whose
		// file the recorder deleted because it could not stop.
		if (timeElapsed < 1 || !new File(filePath).exists()) {
			invokeRecordCallback(filePath, false);
			AppEventDispatcher.dispatchWarning(R.string.recordingTooShort);
		} else {
			// The dialog decides whether a finished recording is kept; if not, the file is deleted
			// and a cancellation is reported.
			if (!recordDialog.keepRecording()) {
				invokeRecordCallback(filePath, false);
				AppEventDispatcher.dispatchInfo(R.string.recordingCancelled);
			} else {
				invokeRecordCallback(filePath, true);
			}
		}
	}
	
	/**
	 * Discarding deletes the file. The callback gets the path only when the file is kept,
	 * otherwise null. It is cleared afterwards, so it runs at most once per record call.
	 */
	private void invokeRecordCallback(String filePath, boolean keep) {
		if (!keep && filePath != null) {
			new File(filePath).delete();
		}
		if (this.recordCallback != null) {
			this.recordCallback.run(keep ? filePath : null);
			this.recordCallback = null;
		}
	}
	
	/**
	 * Both queries share the extensions. Camera-folder items are fetched now with no item limit,
	 * while the query for other folders, which excludes the camera folder, goes to the dialog
	 * unevaluated. selectedFiles is handed over as the initial selection.
	 */
	public void selectMultipleFiles(String[] fileExtensions, ArrayList<String> selectedFiles, final Runnable callback) {
		FileQuery cameraFileQuery = new FileQuery();
		cameraFileQuery.setExtensions(fileExtensions);
		cameraFileQuery.setRootFolderPath(SystemFolder.Camera);
		
		FileQuery otherFileQuery = new FileQuery();
		otherFileQuery.setExtensions(fileExtensions);
		otherFileQuery.addExcludedFolder(SystemFolder.Camera);
		
		selectFileDialog.setSelectedFiles(selectedFiles);
		selectFileDialog.show(cameraFileQuery.getItems(Integer.MAX_VALUE), otherFileQuery, new Runnable() {
			@Override
			public void run() {
				callback.run();
			}
		});
	}
}
