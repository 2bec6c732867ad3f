/*
 * Converts Java values into org.json values recursively. Strings, boxed numbers and booleans pass
 * through unchanged, and DateTime goes through the injected DateParser. Enums become their name or
 * an integer string, a HashMap becomes a JSONObject and an ArrayList becomes a JSONArray. Any
 * other object becomes a JSONObject built from its JsonField-annotated public fields via
 * EntityRepository. Nested values re-enter convertToJson, so the same type rules apply at every
 * depth.
 */
package com.prilevex.serialization;

import com.prilevex.DateTime;
import com.prilevex.tools.DataConvert;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

// 序列化
public class JsonSerializer {

	private DateParser dateParser;

	private boolean serializeEnumAsInteger;

	public JsonSerializer(DateParser dateParser) {
		this.dateParser = dateParser;
	}

	/***
	 * 指定是否将枚举序列化为整形
	 *
	 * @param serializeEnumAsInteger
	 */
	public void SetSerializeEnumAsInteger(boolean serializeEnumAsInteger) {
		this.serializeEnumAsInteger = serializeEnumAsInteger;
	}

	public Object convertToJson(Object object) throws Exception {
		try {
			if (object.getClass().equals(String.class)
					|| object.getClass().equals(Integer.class)
					|| object.getClass().equals(Long.class)
					|| object.getClass().equals(Float.class)
					|| object.getClass().equals(Double.class)
					|| object.getClass().equals(Boolean.class)) {
				return object;
			} else if (object.getClass().equals(DateTime.class)) {
				return dateParser.serialize((DateTime) object);
			} else if (object.getClass().isEnum()) {
				// In integer mode the enum is still emitted as a JSON string: an enum that
				// DataConvert maps to 3 becomes "3", not the number 3.
				return serializeEnumAsInteger ? String.valueOf(DataConvert
						.enumToInt((Enum<?>) object)) : object.toString();
			} else if (object instanceof HashMap<?, ?>) {
				return toJsonObject((HashMap<?, ?>) object);
			} else if (object instanceof ArrayList<?>) {
				return toJsonArray((ArrayList<?>) object);
			} else {
				// Any other class lands here, including Map or List types that are not HashMap or
				// ArrayList, so it is serialized through its annotated fields.
				return toJsonObject(object);
			}
		} catch (Exception e) {

			e.printStackTrace();
			throw e;
		}
	}

	private JSONObject toJsonObject(HashMap<?, ?> hashMap) throws Exception {

		JSONObject jsonObject = new JSONObject();

		for (Object key : hashMap.keySet()) {
			Object value = hashMap.get(key);
			// Null map values become JSONObject.NULL so the key is kept, and each key is turned
			// into a JSON name with toString.
			jsonObject.put(key.toString(), value == null ? JSONObject.NULL : convertToJson(value));
		}

		return jsonObject;
	}

	private JSONArray toJsonArray(ArrayList<?> list) throws Exception {

		JSONArray jsonArray = null;
		if (list == null) {
			return null;
		} else {
			jsonArray = new JSONArray();
			int j = 0;
			for (Object value : list) {
				jsonArray.put(j, value == null ? JSONObject.NULL : convertToJson(value));
				j++;
			}
		}
		return jsonArray;
	}

	private JSONObject toJsonObject(Object object) throws Exception {

		if (object == null) {
			return null;
		}

		JSONObject jsonObject = null;
		for (EntityFieldMetadata metadata : EntityRepository
				.getJsonFieldsForType(object.getClass())) {

			Object value = metadata.field.get(object);

			// Null fields are left out entirely, so the method returns null when there are no
			// annotated fields or every annotated field is null.
			if (value != null) {
				if (jsonObject == null) {
					jsonObject = new JSONObject();
				}
				jsonObject.put(metadata.jsonFieldName, convertToJson(value));
			}
		}
		return jsonObject;
	}
}
