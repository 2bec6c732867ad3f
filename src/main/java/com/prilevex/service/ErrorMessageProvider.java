/*
 * Chooses the error text for a failed service call from the call's context, its service method and
 * the text received from the server.
 */
package com.prilevex.service;

import com.prilevex.tools.StringHelper;

// 1. Encode/Decode错误使用serviceMethod中对应的错误信息
// 2. 传回的errormessage如果没有或者太大，则使用serviceMethod的fallback错误信息
// 3. 传回的errormessage如果内容合法，则直接使用
public class ErrorMessageProvider {

	public String getErrorMessage(ServiceContext context,
			ServiceMethod serviceMethod, String receivedErrorMessage) {

		if (context.getReason() == ErrorReason.Encode) {

			return serviceMethod.getEncodeErrorMessage();
		}

		if (context.getReason() == ErrorReason.Decode) {

			return serviceMethod.getDecodeErrorMessage();
		}

		return this.isValidErrorMessage(receivedErrorMessage) ? receivedErrorMessage
				: serviceMethod.getFallbackErrorMessage();
	}

	private boolean isValidErrorMessage(String errorMessage) {

		if (StringHelper.isNullOrEmpty(errorMessage)) {

			return false;
		}

		// A received message longer than 200 characters is replaced by the fallback; one of
		// exactly 200 characters is still used.
		if (errorMessage.length() > 200) {

			return false;
		}

		return true;
	}
}
