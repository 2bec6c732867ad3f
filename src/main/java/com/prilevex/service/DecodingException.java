/*
 * Checked exception signalling that a response could not be decoded into the expected type.
 */
package com.prilevex.service;

public class DecodingException extends Exception {

	private static final long serialVersionUID = 392328866724216788L;

}
