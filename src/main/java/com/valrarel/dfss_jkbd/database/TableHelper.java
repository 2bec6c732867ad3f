/*
 * Builds and runs the schema SQL for the database helper. getTables lists one instance of each
 * entity class. createTable turns each entity's table names and column-definition strings into
 * CREATE TABLE IF NOT EXISTS statements, and dropAllTable issues DROP TABLE IF EXISTS for every
 * name. query unpacks an optional XuDbQueryParams into the arguments of SQLiteDatabase.query. All
 * members are static and the constructor is private, and callers supply an open database plus any
 * transaction around these calls.
 */
package com.valrarel.dfss_jkbd.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.valrarel.dfss_jkbd.entity.EPanDuanTi;
import com.valrarel.dfss_jkbd.entity.EXuanZeTi;
import com.valrarel.dfss_jkbd.entity.EZuotiJilu;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库创建删除类
 */
class TableHelper {

    public static final String TEXT_TYPE = " TEXT";
    public static final String COMMA_SEP = ",";

    private TableHelper() {

    }

    /**
     * 创建表
     *
     * @param db SQLiteDatabase
     */
    static void createTable(SQLiteDatabase db) {
        // One builder is shared across all tables; createTableStringBuilder clears it before each
        // statement, so no text carries over from one table to the next.
        StringBuilder sql;
        ArrayList<AbstractDbTableColumns> tableList = getTables();
        if (tableList != null) {
            int size = tableList.size();
            sql = new StringBuilder();
            for (int i = 0; i < size; i++) {
                createTableStringBuilder(sql, tableList.get(i), db);
            }
        }
    }

    /**
     * 返回所有表对象list
     *
     * @return ArrayList<AbstractDbTableColumns>
     */
    private static ArrayList<AbstractDbTableColumns> getTables() {
        // The list order fixes the order of creation and of dropping. An entity added here is
        // created by onCreate on a fresh database and dropped on upgrade.
        ArrayList<AbstractDbTableColumns> tables = new ArrayList<>();
        //选择题
        tables.add(new EXuanZeTi());

        //判断题
        tables.add(new EPanDuanTi());

        //作题纪录
        tables.add(new EZuotiJilu());
        return tables;
    }

    /**
     * 创建一张表的sql
     *
     * @param sql   StringBuilder
     * @param table AbstractDbTableColumns
     * @param db    SQLiteDatabase
     */
    private static void createTableStringBuilder(StringBuilder sql, AbstractDbTableColumns table, SQLiteDatabase db) {
        int index;
        if (table != null) {
            String[] tableNames = table.getTableNames();
            List<String> tableColumns = table.getTableColumns();
            if (tableNames == null || tableColumns == null) {
                return;
            }

            // Column string i is paired with tableNames[i], so each entry of getTableColumns is
            // the full column list of one table, and tableNames needs at least as many entries as
            // there are column strings. Example: name "t" with column string "a TEXT,b TEXT" gives
            // CREATE TABLE IF NOT EXISTS t (_id INTEGER PRIMARY KEY,a TEXT,b TEXT);
            index = 0;
            for (String tableColumn : tableColumns) {
                // Clearing first lets the caller's single builder be reused for every statement.
                sql.delete(0, sql.length());
                sql.append("CREATE TABLE IF NOT EXISTS ");
                sql.append(tableNames[index]);
                sql.append(" (");
                sql.append(BaseColumns._ID + " INTEGER PRIMARY KEY" + COMMA_SEP);
                sql.append(tableColumn);
                sql.append(");");
                // A failed statement is only logged, so the remaining tables are still attempted
                // and the caller's transaction is still marked successful.
                try {
                    db.execSQL(sql.toString());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                index++;
            }
        }
    }

    /**
     * 删除全部表
     *
     * @param db SQLiteDatabase
     */
    static void dropAllTable(SQLiteDatabase db) {
        StringBuilder sql;
        ArrayList<AbstractDbTableColumns> tableList = getTables();
        if (tableList != null) {
            int length = tableList.size();
            sql = new StringBuilder();
            for (int i = 0; i < length; i++) {
                // The builder is cleared per entity, so it holds only that entity's DROP
                // statements, and each statement is run by its own execSQL call.
                sql.delete(0, sql.length());
                dropTableStringBuilder(sql, tableList.get(i));
                // split drops the trailing empty piece after the last semicolon, so each execSQL
                // call gets one DROP statement; unlike creation, a failure here propagates to the
                // caller.
                for (String statement : sql.toString().split(";")) {
                    db.execSQL(statement);
                }
            }
        }
    }

    /**
     * 删除一张表的构建
     *
     * @param sql   StringBuilder
     * @param table AbstractDbTableColumns
     */
    private static void dropTableStringBuilder(StringBuilder sql, AbstractDbTableColumns table) {
        // Appends one semicolon-terminated DROP per table name without clearing the builder;
        // dropAllTable clears it first.
        String[] tableNames = table.getTableNames();
        for (String name : tableNames) {
            sql.append("DROP TABLE IF EXISTS ");
            sql.append(name);
            sql.append(";");
        }
    }

    /**
     * 查询
     *
     * @param tableName String 表名
     * @param params    XuDbQueryParams
     * @param db        SQLiteDatabase
     */
    static Cursor query(String tableName, XuDbQueryParams params, SQLiteDatabase db) {
        // Each argument stays null when params is null, which makes SQLiteDatabase.query select
        // all columns and rows with no grouping, ordering or limit.
        String[] columns = null;
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        String limit = null;
        if (params != null) {
            columns = params.getColumns();
            selection = params.getSelection();
            selectionArgs = params.getSelectionArgs();
            groupBy = params.getGroupBy();
            having = params.getHaving();
            orderBy = params.getOrderBy();
            limit = params.getLimit();
        }
        Cursor c = db.query(
                tableName,    // 要访问的数据表名
                columns,        // 要取出的列名
                selection,      // 选择条件
                selectionArgs,  // 选择条件的值
                groupBy,       // 根据给定的列进行分组
                having,        // 对group by 的结果进行再次筛选
                orderBy,       // 排序方式
                limit          // limit the number of rows returned by the query
        );
        // The cursor is returned open and positioned before the first row, and the caller must
        // close it.
        return c;
    }

    /**
     * 更新
     *
     * @param tableName String 表名
     * @param params    XuDbQueryParams
     * @param db        SQLiteDatabase
     */
    static void update(String tableName, XuDbQueryParams params, SQLiteDatabase db) {
    }
}
