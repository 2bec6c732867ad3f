package com.prilevex.db;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The entity classes registered at start-up, with their table metadata.
 */
public class EntityRepository {

	private static ArrayList<EntityMetadata> entities = new ArrayList<EntityMetadata>();
	private static HashMap<Class<?>, EntityMetadata> metadataByType = new HashMap<Class<?>, EntityMetadata>();

	/**
	 * Replaces any earlier registration.
	 */
	public static void register(Class<?>[] entityClasses) {
		entities.clear();
		metadataByType.clear();
		for (Class<?> type : entityClasses) {
			EntityMetadata metadata = new EntityMetadata(type);
			entities.add(metadata);
			metadataByType.put(type, metadata);
		}
	}

	/**
	 * Null for a class that was not registered.
	 */
	public static EntityMetadata getMetadata(Class<?> type) {
		return metadataByType.get(type);
	}

	public static ArrayList<EntityMetadata> getEntities() {
		return entities;
	}
}
