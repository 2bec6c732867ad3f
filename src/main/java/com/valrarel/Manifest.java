package com.valrarel;

/**
 * Wrapper class for the project's manifest. Provides constants
 * that can be used to reference Android components.
 */
public final class Manifest {
	/**
	 * Permissions defined in the manifest.
	 */
	public static final class permission {
		/**
		 * Same string as the permission declared for the app package. Components refer to it
		 * through this constant.
		 */
		public static final String JPUSH_MESSAGE = "com.valrarel.permission.JPUSH_MESSAGE";
	}
}
