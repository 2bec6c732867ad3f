package com.prilevex.service;

/**
 * Raised when a request body cannot be encoded.
 */
public class EncodingException extends Exception {

	private static final long serialVersionUID = -3127741506385163927L;

}
