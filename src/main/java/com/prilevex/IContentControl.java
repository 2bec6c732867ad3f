package com.prilevex;

/**
 * A view that presents one content object.
 */
public interface IContentControl {
	void setContent(Object content);
	Object getContent();
}
