/*
 * Data holder pairing a reflected field with its JSON key and value type.
 */
package com.prilevex.serialization;

import java.lang.reflect.Field;

public class EntityFieldMetadata {

	public Field field;

	public String jsonFieldName;

	public Class<?> type;
}
