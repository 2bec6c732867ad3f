/*
 * Derives table metadata from the runtime subclass. The table name is the simple class name. The
 * column text holds any IForeignKey names first and then the class's own declared fields, all
 * typed TEXT. The stored content is the whole object serialized by Gson into one JSON string.
 */
package com.valrarel.dfss_jkbd.database;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 生成数据库表
 */
public class AbstractDbTableColumns {
	public String[] getTableNames() {
		String[] tablArray = { this.getClass().getSimpleName() };
		return tablArray;
	}

	/**
	 * @return List<String> 将所有字段合并成的建表字段字符串
	 */
	public List<String> getTableColumns() {
		List<String> list = new ArrayList<String>(1);
		list.add(getClassDeclaredFieldsString(this.getClass()));
		return list;
	}

	/**
	 * 
	 * @Description: 创建表时候、方法，通过绑定表的类，取到表的字段名
	 *               ，比如class User{String name；}，则为"name TEXT,"
	 * @param clazz
	 * @return String 返回类型
	 */
	public static String getClassDeclaredFieldsString(Class<?> clazz) {
		StringBuilder clazzSb = new StringBuilder();
		try {
			// This needs an accessible no-argument constructor; if instantiation fails, the two
			// caught exceptions are printed and the foreign keys are left out.
			Object instance = clazz.newInstance();
			if (instance instanceof IForeignKey) {
				IForeignKey clazzInstance = ((IForeignKey) instance);
				String[] foreignKeys = clazzInstance.getForeignKeys();
				int index = 0;
				int length = foreignKeys.length;
				for (String foreignKey : foreignKeys) {
					clazzSb.append(foreignKey).append(" TEXT");
					// Commas go only between keys: {"a","b"} gives "a TEXT,b TEXT".
					if (index < length - 1) {
						clazzSb.append(",");
					}
					index++;
				}
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		// getDeclaredFields covers only this class, not its superclasses.
		Field[] fields = clazz.getDeclaredFields();
		if (fields != null) {
			for (Field field : fields) {
				// 修饰符恰好只有 public 的字段不作为列
				if (field.getModifiers() == Modifier.PUBLIC) {
					continue;
				}
				// The comma is prefixed whenever text already exists, so declared fields join
				// after the foreign keys correctly.
				if (clazzSb.length() > 0) {
					clazzSb.append(",");
				}
				clazzSb.append(field.getName()).append(" TEXT");
			}
		}
		return clazzSb.toString();
	}

	/**
	 * @Description: 获取需要存储到数据库的数据，将所有信息转成json
	 * @return List<String> 返回类型
	 */
	public List<String> getContentValuesList() {
		List<String> list = new ArrayList<String>();
		// The list always has one element, the JSON of this object's fields.
		list.add(new Gson().toJson(this));
		return list;
	}
}
