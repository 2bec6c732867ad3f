/*
 * Builds and caches, per class name, the public fields that carry a JsonField annotation, each
 * with its JSON key and the type used for conversion. The first call for a class reflects over it
 * and stores the resulting array. Later calls for the same class name return that cached array
 * without reflecting again.
 */
package com.prilevex.serialization;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

// 序列化/反序列化时一般都要做field和jsonfield的对应，使用反射处理这种对应关系
// 相对比较慢，所以做了内部cache，避免重复执行
public class EntityRepository {

	// <classname, metadata>
	private static HashMap<String, EntityFieldMetadata[]> fieldsByClassName;

	public static EntityFieldMetadata[] getJsonFieldsForType(Class<?> cls) {

		if (fieldsByClassName == null) {

			fieldsByClassName = new HashMap<String, EntityFieldMetadata[]>();
		}

		if (!fieldsByClassName.containsKey(cls.getName())) {

			fieldsByClassName.put(cls.getName(), getJsonFields(cls));

		}

		return fieldsByClassName.get(cls.getName());
	}

	private static EntityFieldMetadata[] getJsonFields(Class<?> cls) {

		ArrayList<EntityFieldMetadata> list = new ArrayList<EntityFieldMetadata>();

		// getFields returns only public fields, including inherited public ones, so annotated
		// fields that are not public are never serialized.
		for (Field field : cls.getFields()) {

			if (field.getAnnotation(JsonField.class) == null)
				continue;

			String fieldName = field.getAnnotation(JsonField.class).name();
			Class<?> type = field.getAnnotation(JsonField.class).type();

			// 未指定类型（Void）时以field声明的类型为准
			if (type.equals(Void.class)) {
				type = field.getType();
			}

			EntityFieldMetadata metadata = new EntityFieldMetadata();
			metadata.field = field;
			metadata.jsonFieldName = fieldName;
			metadata.type = type;
			list.add(metadata);
		}

		EntityFieldMetadata[] fields = new EntityFieldMetadata[list.size()];
		list.toArray(fields);

		return fields;
	}
}
