/*
 * Runs database commands off the main thread. Callers call init(Application) once, then build an
 * Intent with createIntentByJson or createIntentByAssetsPath and pass it to startIntentService.
 * IntentService delivers the intents one at a time to handleCommand on its worker thread.
 * handleCommand dispatches on the command code and creates the XuSQLiteOpenHelper on first use.
 * onDestroy closes the helper, so a later intent starts a new service instance that creates it
 * again.
 */
package com.valrarel.dfss_jkbd.database;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * sqlite操作类
 */

public class DbIntentService extends BaseIntentService {
	/**
	 * Belongs to this service instance and stays null until createDb runs.
	 */
	private XuSQLiteOpenHelper mDb;

	public enum IntentCmd {
		/**
		 * The integer codes travel in the "cmd" extra; a missing extra reads as 0, matches no
		 * branch, and the intent is ignored.
		 */
		CREATE(1), INSERT(2), QUERY(3), UPDATE(4), DELETE(5);
		
		private int _cmd;

		IntentCmd(int cmd) {
			this._cmd = cmd;
		}

	}

	/**
	 * Set by init; every factory and startIntentService throw NullPointerException until then.
	 */
	private static Context mCtx;

	public DbIntentService() {
		super("DbIntentService");
	}

	/**
	 * synchronized on the class only serialises this check and the start call.
	 */
	public synchronized static void startIntentService(Intent intent) {
		if (mCtx == null) {
			throw new NullPointerException("DbHelper have not init in Application");
		}
		mCtx.startService(intent);
	}

	public static void init(Application ctx) {
		mCtx = ctx;
	}

	private static final String TABLENAME = "TableName";
	private static final String _CMD = "cmd";
	private static final String DATA = "data";
	private static final String DATA_PATH = "path";
	private static final String JSON_ARGS = "jsonargs";

	public static Intent createIntentByJson(IntentCmd cmd, String data, String tableName) {
		return createIntentByJson(cmd, data, tableName, null);
	}

	public static Intent createIntentByJson(IntentCmd cmd, String data, String tableName, String jsonArgs) {
		if (mCtx == null) {
			throw new NullPointerException("DbHelper have not init in Application");
		}
		Intent intent = new Intent(mCtx, DbIntentService.class);
		intent.putExtra(_CMD, cmd._cmd);
		// Empty or null strings are not stored, so handleCommand later reads null for them.
		if (!TextUtils.isEmpty(data)) {
			intent.putExtra(DATA, data);
		}
		if (!TextUtils.isEmpty(tableName)) {
			intent.putExtra(TABLENAME, tableName);
		}
		if (!TextUtils.isEmpty(jsonArgs)) {
			intent.putExtra(JSON_ARGS, jsonArgs);
		}
		return intent;
	}

	public static Intent createIntentByAssetsPath(IntentCmd cmd, String path, String tableName) {
		if (mCtx == null) {
			throw new NullPointerException("DbHelper have not init in Application");
		}
		Intent intent = new Intent(mCtx, DbIntentService.class);
		intent.putExtra(_CMD, cmd._cmd);
		if (!TextUtils.isEmpty(path)) {
			intent.putExtra(DATA_PATH, path);
		}
		if (!TextUtils.isEmpty(tableName)) {
			intent.putExtra(TABLENAME, tableName);
		}
		return intent;
	}
	
	private void handleCommand(Intent intent) {
		String tableName = intent.getStringExtra(TABLENAME);
		int cmd = intent.getIntExtra(_CMD, 0);
		if (cmd == IntentCmd.CREATE._cmd) {
			createDb();
		} else if (cmd == IntentCmd.INSERT._cmd) {
			// Inline JSON data takes precedence; the path extra is read only when no data was
			// sent.
			if (!TextUtils.isEmpty(intent.getStringExtra(DATA))) {
				insertDbByJson(intent.getStringExtra(DATA), tableName);
			} else {
				String path = intent.getStringExtra(DATA_PATH);
				if (!TextUtils.isEmpty(path)) {
					insertDbByPath(path, tableName);
				}
			}
		} else if (cmd == IntentCmd.QUERY._cmd) {
			// 查询命令不做处理
		} else if (cmd == IntentCmd.UPDATE._cmd) {
			// args is null when the caller used the three-argument factory.
			String args = intent.getStringExtra(JSON_ARGS);
			updateDb(intent.getStringExtra(DATA), tableName,args);
		} else if (cmd == IntentCmd.DELETE._cmd) {
			deleteDb();
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		handleCommand(intent);
	}

	/**
	 * getWritableDatabase is called immediately, so the database is opened when the helper is
	 * created rather than on its first use.
	 */
	private XuSQLiteOpenHelper createDb() {
		if (mDb == null) {
			mDb = new XuSQLiteOpenHelper(getApplicationContext());
			mDb.getWritableDatabase();
		}
		return mDb;
	}

	private void insertDbByJson(String data, String tableName) {
		if (mDb == null) {
			createDb();
		}

		// The helper is guaranteed non-null here, because createDb ran above if it was missing.
		mDb.insert(data, tableName);
	}

	private void insertDbByPath(String path, String tableName) {
		if (mDb == null) {
			createDb();
		}
	}

	private void updateDb(String json,String tableName,String args) {
		if (mDb == null) {
			createDb();
		}
		 mDb.update(json, tableName, args);
	}

	private void deleteDb() {
		if (mDb == null) {
			createDb();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mDb is still null if no command ever created it, so close is skipped.
		if (mDb != null) {
			mDb.close();
		}
	}
}
