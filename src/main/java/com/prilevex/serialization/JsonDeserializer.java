package com.prilevex.serialization;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 反序列化：JsonSerializer的逆过程
public class JsonDeserializer {

	/**
	 * A JSONArray becomes an ArrayList of cls, a JSONObject a new cls filled through its JsonField
	 * fields. Keys the class lacks are ignored; fields whose key is missing or null keep their
	 * defaults.
	 */
	public Object convertFromJson(Object json, Class<?> cls) throws Exception {
		if (json instanceof JSONArray) {
			JSONArray array = (JSONArray) json;
			ArrayList<Object> list = new ArrayList<Object>();
			for (int i = 0; i <= array.length() - 1; i++) {
				list.add(convertValue(array.get(i), cls));
			}
			return list;
		}

		JSONObject jsonObject = (JSONObject) json;
		Object object = cls.newInstance();

		for (EntityFieldMetadata metadata : EntityRepository.getJsonFieldsForType(cls)) {
			if (!jsonObject.has(metadata.jsonFieldName) || jsonObject.isNull(metadata.jsonFieldName))
				continue;

			Object value = jsonObject.get(metadata.jsonFieldName);

			// 列表字段：metadata.type为元素类型
			if (List.class.isAssignableFrom(metadata.field.getType())) {
				metadata.field.set(object, convertFromJson(value, metadata.type));
			} else {
				metadata.field.set(object, convertValue(value, metadata.type));
			}
		}

		return object;
	}

	/**
	 * Strings take any value as text (numbers and nested JSON included); numbers and booleans
	 * also accept numeric text; other types are read as nested objects.
	 */
	private Object convertValue(Object value, Class<?> type) throws Exception {
		if (value == null || value == JSONObject.NULL)
			return null;

		if (type == String.class)
			return String.valueOf(value);

		if (type == int.class || type == Integer.class)
			return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());

		if (type == long.class || type == Long.class)
			return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString().trim());

		if (type == double.class || type == Double.class)
			return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(value.toString().trim());

		if (type == boolean.class || type == Boolean.class) {
			if (value instanceof Boolean)
				return value;
			if (value instanceof Number)
				return ((Number) value).intValue() != 0;
			String text = value.toString().trim();
			if (text.matches("[+-]?\\d+(\\.\\d*)?"))
				return (int) Double.parseDouble(text) != 0;
			return text.equalsIgnoreCase("true");
		}

		return convertFromJson(value, type);
	}
}
