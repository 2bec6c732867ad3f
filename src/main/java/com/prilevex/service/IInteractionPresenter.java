package com.prilevex.service;

/**
 * How service calls talk to the user: a question before using a paid network, the wait message
 * while a call runs, and the error of a failed call.
 */
public interface IInteractionPresenter {
	void inquire(String inquireMessage, InquireResult inquireResult);

	void showMessage(String message);

	void removeMessage();

	void showErrorMessage(String errorMessage);
}
