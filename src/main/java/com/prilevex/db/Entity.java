package com.prilevex.db;

/**
 * Base class of the objects stored by the ORM: each subclass registered through
 * IAppConfig.getDBEntityClasses is a table named after the class, its public fields the columns.
 * autoID is the row's key, 0 until the entity is first saved.
 */
public class Entity {

	public int autoID;

	/**
	 * Inserts the entity when it has no autoID yet, and sets autoID to the new row's key;
	 * otherwise updates its row.
	 */
	public void save() {
		Database.dataAccess.saveEntity(this);
	}
}
