package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social share SDK, which can't be had here: the share service's record, named
 * by the descriptor the service was asked for with; a share's listener gets it back.
 */
public class SocializeEntity {

	public final String descriptor;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}
}
