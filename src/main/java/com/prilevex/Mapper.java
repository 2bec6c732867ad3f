package com.prilevex;

/**
 * Converts one value into another, as StringHelper.join does for each element.
 */
public interface Mapper<T, R> {
	R map(T value);
}
