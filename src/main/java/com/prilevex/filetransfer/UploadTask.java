/*
 * Adapts an Uploader to the task pool. execute runs the upload, and the uploader calls back into
 * this task to record the HTTP code, the decoded reply or the error text. Progress is forwarded
 * through reportProgress.
 */
package com.prilevex.filetransfer;

import com.prilevex.task.Task;

import java.io.File;

public class UploadTask extends Task implements UploadTaskListener {
	private Uploader uploader;
	private String url;
	private File file;
	private String errorMessage;
	private int httpCode;
	private Object returnedData;

	public UploadTask(Class<?> returnedDataClass, String url, File file) {
		this.url = url;
		this.file = file;
		// the Android emulator reaches the host machine through 10.0.2.2
		uploader = new Uploader(returnedDataClass, url.replace("localhost", "10.0.2.2"), file);
		uploader.setListener(this);
		super.setFeature(Feature.FileUpload);
	}
	
	public String getFilePath(){
		return file.getAbsolutePath();
	}
	
	public String getUrl(){
		return url;
	}
	
	public File getFile(){
		return file;
	}
	
	public int getHttpCode(){
		return httpCode;
	}
	
	public String getErrorMessage(){
		return errorMessage;
	}
	
	public Object getReturnedData(){
		return returnedData;
	}
	
	@Override
	public void execute() throws Exception {
		uploader.start();
	}
	
	@Override
	public void onStart(){
		
	}
	
	/**
	 * The uploader has already checked for HTTP 200 and decoded the body before calling this.
	 */
	@Override
	public void onSuccess(Object returnedData){
		httpCode = uploader.getHttpCode();
		this.returnedData = returnedData;
	}
	
	@Override
	public void onFail(Exception e) throws Exception {
		// Rethrowing sends the exception out of Uploader.start's catch block and therefore out of
		// execute, so the task ends with it.
		this.httpCode = uploader.getHttpCode();
		this.errorMessage = uploader.getErrorMessage();
		throw e;
	}
	
	@Override
	public void onProgress(double percent) {
		super.reportProgress(percent);
	}
	
}
