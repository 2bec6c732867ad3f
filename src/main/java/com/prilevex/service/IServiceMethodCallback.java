/*
 * Marker type for the callbacks that Request tells apart with instanceof.
 */
package com.prilevex.service;

public interface IServiceMethodCallback {

}
