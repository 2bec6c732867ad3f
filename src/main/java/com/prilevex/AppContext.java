/*
 * Keeps process-wide static state: the Application, the activity last passed to enter, a storage
 * resolver and shared UI options. init wires startup. It casts the config to the Application,
 * prepares storage directories and registers the built-in download entity plus the app's own
 * entities. It then opens the database, queues a task that clears incomplete downloadings and
 * registers service metadata from a raw resource. getApplication returns null until init has run,
 * and getContext and getCurrentActivity return null until enter has run.
 */
package com.prilevex;

import android.app.Activity;
import android.app.Application;

import com.prilevex.db.Database;
import com.prilevex.db.EntityRepository;
import com.prilevex.eventing.DirectionDispatcher;
import com.prilevex.filetransfer.SysDownloadingFileDB;
import com.prilevex.scripts.ClearIncompleteDownloadings;
import com.prilevex.service.ServiceMetadata;
import com.prilevex.storage.DefaultStorageResolver;
import com.prilevex.storage.StorageResolver;
import com.prilevex.task.TaskPool;

import java.util.ArrayList;

import lombok.Getter;

public class AppContext {
	
	public static Application _application;
	
	private static Activity currentActivity;
	
	private static boolean _isConductorModeEnabled;
	
	@Getter
	private static StorageResolver storageResolver = new DefaultStorageResolver();
	
	private static AppOptions options = new AppOptions();
	
	public static Application getApplication() {
		return _application;
	}
	
	public static void enter(Activity activity) {
		currentActivity = activity;
		DirectionDispatcher.getInstance().invalidateState();
	}
	
	public static Activity getCurrentActivity() {
		return currentActivity;
	}

	/**
	 * Returns the same Activity as getCurrentActivity; getString depends on it being set.
	 */
	public static Activity getContext() {
		return currentActivity;
	}

	public static boolean isConductorModeEnabled() {
		return _isConductorModeEnabled;
	}

	public static void setIsConductorModeEnabled(boolean _isConductorModeEnabled) {
		AppContext._isConductorModeEnabled = _isConductorModeEnabled;
	}
	
	public static AppOptions options() {
		return options;
	}

	public static void init(IAppConfig appConfig) {
		// appConfig must itself be the Application subclass, otherwise this cast throws
		// ClassCastException.
		_application = (Application)appConfig;
		
		checkStartAppCriteria();
		
		// SysDownloadingFileDB always comes first, ahead of the app's entities; a null array from
		// getDBEntityClasses adds nothing.
		ArrayList<Class<?>> entityClasses = new ArrayList<Class<?>>();
		entityClasses.add(SysDownloadingFileDB.class);
		Class<?>[] entityList = appConfig.getDBEntityClasses();
		if (entityList != null) {
			for (Class<?> c : entityList) {
				entityClasses.add(c);
			}
		}
		Class<?>[] entityClassArray = new Class<?>[entityClasses.size()];
		entityClasses.toArray(entityClassArray);
				
		// Entities are registered before Database.open, and the cleanup task is queued only after
		// the database is open.
		EntityRepository.register(entityClassArray);
		Database.open(_application);
		
		TaskPool.obtainConcurrent()
			.addTask(new ClearIncompleteDownloadings());
		
		int resId = appConfig.getServiceMetadataResourceId();
		
		Class<?> stringClass = null;
		
		try {
			// Looks up the app's generated string resource class by name; if it is missing, a
			// stack trace is printed and metadata registration is skipped.
			stringClass = Class.forName(_application.getPackageName() + ".R$string");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		// A resource id of zero or below also skips metadata registration.
		if (resId > 0 && stringClass != null) {
			ServiceMetadata.register(_application.getResources().openRawResource(resId), stringClass);
		}
	}
	
	/**
	 * Any exception from creating directories is swallowed, so init goes on even when storage
	 * cannot be prepared.
	 */
	private static void checkStartAppCriteria() {
		try {
			AppContext.getStorageResolver().ensureDirectoriesExist();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Reads from the current activity's resources, so it throws NullPointerException before enter
	 * has been called.
	 */
	public static String getString(int resId) {
		return getContext().getResources().getString(resId);
	}
	
	
	
}
