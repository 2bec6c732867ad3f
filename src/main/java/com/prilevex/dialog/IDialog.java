/*
 * Defines what the DialogQueue needs from each entry: show when it reaches the head, isShown to
 * choose between close and direct removal, and close to dismiss it.
 */
package com.prilevex.dialog;

public interface IDialog {
	boolean isShown();
	void show();
	void close();
}
