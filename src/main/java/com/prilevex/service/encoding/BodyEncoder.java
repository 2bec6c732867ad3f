package com.prilevex.service.encoding;

import com.prilevex.serialization.DateParser;

/**
 * 数据编码器
 */
public abstract class BodyEncoder {

	protected DateParser dateParser;

	protected boolean serializeEnumAsInteger;

	private String encodingName;

	public void setDateParser(DateParser dateParser) {
		this.dateParser = dateParser;
	}

	public void setSerializeEnumAsInteger(boolean serializeEnumAsInteger) {
		this.serializeEnumAsInteger = serializeEnumAsInteger;
	}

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

	/**
	 * The Content-Type header of the body, such as "application/json; charset=utf-8"; null when
	 * the encoder names no mime type, and then no header is added.
	 */
	public String getContentType() {
		return getMimeType() == null ? null : getMimeType() + "; charset=" + encodingName;
	}

	public abstract String getMimeType();

	public abstract String encode(Object value) throws Exception;
}
