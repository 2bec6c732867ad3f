/*
 * Runs at most one dialog at a time from a first-in, first-out list held in a process-wide
 * singleton. Only the head entry is shown. Each dialog's dismiss path calls removeDialog, which
 * pops the head and shows the next entry.
 */
package com.prilevex.dialog;

import android.view.WindowManager;

import java.util.ArrayList;

public class DialogQueue {
	private static DialogQueue instance = new DialogQueue();
	private ArrayList<IDialog> dialogs = new ArrayList<IDialog>();

	public static DialogQueue getInstance() {
		return DialogQueue.instance;
	}

	private void showDialog(IDialog dialog) {
		try {
			dialog.show();
		} catch (WindowManager.BadTokenException ex) {
			ex.printStackTrace();
			drainDialogs();
		}
	}

	public void addDialog(IDialog dialog) {
		// A dropdown is dropped entirely if anything is already queued; it never waits in line.
		if (dialog instanceof DropdownMenu && dialogs.size() > 0) {
			return;
		}
		dialogs.add(dialog);
		if (dialogs.size() == 1) {
			showDialog(dialog);
		}
	}

	public void removeDialog() {
		if (dialogs.size() > 0) {
			dialogs.remove(0);
		}
		if (dialogs.size() > 0) {
			showDialog(dialogs.get(0));
		}
	}

	public void closeDialog() {
		if (dialogs.size() > 0) {
			IDialog dialog = dialogs.get(0);
			// An entry that was never shown will not fire a dismiss callback, so it is removed
			// here directly.
			if (dialog.isShown()) {
				dialog.close();
			} else {
				removeDialog();
			}
		}
	}

	public void drainDialogs() {
		// Keeps only the head, then closes it, so its dismiss leaves the queue empty.
		while (dialogs.size() > 1) {
			dialogs.remove(dialogs.size() - 1);
		}
		closeDialog();
	}
}
