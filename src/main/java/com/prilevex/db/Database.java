package com.prilevex.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's SQLite database, holding one table per registered entity class. AppContext.init opens
 * it after registering the entities; subclasses add their queries on top of dataAccess.
 */
public class Database {

	private static final String DATABASE_NAME = "entities.db";
	private static final int DATABASE_VERSION = 1;

	protected static Database dataAccess;

	private SQLiteOpenHelper helper;

	protected Database() {
	}

	/**
	 * Creates the table of every registered entity that does not have one yet. A database opened
	 * before is closed.
	 */
	public static void open(Context context) {
		if (dataAccess != null)
			dataAccess.helper.close();

		Database database = new Database();
		database.helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onOpen(SQLiteDatabase db) {
				for (EntityMetadata metadata : EntityRepository.getEntities())
					db.execSQL(metadata.getCreateTableStatement());
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		database.getDatabase();
		dataAccess = database;
	}

	private SQLiteDatabase getDatabase() {
		return helper.getWritableDatabase();
	}

	/**
	 * Runs a statement that returns no rows; each ? in the SQL takes the next bind argument.
	 */
	public void execute(String sql, Object... bindArgs) {
		getDatabase().execSQL(sql, bindArgs);
	}

	/**
	 * The entities read from the rows of the query, in row order. Columns the entity class lacks
	 * are ignored.
	 */
	public ArrayList<Entity> select(Class<?> type, String sql) {
		EntityMetadata metadata = EntityRepository.getMetadata(type);
		ArrayList<Entity> entities = new ArrayList<Entity>();
		Cursor cursor = getDatabase().rawQuery(sql, null);
		try {
			while (cursor.moveToNext()) {
				Entity entity = metadata.createInstance();
				for (FieldMetadata field : metadata.fields) {
					int columnIndex = cursor.getColumnIndex(field.name);
					if (columnIndex >= 0)
						field.readValue(entity, cursor, columnIndex);
				}
				entities.add(entity);
			}
		} finally {
			cursor.close();
		}
		return entities;
	}

	/**
	 * The first entity of the query, or null when it returns no rows.
	 */
	public Entity selectOne(Class<?> type, String sql) {
		ArrayList<Entity> entities = select(type, sql);
		return entities.isEmpty() ? null : entities.get(0);
	}

	public ArrayList<Entity> selectAll(Class<?> type) {
		return select(type, "SELECT * FROM " + EntityRepository.getMetadata(type).tableName);
	}

	void saveEntity(Entity entity) {
		EntityMetadata metadata = EntityRepository.getMetadata(entity.getClass());
		if (entity.autoID == 0) {
			entity.autoID = (int) getDatabase().insertOrThrow(metadata.tableName, null,
					metadata.createInsertContentValues(entity));
		} else {
			getDatabase().execSQL(metadata.getUpdateTableStatement(entity));
		}
	}
}
