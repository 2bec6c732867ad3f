/*
 * Builds a table description for an entity class by reflection and turns it into SQLite statements
 * and ContentValues. The constructor collects the public autoID field first, then the fields
 * declared on the class itself. fields holds all of them and derivedFields all but autoID. Insert
 * and update therefore write every column except autoID, which update uses in its WHERE clause.
 */
package com.prilevex.db;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class EntityMetadata {
	public String tableName;
	public ArrayList<FieldMetadata> fields;
	public ArrayList<FieldMetadata> derivedFields;
	public Class<?> type;
	
	/**
	 * Needs a public no-argument constructor. Any reflection failure is printed and null is
	 * returned, so callers must check the result.
	 */
	public Entity createInstance() {
		Entity result = null;
		Constructor<?> ctor;
		try {
			ctor = type.getConstructor();
			result = (Entity)ctor.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public EntityMetadata(Class<?> type) {
		this.type = type;
		// The table name is the simple class name: for a.b.Note the last dot is found and
		// substring gives Note.
		tableName = type.getName();
		int idx = tableName.lastIndexOf(".");
		if (idx >= 0)
			tableName = tableName.substring(idx + 1);
		
		fields = new ArrayList<FieldMetadata>();
		derivedFields = new ArrayList<FieldMetadata>();
		
		ArrayList<Field> javaFields = new ArrayList<Field>();
		
		try {
			// getField also searches superclasses, while getDeclaredFields below lists only fields
			// declared on type itself, so autoID is added first and becomes the first column.
			javaFields.add(type.getField("autoID"));
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		
		for (Field f : type.getDeclaredFields())
			javaFields.add(f);
		
		for (Field f : javaFields) {
			FieldMetadata metadata = new FieldMetadata(f);
			fields.add(metadata);
			if (!metadata.name.equals("autoID"))
				derivedFields.add(metadata);
		}
	}
	
	/**
	 * Searches fields in order by exact, case-sensitive name and returns null when none matches.
	 */
	public FieldMetadata findField(String fieldName) {
		FieldMetadata result = null;
		for (FieldMetadata f : fields) {
			if (f.name.equals(fieldName)) {
				result = f;
				break;
			}
		}
		return result;
	}
	
	public String getCreateTableStatement() {
		StringBuffer b = new StringBuffer();
		b.append(String.format("CREATE TABLE IF NOT EXISTS %s (", tableName));
		int i = 0;
		for (FieldMetadata f : fields) {
			// Each column is written as name and SQL type, followed by a comma except after the
			// last, which closes the list: two fields give CREATE TABLE IF NOT EXISTS T (a X,b Y).
			b.append(f.name).append(" ").append(f.getSqlType()).append(i < fields.size() - 1 ? "," : ")");
			i++;
		}
		return b.toString();
	}
	
	public ContentValues createInsertContentValues(Entity o) {
		ContentValues cv = new ContentValues();
		// autoID is not among derivedFields, so it gets no value here. String, Integer and Long
		// use their matching put overloads, and any other value is cast to Double.
		for (FieldMetadata f : derivedFields) {
			Object value = f.getRawValue(o);
			if (value instanceof String)
				cv.put(f.name, (String)value);
			else if (value instanceof Integer)
				cv.put(f.name, (Integer)value);
			else if (value instanceof Long)
				cv.put(f.name, (Long)value);
			else
				cv.put(f.name, (Double)value);
		}
		return cv;
	}
	
	public String getInsertTableStatement(Entity o) {
		StringBuffer b = new StringBuffer();
		b.append(String.format("INSERT INTO %s (", tableName));
		int i = 0;
		for (FieldMetadata f : derivedFields) {
			b.append(f.name).append(i < derivedFields.size() - 1 ? "," : ")");
			i++;
		}
		
		b.append(" VALUES (");
		i = 0;
		for (FieldMetadata f : derivedFields) {
			// Literals come out in the same order as the column names above.
			b.append(toSqlLiteral(f.getRawValue(o))).append(i < derivedFields.size() - 1 ? "," : ")");
			i++;
		}
		return b.toString();
	}
	
	public String getUpdateTableStatement(Entity o) {
		StringBuffer b = new StringBuffer();
		b.append(String.format("UPDATE %s SET ", tableName));
		int i = 0;
		for (FieldMetadata f : derivedFields) {
			b.append(String.format("%s=%s", f.name, toSqlLiteral(f.getRawValue(o))));
			if (i < derivedFields.size() - 1)
				b.append(",");
			i++;
		}
		b.append(" WHERE autoID=").append(o.autoID);
		return b.toString();
	}
	
	public String getDropTableStatement() {
		return "DROP TABLE " + tableName;
	}
	
	/**
	 * null becomes NULL and numbers print unquoted. Anything else is converted with toString and
	 * quoted by DatabaseUtils.sqlEscapeString, so it's becomes 'it''s'.
	 */
	private static String toSqlLiteral(Object value) {
		if (value == null)
			return "NULL";
		if (value instanceof Number)
			return String.valueOf(value);
		return DatabaseUtils.sqlEscapeString(value.toString());
	}
}
