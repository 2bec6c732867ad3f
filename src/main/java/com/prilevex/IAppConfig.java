/*
 * Supplies AppContext.init with extra entity classes and a metadata resource id.
 */
package com.prilevex;

public interface IAppConfig {
	Class<?>[] getDBEntityClasses();
	int getServiceMetadataResourceId();
}
