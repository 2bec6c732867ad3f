/*
 * Opens the app's SQLite file through SQLiteOpenHelper and hands schema creation and removal to
 * TableHelper inside transactions. It also offers synchronized insert and query calls and an
 * update call, each keyed by table name. insert takes a JSON object or array string whose keys are
 * column names and stores each value as text. query walks every row into an ICursorListener
 * callback, and the string form of update reads new values from JSON and an optional where clause
 * from a Gson-decoded DbArgsObj. insert and query close the database when they finish.
 */
package com.valrarel.dfss_jkbd.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DATABASE_VERSION is passed to SQLiteOpenHelper; raising it triggers onUpgrade, which drops every
 * table and recreates them, discarding stored rows.
 */
public class XuSQLiteOpenHelper extends SQLiteOpenHelper {
    // If you change the database schema, you must increment the database version.
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "dfssjkbd.db";


    public XuSQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createWithTransaction(db);
    }

    /**
     * Both version numbers are ignored: any upgrade is a full drop and rebuild.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 删除全部表后重建
        dropAllWithTransaction(db);
        onCreate(db);
    }

    /**
     * 创建表
     *
     * @param db SQLiteDatabase
     */
    private void createWithTransaction(SQLiteDatabase db) {
        // An exception thrown before setTransactionSuccessful is logged, and endTransaction then
        // rolls the whole creation back.
        try {
            db.beginTransaction();
            TableHelper.createTable(db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 删除全部表
     *
     * @param db SQLiteDatabase
     */
    private void dropAllWithTransaction(SQLiteDatabase db) {
        // Because dropAllTable lets SQL errors propagate, one failing DROP skips
        // setTransactionSuccessful and endTransaction rolls back every drop. onUpgrade still calls
        // onCreate afterwards.
        try {
            db.beginTransaction();
            TableHelper.dropAllTable(db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 插入一条或多条
     *
     * @param jsonString JSONObject或JSONArray的String
     * @param tableName  表名
     */
    public synchronized void insert(String jsonString, String tableName) {
        // Empty or null input returns before the database is opened.
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            db.beginTransaction();
            if (db != null) {
                // The string is parsed as a JSONObject first, and as a JSONArray only if that
                // fails. If both fail, an Exception is thrown and logged below, and the
                // transaction ends without being marked successful, so nothing is written.
                try {
                    JSONObject json = new JSONObject(jsonString);
                    singleInsert(json, tableName, db);
                } catch (JSONException e) {
                    try {
                        JSONArray jsonArray = new JSONArray(jsonString);
                        multiInsert(jsonArray, tableName, db);
                    } catch (JSONException e1) {
                        throw new Exception("JsonString is not JSONObject or JSONArray");
                    }
                }
            }
            // Reached only when every row went in; singleInsert throws on a failed row, so one bad
            // element of an array rolls back all earlier rows of the same call.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
                // The database is closed after each call, so every insert reopens it through
                // getWritableDatabase.
                db.close();
            }
        }

    }

    /**
     * 单条插入
     *
     * @param json      JSONObject
     * @param tableName 表名
     * @param db        SQLiteDatabase
     * @return long 数据库列id值，失败则-1
     * @throws Exception
     */
    private long singleInsert(JSONObject json, String tableName, SQLiteDatabase db) throws Exception {
        long id;
        // Every key becomes a column name and every value is read with optString, so numbers and
        // booleans are stored as their string forms; for example {"xuhao":3} puts the text "3" in
        // column xuhao.
        Iterator<String> keys = json.keys();
        ContentValues values = new ContentValues();
        while (keys.hasNext()) {
            String key = keys.next();
            Object obj = json.optString(key);
            if (obj instanceof String) {
                values.put(key, (String) obj);
            } else {
                id = -1;
                return id;
            }
        }
        // db.insert returns the new row id or -1 on failure; -1 is turned into an exception so the
        // enclosing transaction in insert rolls back.
        id = db.insert(tableName, null, values);
        if (id == -1) {
            throw new Exception("Insert data Failed While " + tableName + " Insert json = " + json);
        }
        return id;
    }

    /**
     * 批量插入
     *
     * @param jsonArray JSONArray
     * @param tableName 表名
     * @param db        SQLiteDatabase
     * @throws Exception
     */
    private void multiInsert(JSONArray jsonArray, String tableName, SQLiteDatabase db) throws Exception {
        // Rows are inserted in array order inside the caller's transaction; the first failure
        // stops the loop and propagates.
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            singleInsert(jsonArray.optJSONObject(i), tableName, db);
        }
    }

    /**
     * 查询
     * <p/>
     * Cursor必须CLOSE
     * <p/>
     * 1.通过Query方法得到的Cursor在位置为-1，在使用前需调用moveToFirst，moveToNext等函数来移动游标；
     * 2.所有对cursor 的读取都是只读模式，也就是无法对Cursor对象进行写操作；
     * 3.一个Cursor是对一个查询（通过SQLiteDatabase.query方法）结果的引用，一个Cursor对象对应多行和多列；
     * 4.在使用完之后需要调用Cursor对象的close方法进行关闭释放，避免内存溢出；
     * 5.Cursor对象的获取：基本使用SQLiteDatabase.query方法得到Cursor对象；
     *
     * @param tableName     String 表名
     * @param params        XuDbQueryParams
     * @param cursorListener ICursorListener 逐行接收查询结果的cursor
     */
    public synchronized Cursor query(String tableName, XuDbQueryParams params, ICursorListener cursorListener) {
        // hasData records whether moveToFirst found a row and is passed to the listener once,
        // after all rows have been delivered.
        boolean hasData = false;
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = getReadableDatabase();

            if (db != null) {
                // The read runs inside a transaction that is marked successful only after the
                // cursor has been fully walked and closed.
                db.beginTransaction();
                c = TableHelper.query(tableName, params, db);
                if (cursorListener != null) {
                    hasData = c.moveToFirst();
                    if (hasData) {
                        // The do-while delivers the first row before advancing, so n rows give n
                        // getCursor calls on the same cursor object at successive positions; the
                        // listener must read each row during its call.
                        do {
                            cursorListener.getCursor(c);
                        } while (c.moveToNext());
                    }
                    cursorListener.queryEndWithCursorIsHasData(hasData);
                }
                if (c != null) {
                    c.close();
                }
                db.setTransactionSuccessful();
            }
        } catch (SQLiteException e) {
            // Any failure, including one thrown by the listener, ends with
            // queryEndWithCursorIsHasData(false).
            if (cursorListener != null) {
                cursorListener.queryEndWithCursorIsHasData(false);
            }
        } catch (Exception e) {
            if (cursorListener != null) {
                cursorListener.queryEndWithCursorIsHasData(false);
            }
        } finally {
            // Closes the cursor when an exception skipped the close in the try block.
            if (c != null && !c.isClosed()) {
                c.close();
            }
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        // When the query ran, the returned cursor has already been closed here, so rows reach
        // callers only through cursorListener.
        return c;
    }

    /**
     * 更新
     *
     * @param jsonStr String updated data
     * @param args    String gson to dbArgsObj
     */
    public synchronized void update(String jsonStr, String tableName, String args) {
        // Returns early on empty jsonStr; otherwise each key of the JSON object becomes a column
        // set to the value's string form, as in insert.
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> keys = jsonObject.keys();
            ContentValues values = new ContentValues();
            while (keys.hasNext()) {
                String key = keys.next();
                Object obj = jsonObject.optString(key);
                if (obj instanceof String) {
                    values.put(key, (String) obj);
                } else {
                    values = null;
                    break;
                }
            }
            String whereClause = null;
            String[] whereArgs = null;
            // args is JSON text that Gson decodes into DbArgsObj for the where clause and its
            // arguments; with no args, whereClause stays null and every row of the table is
            // updated.
            if (!TextUtils.isEmpty(args)) {
                DbArgsObj obj = new Gson().fromJson(args, DbArgsObj.class);
                whereClause = obj.getWhereClause();
                whereArgs = obj.getWhereArgs();
            }
            // Errors from parsing jsonStr or args are only logged, so the caller gets no sign of
            // failure.
            update(tableName, values, whereClause, whereArgs);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the number of rows changed, or 0 if the database could not be opened or any
     * exception was thrown, since both catch blocks swallow the error; no transaction or close
     * happens here.
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        int rowsNum = 0;
        try {
            SQLiteDatabase db = getReadableDatabase();
            if (db != null) {
                rowsNum = db.update(table, values, whereClause, whereArgs);
            }
        } catch (SQLiteException e) {
        } catch (Exception e) {
        }
        return rowsNum;
    }
}
