/*
 * Decodes a server reply in two passes: the text becomes a ResponseSM envelope whose error code is
 * copied into AppStore, and only a zero code lets the envelope's value text be parsed into the
 * requested class. Non-string results are then stamped with that code: lists by wrapping them in
 * T1Array, other objects through a public errorCode field.
 */
package com.valrarel.serviceshell;

import android.util.Log;

import com.prilevex.serialization.JsonDeserializer;
import com.prilevex.service.decoding.BodyDecoder;
import com.valrarel.servicemodel.ResponseSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.state.AppStore;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: Test1Decoder
 * @Description: 后台数据解码
 */

public class Test1Decoder extends BodyDecoder
{
	@Override
	protected Object parse(String json, Class<?> returnClazz) throws Exception
	{
		JsonDeserializer deserializer = new JsonDeserializer();

		JSONObject jo = null;
		JSONArray ja = null;
		if (json.startsWith("["))
		{
			ja = new JSONArray(json);
		}
		else
		{
			jo = new JSONObject(json);
		}

		ResponseSM response = (ResponseSM) deserializer.convertFromJson(
				(null != ja) ? ja : jo, ResponseSM.class);

		Object objValue = null;
		// A non-numeric code throws NumberFormatException out of parse before AppStore is updated.
		int errorCode = Integer.valueOf(response.errorCode);
		AppStore.errorCode = errorCode;
		Log.i(">>", "=====response" + response.value + "=="+response.errorCode+"------>" + errorCode);
		// A non-zero code stores the value text as the message, and parse returns null.
		if (AppStore.errorCode != 0)
		{
			Log.i(">>", "!!!!!!response" + response.value + "=="+response.errorCode);
			AppStore.errorMessage = response.value;
		}
		else
		{
			JSONObject vjo1 = null;
			JSONArray vja = null;

			if (response.value.startsWith("["))
			{
				vja = new JSONArray(response.value);
			}
			else
			{
				vjo1 = new JSONObject(response.value);
			}

			objValue = deserializer.convertFromJson(
					(null != vja) ? vja : vjo1, returnClazz);
			Log.i("///","======jiexi==="+response.value);
			Log.i("///","====解析==="+objValue.getClass().getName());
			if (!(objValue instanceof String))
			{
				// Lists are detected by class name and copied into a T1Array so they can carry the
				// code, which is always 0 on this branch.
				if (objValue.getClass().getName().contains("ArrayList"))
				{
					T1Array tar = new T1Array();
					tar.errorCode = AppStore.errorCode;					
					tar.addAll((List) objValue);
					objValue = tar;
				}
				else
				{
					// getField sees public fields only and throws NoSuchFieldException when none
					// is named errorCode.
					Field f = objValue.getClass().getField(
							"errorCode");
					if (null != f)
					{
						f.set(objValue, AppStore.errorCode);
					}
				}
			}
		}
		return objValue;
	}
}
