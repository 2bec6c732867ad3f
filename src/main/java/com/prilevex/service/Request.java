/*
 * Carries one call of a ServiceMethod from checks to callback. send checks the exclusive lock and
 * the network, and may ask the user first when getCheckPayedNetwork is set. confirmSend then
 * builds the URL, shows the wait box and picks either a file upload or a plain HTTP request. The
 * HTTP path runs requestEntity in an AsyncTask, decodes the body into responseType, and passes a
 * ServiceContext plus the data to invokeCallback from onPostExecute. The callback, headers,
 * cookies, live HttpRequest and aborted flag are instance state shared by these steps and by
 * abort.
 */
package com.prilevex.service;

import android.os.AsyncTask;
import android.util.Log;

import com.prilevex.filetransfer.UploadTask;
import com.prilevex.service.encoding.BodyEncoder;
import com.prilevex.task.TaskPool;
import com.prilevex.tools.NetworkType;
import com.prilevex.tools.NetworkTypeInfo;
import com.prilevex.tools.StringHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class Request {

	public final static String LOG_TAG = "Dandelion Http";

	/**
	 * Per-request headers, created on the first setHeader call and applied after the global header
	 * in requestEntity.
	 */
	private HttpHeaderCollection header;

	/**
	 * Created by the first setCookie call; while it is null, no cookies are added to the request.
	 */
	private RequestCookies requestCookies;

	public void setResponseType(Class<?> responseType) {
		this.responseType = responseType;
	}

	/**
	 * Target type for decoding the response and for the upload task; when null, the body is not
	 * decoded and the callback gets null data.
	 */
	private Class<?> responseType;

	private ServiceMethod serviceMethod;

	private IServiceMethodCallback callback;

	/**
	 * Assigned by requestEntity on the background thread so that abort can cancel the in-flight
	 * HTTP call; it is null until the first request is built.
	 */
	private HttpRequest request;

	/**
	 * Set only by abort and never reset, so once aborted this object discards any later background
	 * result.
	 */
	private boolean isAborted;

	public ServiceMethod getServiceMethod() {
		return serviceMethod;
	}

	public Request(ServiceMethod serviceMethod) {
		this.serviceMethod = serviceMethod;
	}

	public void setHeader(String key, String value) {

		if (this.header == null) {

			this.header = new HttpHeaderCollection();
			this.header.setEnabled(true);
		}

		header.setHeader(key, value);
	}

	public void setCookie(String key, String value) {

		if (this.requestCookies == null) {

			this.requestCookies = new RequestCookies();
		}

		requestCookies.addCookie(key, value);
	}

	/**
	 * Returns false after reporting a Network error through the callback when the method asks for
	 * a network check and there is either no network or a type its checker rejects. NoNetwork is
	 * tested first, so it gets its own message rather than the mismatch one.
	 */
	private boolean checkNetwork(NetworkType current) {

		if (!this.serviceMethod.getCheckNework()) {

			return true;
		}

		String errorMessage = null;
		if (current == NetworkType.NoNetwork) {
			errorMessage = this.serviceMethod.getNoNeworkErrorMessage();
		}

		else if (!this.serviceMethod.getNetworkChecker().match(current)) {

			errorMessage = serviceMethod.getNetworkTypeMismatchErrorMessage();
		}

		if (errorMessage != null) {

			ServiceContext context = new ServiceContext();
			context.setErrorReason(ErrorReason.Network);
			context.setErrorMessage(errorMessage);
			this.invokeCallback(context, null);

			return false;
		}

		return true;
	}

	/**
	 * The last value is the File to upload; it stays in values and was already passed to the URL
	 * builder in confirmSend.
	 */
	private void postFileWithUploadTask(final String urlWithQueryString,
			final Object... values) {

		final UploadTask task = new UploadTask(this.responseType,
				urlWithQueryString, (File) values[values.length - 1]);

		// Hooks are attached only when there is a callback to run or a wait box to remove, since
		// invokeCallback does both.
		if (this.callback != null || serviceMethod.getShowWaitBox()) {

			task.setSuccessCallback(new Runnable() {

				@Override
				public void run() {

					invokeCallback(
							createServiceContextForUploadTask(
									task.getHttpCode(), null, null),
							task.getReturnedData());
				}
			});

			task.setFailCallback(new Runnable() {

				@Override
				public void run() {

					invokeCallback(
							createServiceContextForUploadTask(
									task.getHttpCode(), task.getException(),
									task.getErrorMessage()), null);
				}
			});
		}

		// Unlike sendRequest, this path neither registers with RequestTracker nor sets request.
		TaskPool.obtainConcurrent().addTask(task);
	}

	/**
	 * Maps the upload outcome to a context: no exception means success with reason None, a
	 * DecodingException means Decode, and any other exception means Http. The message is resolved
	 * through serviceMethod even on success, using the task's text as the received message.
	 */
	private ServiceContext createServiceContextForUploadTask(int httpCode,
			Exception exception, String errorMessage) {

		ServiceContext serviceContext = new ServiceContext();
		serviceContext.isUpload = true;
		serviceContext.setSucceeded(exception == null);
		serviceContext.setHttpCode(httpCode);

		if (exception == null) {

			serviceContext.setErrorReason(ErrorReason.None);
		}

		else if (exception instanceof DecodingException) {
			serviceContext.setErrorReason(ErrorReason.Decode);
		}
		else {
			serviceContext.setErrorReason(ErrorReason.Http);
		}

		serviceContext.setErrorMessage(serviceMethod.getErrorMessage(
				serviceContext, errorMessage));
		return serviceContext;
	}

	private void sendRequest(final String urlWithQueryString,
			final Object... values) {

		// Registering before the AsyncTask starts also arms the tracker's timeout for this
		// request.
		if (this.serviceMethod.getIsExclusive()) {
			RequestTracker.track(this);
		}

		new AsyncTask<Void, Void, Object>() {

			@Override
			protected Object doInBackground(Void... params) {

				// Runs off the main thread and converts every failure into an error reason instead
				// of propagating it; the result is a pair of context and decoded data.
				ServiceContext serviceContext = new ServiceContext();
				boolean errorFound = false;
				Object returnedData = null;
				String responseBody = null;

				try {

					HttpResponse response = requestEntity(urlWithQueryString,
							values);
					serviceContext.setHttpCode(response.getStatusLine()
							.getStatusCode());
					serviceContext.setCookies(response);

					HttpEntity entity = response.getEntity();

					// The body is read before the status check, so even an error response's text
					// can become the received error message.
					responseBody = EntityUtils.toString(entity,
							ServiceMetadata.getDecoder().getEncodingName());

					consume(entity);

					if (serviceMethod.isLoggingEnabled()) {
						Log.v(LOG_TAG, responseBody);
					}

					// An abort during the network call yields null, which onPostExecute treats as
					// nothing to deliver.
					if (isAborted) {
						return null;
					}

					// Any status other than 200, including other 2xx codes, is reported as an Http
					// error by the generic catch below.
					if (serviceContext.getHttpCode() != HttpStatus.SC_OK) {
						throw new Exception();
					}

					if (responseType != null) {

						// Decoder failures are rethrown as DecodingException so they are labelled
						// Decode rather than Http.
						try {
							returnedData = ServiceMetadata.getDecoder()
									.decode(responseBody, responseType);
						} catch (Exception e) {
							e.printStackTrace();
							throw new DecodingException();
						}
					}

					serviceContext.setSucceeded(true);
				}

				catch (EncodingException e) {

					errorFound = true;
					serviceContext.setErrorReason(ErrorReason.Encode);
				} catch (DecodingException e) {

					errorFound = true;
					serviceContext.setErrorReason(ErrorReason.Decode);
				}

				catch (Exception e) {

					e.printStackTrace();

					errorFound = true;
					serviceContext.setErrorReason(ErrorReason.Http);
				}

				// responseBody is still null when the failure came before the body was read, for
				// example on a connection error.
				if (errorFound) {
					serviceContext.setErrorMessage(serviceMethod.getErrorMessage(
							serviceContext, responseBody));
				}

				return new Object[] { serviceContext, returnedData };
			}

			@Override
			protected void onPostExecute(Object obj) {

				// 已经被取消，或者没有从doInBackground取到结果
				if (isAborted || obj == null) {

					callback = null;
					return;
				}

				// A dropped result does not release the slot here; the tracker's abort and timeout
				// paths clear it themselves.
				if (serviceMethod.getIsExclusive()) {
					RequestTracker.release();
				}

				invokeCallback((ServiceContext) ((Object[]) obj)[0],
						((Object[]) obj)[1]);
			}

		}.execute();
	}

	/**
	 * Removes the wait box and shows the error through the presenter when the call failed, error
	 * display is on and a message exists. It then dispatches on the callback kind: a DataCallback
	 * gets context and data, an ActionCallback only the context, and any other value, including
	 * null, gets nothing.
	 */
	private void invokeCallback(ServiceContext serviceContext, Object data) {

		if (serviceMethod.getShowWaitBox()) {
			ServiceMetadata.getInteractionPresenter().removeMessage();
		}

		if (!serviceContext.isSucceeded() && serviceMethod.getShowError()
				&& serviceContext.getErrorMessage() != null) {
			ServiceMetadata.getInteractionPresenter().showErrorMessage(serviceContext .getErrorMessage());
		}

		if (callback instanceof DataCallback<?>) {

			((DataCallback) callback).run(serviceContext, data);
		} else if (callback instanceof ActionCallback) {

			((ActionCallback) callback).run(serviceContext);
		}

		// Clearing the callback means a later outcome, such as an abort after the response
		// arrived, reaches no callback.
		callback = null;
	}

	private void confirmSend(IServiceMethodCallback callback, Object... values) {

		// The URL is built from all values using the global enum and date settings for URL
		// serialization.
		String urlWithQueryString = serviceMethod.createUrlWithQueryString(
				values, ServiceMetadata.getUrlSerializeEnumAsInteger(),
				ServiceMetadata.getUrlDateParser());

		if (serviceMethod.getShowWaitBox()) {

			ServiceMetadata.getInteractionPresenter().showMessage(serviceMethod.getMessage());
		}

		// A File as the last value selects the upload path; every other argument list, including
		// null or empty, goes through sendRequest.
		if (values != null && values.length > 0
				&& values[values.length - 1] instanceof File) {

			this.postFileWithUploadTask(urlWithQueryString, values);
		} else {

			this.sendRequest(urlWithQueryString, values);
		}
	}

	public void send(final IServiceMethodCallback callback, final Object... values) {

		// 独占请求正在进行时不再发送
		if (this.serviceMethod.getIsExclusive() && RequestTracker.getIsPending()) {
			return;
		}

		// Stored before the network check so that checkNetwork and the inquiry's cancel branch can
		// report through it.
		this.callback = callback;

		NetworkType current = NetworkTypeInfo.getNetworkType();

		if (!this.checkNetwork(current)) {

			return;
		}

		// On Network2G or Global, a method with this check waits for the user: confirm continues
		// with confirmSend, cancel reports InquireDenied, and send returns at once without
		// sending.
		if ((current == NetworkType.Network2G || current == NetworkType.Global)
				&& this.serviceMethod.getCheckPayedNetwork()) {

			ServiceMetadata.getInteractionPresenter().inquire(
					this.serviceMethod.getUsePayedNetworkMessage(),
					new InquireResult() {

						@Override
						public void confirm() {
							confirmSend(callback, values);
						}

						@Override
						public void cancel() {

							ServiceContext context = new ServiceContext();
							context.setErrorReason(ErrorReason.InquireDenied);
							invokeCallback(context, null);
						}
					});

			return;
		}

		this.confirmSend(callback, values);
	}

	/**
	 * Closes the content stream only for streaming entities; a null or non-streaming entity needs
	 * nothing.
	 */
	private static void consume(final HttpEntity entity) throws IOException {

		if (entity == null) {
			return;
		}

		if (entity.isStreaming()) {

			InputStream instream = entity.getContent();
			if (instream != null) {
				instream.close();
			}
		}
	}

	/**
	 * Builds and executes the HTTP call synchronously: optional body, then the global header, the
	 * per-request header and cookies, in that order. A new client is used per call and shut down
	 * in finally, so the entity is first wrapped in a BufferedHttpEntity to keep the body readable
	 * after shutdown.
	 */
	private HttpResponse requestEntity(String urlWithQueryString,
			Object... values) throws Exception {

		if (values == null) {
			values = new Object[0];
		}

		HttpClient httpclient = new DefaultHttpClient();

		if (serviceMethod.isLoggingEnabled()) {
			Log.v(LOG_TAG, String
					.format("%s %s", serviceMethod.getMethod(), urlWithQueryString));
		}

		// Stored in the field before execution so that abort can reach the live request.
		request = new HttpRequest(urlWithQueryString);
		this.request.setMethod(serviceMethod.getMethod());

		if (serviceMethod.getPerformHttpPost()) {

			String[] postParameterNames = this.serviceMethod.getPostParameters();

			if (postParameterNames == null) {
				postParameterNames = new String[0];
			}

			// 去掉query string参数，剩余的参数放在body中
			Object[] parameters = new Object[values.length
					- this.serviceMethod.getQyeryStringParameterCount()];
			for (int j = 0; j <= parameters.length - 1; j++) {

				parameters[j] = values[j
						+ this.serviceMethod.getQyeryStringParameterCount()];
			}

			BodyEncoder encoder = ServiceMetadata.getEncoder();

			if (encoder.getContentType() != null) {

				this.request.setHeader("content-type", encoder.getContentType());
			}

			Object object;

			if (parameterAsObject(postParameterNames)) {
				object = parameters[0];
			} else {

				// Each post parameter name is paired with the body value at the same position, and
				// the map is encoded as the body.
				HashMap<String, Object> data = new HashMap<String, Object>();
				for (int j = 0; j <= postParameterNames.length - 1; j++) {
					data.put(postParameterNames[j], parameters[j]);
				}

				object = data;
			}

			String content = null;
			try {
				// Any encoder failure becomes EncodingException, which doInBackground reports as
				// an Encode error.
				content = encoder.encode(object);
			} catch (Exception e) {
				e.printStackTrace();
				throw new EncodingException();
			}

			if (serviceMethod.isLoggingEnabled()) {
				Log.v(LOG_TAG, "http body:");
				Log.v(LOG_TAG, content);
			}

			this.request.setEntity(new StringEntity(content, ServiceMetadata
					.getEncoder().getEncodingName()));
		}

		if (serviceMethod.isLoggingEnabled()) {

			ServiceMetadata.getGlobalHeader().printLogging("global header");

			if (this.header != null) {
				this.header.printLogging("request header");
			}
		}

		ServiceMetadata.getGlobalHeader().apply(this.request);

		if (this.header != null) {
			this.header.apply(this.request);
		}

		if (this.requestCookies != null) {

			// Cookie logging follows the method's logging switch on every send.
			this.requestCookies.setLoggingEnabled(serviceMethod.isLoggingEnabled());
			this.requestCookies.apply(this.request);
		}

		HttpResponse response;
		try {
			response = httpclient.execute(this.request);
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				response.setEntity(new BufferedHttpEntity(entity));
			}
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

		return response;
	}

	public boolean getIsAborted() {
		return this.isAborted;
	}

	/**
	 * Marks the request aborted, cancels the HTTP call if one was built, removes the wait box, and
	 * reports Abort when byUser is true or Timeout otherwise. The report is made here directly; a
	 * background result arriving later is discarded by onPostExecute.
	 */
	public void abort(boolean byUser) {

		this.isAborted = true;

		if (this.request != null) {
			this.request.abort();
		}

		ServiceMetadata.getInteractionPresenter().removeMessage();

		ServiceContext context = new ServiceContext();
		context.setErrorReason(byUser ? ErrorReason.Abort : ErrorReason.Timeout);
		this.invokeCallback(context, null);
	}

	// 只有一个名为"~"的post参数时，直接以该参数值作为body
	private static boolean parameterAsObject(String[] postParameterNames) {

		if (postParameterNames.length == 1
				&& StringHelper.equals(postParameterNames[0], "~"))
			return true;

		return false;
	}

}
