/*
 * Turns JSON text into an instance of the given model class: text starting with "[" is parsed as a
 * JSONArray, anything else as a JSONObject, and the result goes to one JsonDeserializer.
 */
package com.prilevex.service.decoding;

import com.prilevex.serialization.JsonDeserializer;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonDecoder extends BodyDecoder {
	
	private JsonDeserializer jsonDeserializer;

	public JsonDecoder() {
		this.jsonDeserializer = new JsonDeserializer();
	}

	@Override
	protected synchronized Object parse(String body, Class<?> servideModelClass) throws Exception {
		return this.jsonDeserializer.convertFromJson(body.startsWith("[") ? new JSONArray(body) : new JSONObject(body),
				servideModelClass);
	}	
}
