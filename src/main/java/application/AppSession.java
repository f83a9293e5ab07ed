/*
 * Wraps Android SharedPreferences as a static key-value store for strings, ints, longs and
 * booleans, and each method reopens the same private preference file through
 * MainApplication.getAppContext() instead of keeping a reference. Writes go through an editor and
 * commit(), which writes synchronously, so the put overloads and clearSharedPref return whether
 * the write reached storage. Two instance methods keep boolean flags per integer id in a second
 * private file, adding a caller-chosen prefix to each stored key and stripping it again on read.
 * Every getter falls back to a fixed default when the key is absent, so a missing key looks the
 * same as a stored default.
 */
package application;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;

public class AppSession {

	private final static String SHARED_PREFERENCE_NAME = "HondaPakistan";

	/**
	 * Returned by get(String) when the key is absent, so a caller must compare against this
	 * constant to detect a missing string.
	 */
	public final static String BLANK_STRING_KEY = "New 0W20 SN grade Engine Oil launched by Northwind Motors";

	public final static String WRONG_PAIR = "Key-Value pair cannot be blank or null";

	//add or replace new value
	public static boolean put(String key, String value){
		// Unlike the int, long and boolean overloads, this one also rejects a null value; an empty
		// value string is accepted, and only the key must be non-empty.
		if(key == null || value == null || key.equals("")) {
			throw new IllegalArgumentException(AppSession.WRONG_PAIR);
		}

		SharedPreferences pref = MainApplication.getAppContext().getSharedPreferences(SHARED_PREFERENCE_NAME, MainApplication.getAppContext().MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		// commit() blocks until the write finishes and returns false if storage fails, and that
		// result is passed back to the caller.
		return editor.commit();
	}

	/**
	 * Stores each map entry as a boolean under the prefix joined with the integer id, so prefix
	 * "tasks" with id 3 gives the key "tasks3"; other entries already in the file are left as they
	 * are.
	 */
	public void putTaskList(String listRelevanceKey, HashMap<Integer, Boolean> hashMap){
		if(listRelevanceKey == null|| listRelevanceKey.equals("")) {
			throw new IllegalArgumentException(AppSession.WRONG_PAIR);
		}

		// This file is separate from SHARED_PREFERENCE_NAME, so clearSharedPref and resetSession
		// leave these entries in place.
		SharedPreferences preferencs = MainApplication.getAppContext().getSharedPreferences("HondaPakistanHashMap", MainApplication.getAppContext().MODE_PRIVATE);
		SharedPreferences.Editor editor = preferencs.edit();
		for (Integer key : hashMap.keySet()) {
			editor.putBoolean(listRelevanceKey+key, hashMap.get(key));
		}
		editor.commit();
	}

	/**
	 * Scans every entry of the task-list file and keeps those whose key starts with the prefix. It
	 * returns the ids as strings with the prefix cut off, so "tasks3" read with prefix "tasks"
	 * comes back as "3" mapped to its flag.
	 */
	public HashMap<String, Boolean> getTaskList(String listRelevanceKey){
		SharedPreferences preferencs = MainApplication.getAppContext().getSharedPreferences("HondaPakistanHashMap", MainApplication.getAppContext().MODE_PRIVATE);
		HashMap<String, Boolean> map = (HashMap<String, Boolean>) preferencs.getAll();
		HashMap<String, Boolean> result = new HashMap<String, Boolean>();
		Iterator<String> iterator =map.keySet().iterator();
		while (iterator.hasNext()){
			String key = iterator.next();
			if (!key.startsWith(listRelevanceKey)) {
				continue;
			}
			boolean value = map.get(key);
			result.put(key.substring(listRelevanceKey.length()),value);
		}
		return result;
	}


	/**
	 * Empties only the main file, like resetSession, but also reports the commit result.
	 */
	public static boolean clearSharedPref(){
		SharedPreferences pref = MainApplication.getAppContext().getSharedPreferences(SHARED_PREFERENCE_NAME, MainApplication.getAppContext().MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.clear();
		return editor.commit();
	}

	//add or replace new value
	public static boolean put(String key, int value){
		if(key == null  ||key.equals("")) {
			throw new IllegalArgumentException(AppSession.WRONG_PAIR);
		}

		SharedPreferences pref = MainApplication.getAppContext().getSharedPreferences(SHARED_PREFERENCE_NAME, MainApplication.getAppContext().MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	//add or replace new value
	public static boolean put(String key, boolean value){
		if(key == null  ||key.equals("")) {
			throw new IllegalArgumentException(AppSession.WRONG_PAIR);
		}

		SharedPreferences pref = MainApplication.getAppContext().getSharedPreferences(SHARED_PREFERENCE_NAME, MainApplication.getAppContext().MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	//add or replace new value
	public static boolean put(String key, long value){
		if(key == null  ||key.equals("")) {
			throw new IllegalArgumentException(AppSession.WRONG_PAIR);
		}

		SharedPreferences pref = MainApplication.getAppContext().getSharedPreferences(SHARED_PREFERENCE_NAME, MainApplication.getAppContext().MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong(key, value);
		return editor.commit();
	}

	//get String value
	public static String get(String key){
		SharedPreferences pref = MainApplication.getAppContext().getSharedPreferences(SHARED_PREFERENCE_NAME, MainApplication.getAppContext().MODE_PRIVATE);
		// An absent key yields BLANK_STRING_KEY, not null or an empty string.
		return pref.getString(key, BLANK_STRING_KEY) ;
	}

	//get String value with default value
	public static String get(String key, String defaultVale){
		SharedPreferences pref = MainApplication.getAppContext().getSharedPreferences(SHARED_PREFERENCE_NAME, MainApplication.getAppContext().MODE_PRIVATE);
		return pref.getString(key, defaultVale) ;
	}

	//get Int value (Default is 0)
	public static int getInt(String key){
		SharedPreferences pref = MainApplication.getAppContext().getSharedPreferences(SHARED_PREFERENCE_NAME, MainApplication.getAppContext().MODE_PRIVATE);
		return pref.getInt(key, 0);
	}

	//get Long value (Default is 0)
	public static long getLong(String key){
		SharedPreferences pref = MainApplication.getAppContext().getSharedPreferences(SHARED_PREFERENCE_NAME, MainApplication.getAppContext().MODE_PRIVATE);
		return pref.getLong(key, 0);
	}

	//get boolean value
	public static Boolean getBoolean(String key){
		SharedPreferences pref = MainApplication.getAppContext().getSharedPreferences(SHARED_PREFERENCE_NAME, MainApplication.getAppContext().MODE_PRIVATE);
		// The primitive result is boxed into the Boolean return type, so it is never null, and an
		// absent key gives false.
		return pref.getBoolean(key, false);
	}

	//remove from session
	public static void remove(String key){
		SharedPreferences pref = MainApplication.getAppContext().getSharedPreferences(SHARED_PREFERENCE_NAME, MainApplication.getAppContext().MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(key);
		// Unlike the put overloads, this method drops the commit result, so the caller cannot see
		// whether the removal was written.
		editor.commit();
	}

	//reset Session
	public static void resetSession(){
		SharedPreferences pref = MainApplication.getAppContext().getSharedPreferences(SHARED_PREFERENCE_NAME, MainApplication.getAppContext().MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.clear();
		editor.commit();
	}
}
