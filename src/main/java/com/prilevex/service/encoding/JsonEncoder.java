/*
 * Serializes an object to JSON text, creating a fresh JsonSerializer on each call with the
 * inherited dateParser and enum-as-integer setting.
 */
package com.prilevex.service.encoding;

import com.prilevex.serialization.JsonSerializer;

/**
 * Json格式编码器
 */
public class JsonEncoder extends BodyEncoder {

	@Override
	public String getMimeType() {
		return "application/json";
	}

	@Override
	public synchronized String encode(Object value) throws Exception{
		JsonSerializer s = new JsonSerializer(dateParser);
		s.SetSerializeEnumAsInteger(serializeEnumAsInteger);		
		
		return s.convertToJson(value).toString();
	}	
}
