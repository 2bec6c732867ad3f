/*
 * Classifies why a service call failed; None is used for a successful upload.
 */
package com.prilevex.service;

public enum ErrorReason {

	None,
	
	InquireDenied,
	
	Network,
	
	Http,
	
	Abort,
	
	Timeout,
	
	Encode,
	
	Decode
}
