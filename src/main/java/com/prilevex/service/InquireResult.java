package com.prilevex.service;

/**
 * The user's answer to an IInteractionPresenter.inquire question.
 */
public interface InquireResult {
	void confirm();

	void cancel();
}
