/*
 * Turns a request map into the service body. An XML appToken is built from AppID, AppSecret and
 * AppStore.versionCode, and an XML dataString holds every map entry except the des key and null
 * values. The des key only acts as a switch that replaces the dataString with its Des3 encoding.
 */
package com.valrarel.serviceshell;

import android.util.Log;

import com.prilevex.service.encoding.BodyEncoder;
import com.prilevex.tools.MD5;
import com.valrarel.state.AppStore;
import com.valrarel.tools.Des3;

import java.util.HashMap;

/**
 * @ClassName: Test1Encoder
 * @Description: 后台数据加密
 */

public class Test1Encoder extends BodyEncoder
{

	public Test1Encoder()
	{

	}

	@Override
	public String encode(Object parameter) throws Exception
	{
		HashMap<String, Object> evpRequestModel = (HashMap<String, Object>) parameter;


		String strAppToken = String.format(
				"<xml><AppID>%s</AppID><AppSecret>%s</AppSecret><Version>"
						+ AppStore.versionCode + "</Version></xml>",
				evpRequestModel.get("AppID"), evpRequestModel.get("AppSecret"));

		StringBuilder sbDataString = new StringBuilder();

		sbDataString.append("<xml>");
		// HashMap iteration order is undefined, so the element order in the XML may differ between
		// calls.
		for (Object key : evpRequestModel.keySet())
		{
			Object val = evpRequestModel.get(key);

			if (key.toString().equals("Signatrue"))
			{
				// The Signatrue value is replaced by its MD5 digest before it is written.
				val = MD5.compute(val.toString());
			}
			if (!key.toString().equals("des") && null != val)
			{
				sbDataString.append(String.format("<%s>%s</%s>", key,
						(val.getClass().equals(String.class)) ? val : val
								.toString(), key));
			}
		}

		sbDataString.append("</xml>");

		// Only the presence of des matters, not its value. Example: {AppID: a, n: 5, des: 1} gives
		// <xml><AppID>a</AppID><n>5</n></xml> in some order, and that text is then encrypted.
		for (Object key : evpRequestModel.keySet())
		{
			if (key.toString().equals("des"))
			{
				String d = Des3.encode(sbDataString.toString());
				sbDataString = new StringBuilder();
				Log.i("info", "=========>" + d);
				sbDataString.append(d);
				Log.i("info", "==========datastring加密之后====" + sbDataString);
				break;
			}
		}
		return String.format(
				"{\"appToken\":\"%s\", \"dataString\":\"%s\"", strAppToken,
				sbDataString);
	}

	@Override
	public String getMimeType()
	{
		return null;
	}
}
