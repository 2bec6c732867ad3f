/*
 * Folder browser activity that returns a chosen path to the activity that started it. onCreate
 * sets up the list adapter and tap handler and reads the start folder and the select-folder flag
 * from the intent extras. It then shows the start folder, or the root if the start folder cannot
 * be listed. showFolder records the shown folder in the field that the row renderer and the select
 * button both read. finishWithPath sends the absolute path back with RESULT_OK.
 */
package com.prilevex.operations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prilevex.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Browses the folders from START_PATH and returns the tapped file's path as RESULT_PATH. With
 * CAN_SELECT_DIR the shown folder itself can be chosen with the select button.
 */
public class FileDialog extends Activity {
	public static final String START_PATH = "START_PATH";
	public static final String CAN_SELECT_DIR = "CAN_SELECT_DIR";
	public static final String RESULT_PATH = "RESULT_PATH";

	private TextView pathTextView;
	private ArrayAdapter<File> adapter;
	private File folder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_dialog_main);
		pathTextView = (TextView)findViewById(R.id.path);

		adapter = new ArrayAdapter<File>(this, R.layout.file_dialog_row) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.file_dialog_row, parent, false);
				File file = getItem(position);
				// The parent is always added first, so only row 0 can be it. Matching it against
				// the current folder's parent makes that row read "../" instead of the parent's
				// own name.
				boolean isParent = position == 0 && file.equals(folder.getParentFile());
				((ImageView)row.findViewById(R.id.fdrowimage)).setImageResource(file.isDirectory() ? R.drawable.folder : R.drawable.file);
				((TextView)row.findViewById(R.id.fdrowtext)).setText(isParent ? "../" : file.getName());
				return row;
			}
		};
		ListView listView = (ListView)findViewById(android.R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tapped folder, including the "../" row, is opened in place; a tapped file ends
				// the dialog with its path.
				File file = adapter.getItem(position);
				if (file.isDirectory()) {
					showFolder(file);
				} else {
					finishWithPath(file);
				}
			}
		});

		final boolean canSelectDir = getIntent().getBooleanExtra(CAN_SELECT_DIR, false);
		findViewById(R.id.fdLinearLayoutSelect).setVisibility(canSelectDir ? View.VISIBLE : View.GONE);
		findViewById(R.id.fdButtonSelect).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// folder is still null if neither the start folder nor the root could be listed.
				if (folder != null) {
					finishWithPath(folder);
				}
			}
		});

		String startPath = getIntent().getStringExtra(START_PATH);
		// A missing START_PATH means the root; an unreadable start folder falls back to the root
		// below.
		File start = new File(startPath != null ? startPath : "/");
		if (!showFolder(start)) {
			showFolder(new File("/"));
		}
	}

	/**
	 * Lists the folder: its parent first, then its folders, then its files, each by name. An
	 * unreadable folder is reported and the current list stays.
	 */
	private boolean showFolder(File newFolder) {
		File[] files = newFolder.listFiles();
		if (files == null) {
			Toast.makeText(this, R.string.cant_read_folder, Toast.LENGTH_SHORT).show();
			// folder and the list are left as they were, which lets onCreate try the root instead.
			return false;
		}
		folder = newFolder;
		// File ordering compares whole paths, and all entries share one parent, so this sorts them
		// by name.
		Arrays.sort(files);
		ArrayList<File> entries = new ArrayList<File>();
		// The root has no parent, so it gets no "../" row.
		if (folder.getParentFile() != null) {
			entries.add(folder.getParentFile());
		}
		for (File file : files) {
			if (file.isDirectory()) {
				entries.add(file);
			}
		}
		for (File file : files) {
			if (!file.isDirectory()) {
				entries.add(file);
			}
		}
		adapter.clear();
		adapter.addAll(entries);
		pathTextView.setText(getString(R.string.location, folder.getAbsolutePath()));
		return true;
	}

	private void finishWithPath(File file) {
		Intent result = new Intent();
		result.putExtra(RESULT_PATH, file.getAbsolutePath());
		setResult(RESULT_OK, result);
		finish();
	}
}
