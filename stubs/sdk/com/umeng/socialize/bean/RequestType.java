package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social share SDK, which can't be had here: the kind of share service asked for.
 */
public enum RequestType {
	SOCIAL
}
