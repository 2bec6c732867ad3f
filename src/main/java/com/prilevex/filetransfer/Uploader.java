/*
 * Sends a file as the raw body of a single HTTP POST and reports progress after each block. A 200
 * reply is decoded with the service decoder when a response type was given. The outcome goes to
 * the listener, which does nothing until setListener replaces it.
 */
package com.prilevex.filetransfer;

import com.prilevex.service.DecodingException;
import com.prilevex.service.ServiceMetadata;
import com.prilevex.service.decoding.BodyDecoder;
import com.prilevex.tools.StreamHelper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Uploader {
	
	private String url;
	private File file;
	private Class<?> responseType;
	private UploadTaskListener listener;
	public BodyDecoder decoder;
	private int httpCode;
	private String errorMessage;
	
	private int bytesSent;
	private int contentLength;
	/**
	 * 92160 bytes per read and write.
	 */
	private static final int MAX_BLOCK_SIZE = 10 * 1024 * 9;
	
	
	public Uploader(Class<?> responseType, String url, File file){
		this.responseType = responseType;
		this.url = url;
		this.file = file;
		listener = new UploadTaskListener() {
			
			@Override
			public void onStart() {}
			
			@Override
			public void onSuccess(Object obj) {}
			
			@Override
			public void onFail(Exception e) {}
			
			@Override
			public void onProgress(double percent) {}
		};
	}
	
	public void setListener(UploadTaskListener listener){
		this.listener = listener;
	}
	
	public int getHttpCode(){
		return httpCode;
	}
	
	public String getErrorMessage(){
		return errorMessage;
	}
	
	public void start() throws Exception{
		listener.onStart();
		
		String responseContent = null;
		FileInputStream fileStream = null;
		DataOutputStream outStream = null;
		try {
			fileStream = new FileInputStream(file);
			final HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/octect-stream");
			
			outStream = new DataOutputStream(conn.getOutputStream());
			// Worked example: a 200000-byte file gives a 92160-byte buffer and progress values of
			// about 0.46, 0.92 and 1.0. For an empty file the buffer length is 0, so read returns
			// 0 and no progress is reported.
			contentLength = (int)file.length();
			final int bufferSize = Math.min(contentLength, MAX_BLOCK_SIZE);
			final byte[] buffer = new byte[bufferSize];
			int sizeRead;
			while((sizeRead = fileStream.read(buffer, 0, bufferSize)) > 0){
				outStream.write(buffer, 0, sizeRead);
				bytesSent += sizeRead;
				listener.onProgress(bytesSent / (double)contentLength);
			}
			fileStream.close();
			outStream.flush();
			outStream.close();
			
			// HttpURLConnection's getInputStream throws for codes of 400 and above, which lands in
			// the catch with responseContent still null.
			httpCode = conn.getResponseCode();
			
			responseContent = StreamHelper.readAsString(conn.getInputStream());
			System.out.println("httpCode "+httpCode);
			
			if(httpCode == HttpURLConnection.HTTP_OK){
				Object returnedData = null;
				if(responseType != null){
					try {
						// Any decoding error is replaced with DecodingException, so the failure
						// path sees that type.
						returnedData = ServiceMetadata.getDecoder().decode(responseContent, responseType);
					}catch(Exception e) { throw new DecodingException(); }
				}
				System.out.println("upload success");
				listener.onSuccess(returnedData);
			}else{
				throw new Exception();
			}
		} catch(Exception e) {
			// Holds the response body only when it was read before the failure, such as a non-200
			// code below 400 or a decode error; otherwise it is null.
			errorMessage = responseContent;
			// If the listener rethrows, the prints below are skipped and the exception leaves
			// start after the finally block runs.
			listener.onFail(e);	
			System.out.println("upload fail");
			e.printStackTrace();
		} finally {
			// Closes the streams again for paths that exited before the explicit closes; closing
			// an already closed stream has no effect.
			if(fileStream != null){
				try { fileStream.close(); } catch(Exception ignored) {}
			}
			if(outStream != null){
				try { outStream.close(); } catch(Exception ignored) {}
			}
		}
	}
}
