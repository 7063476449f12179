/*
 * Persists the session id and the push server address and port as strings in one private
 * SharedPreferences file, each setter writing one key and each getter reading it back.
 */
package com.hikvision.ivms87a0.config;

import android.content.Context;
import android.content.SharedPreferences;

public class Spf_Config {
	
	static final String FILE_NAME = "FILE_CONFIG";
	
	/** sessionID */
	static final String KEY_SESSIONID = "sessionId";
	
	final public static void setSessionID(Context context, String id){
		
		SharedPreferences.Editor edt = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		edt.putString(KEY_SESSIONID, id);
		// commit blocks until the write finishes, so a getter called right after sees the new
		// value.
		edt.commit();
	}
	
	final public static String getSessionID(Context context){
		
		// Returns null when nothing has been stored under this key.
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(KEY_SESSIONID, null);
	}

	/** Push IP */
	static final String KEY_PUSHIP = "pushServerAddr";

	final public static void setPushIP(Context context, String id){
		
		SharedPreferences.Editor edt = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		edt.putString(KEY_PUSHIP, id);
		edt.commit();
	}

	final public static String getPushIP(Context context){
		
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(KEY_PUSHIP, null);
	}

	/** Push PORT */
	static final String KEY_PUSHPORT = "pushServerPort";

	/**
	 * The port is kept as text, so callers parse it themselves; e.g. 8080 is stored as the string
	 * 8080.
	 */
	final public static void setPushPort(Context context, String port){
		
		SharedPreferences.Editor edt = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		edt.putString(KEY_PUSHPORT, port);
		edt.commit();
	}

	final public static String getPushPort(Context context){
		
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(KEY_PUSHPORT, null);
	}

	
}
