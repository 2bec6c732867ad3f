/*
 * Implements the service layer's user interactions with the app's dialog and wait-box helpers. An
 * OK/Cancel dialog forwards its buttons to the InquireResult, a transparent wait box shows
 * progress messages, and a message dialog shows errors.
 */
package com.prilevex.service;

import com.prilevex.dialog.ContentDialogListener;
import com.prilevex.lib.L;
import com.prilevex.lib.UI;

public class DefaultInteractionPresenter implements IInteractionPresenter {

	@Override
	public void inquire(String inquireMessage, final InquireResult inquireResult) {

		L.dialog.popupContent("", inquireMessage,
				L.dialog.OK_CANCEL,
				new ContentDialogListener() {

					@Override
					public void onConfirmed() {

						inquireResult.confirm();
					}

					@Override
					public void onCancelled() {
						inquireResult.cancel();
					}
				});
	}

	@Override
	public void showMessage(String message) {

		UI.showTransparentWaitBox(message);
	}

	@Override
	public void removeMessage() {
		UI.removeWaitBox();
	}

	@Override
	public void showErrorMessage(String errorMessage) {
		L.dialog.showMessage(errorMessage);
	}
}
