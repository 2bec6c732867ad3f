package com.prilevex.db;

import android.database.Cursor;

import java.lang.reflect.Field;

/**
 * One column of an entity table: a public field of the entity class, under the field's name.
 */
public class FieldMetadata {

	public String name;
	public Field field;

	public FieldMetadata(Field field) {
		this.field = field;
		this.name = field.getName();
	}

	private boolean isInteger() {
		Class<?> type = field.getType();
		return type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == boolean.class || type == Boolean.class;
	}

	private boolean isReal() {
		Class<?> type = field.getType();
		return type == double.class || type == Double.class;
	}

	/**
	 * autoID is the table's key; whole numbers and booleans are INTEGER, fractions REAL, and
	 * anything else is stored as TEXT.
	 */
	public String getSqlType() {
		if (name.equals("autoID"))
			return "INTEGER PRIMARY KEY AUTOINCREMENT";
		if (isInteger())
			return "INTEGER";
		if (isReal())
			return "REAL";
		return "TEXT";
	}

	/**
	 * The field's value as it is stored: a String, Integer, Long or Double, or null. A boolean
	 * becomes 1 or 0; other values are stored as their text.
	 */
	public Object getRawValue(Entity entity) {
		Object value;
		try {
			value = field.get(entity);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}

		if (value == null || value instanceof String || value instanceof Integer || value instanceof Long
				|| value instanceof Double)
			return value;
		if (value instanceof Boolean)
			return ((Boolean) value) ? 1 : 0;
		return value.toString();
	}

	/**
	 * Sets the field from the cursor's current row. A NULL column leaves a primitive field at its
	 * default and sets any other field to null.
	 */
	public void readValue(Entity entity, Cursor cursor, int columnIndex) {
		Class<?> type = field.getType();
		try {
			if (cursor.isNull(columnIndex)) {
				if (!type.isPrimitive())
					field.set(entity, null);
			} else if (type == int.class || type == Integer.class) {
				field.set(entity, cursor.getInt(columnIndex));
			} else if (type == long.class || type == Long.class) {
				field.set(entity, cursor.getLong(columnIndex));
			} else if (type == boolean.class || type == Boolean.class) {
				field.set(entity, cursor.getInt(columnIndex) != 0);
			} else if (type == double.class || type == Double.class) {
				field.set(entity, cursor.getDouble(columnIndex));
			} else if (type == String.class) {
				field.set(entity, cursor.getString(columnIndex));
			} else if (type == float.class || type == Float.class) {
				field.set(entity, cursor.getFloat(columnIndex));
			} else if (type == short.class || type == Short.class) {
				field.set(entity, cursor.getShort(columnIndex));
			} else if (type == byte.class || type == Byte.class) {
				field.set(entity, (byte) cursor.getShort(columnIndex));
			} else if (type == char.class || type == Character.class) {
				field.set(entity, cursor.getString(columnIndex).charAt(0));
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
