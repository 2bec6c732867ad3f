/*
 * Base for body decoders: decode removes a leading byte-order mark and passes the text and target
 * model class to the subclass's parse, while the encoding name is only stored and returned.
 */
package com.prilevex.service.decoding;

/**
 * 数据解码器
 */
public abstract class BodyDecoder {
	
	private String encodingName;
	/**
	 * 获取编码名称
	 */
	public String getEncodingName() {
		return encodingName;
	}
	/**
	 * 设置编码名称
	 */
	public void setEncodingName(String value) {
		encodingName = value;
	}
	
	public Object decode(String body, Class<?> servideModelClass) throws Exception {
		// 如果BOM存在，移除
		String buffer = body.length() >= 1 && body.charAt(0) == 0xFEFF ? body.substring(1) : body;

		return parse(buffer, servideModelClass);
	}

	protected abstract Object parse(String body, Class<?> servideModelClass) throws Exception;
}
