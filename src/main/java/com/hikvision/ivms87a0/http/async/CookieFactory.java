/*
 * Lazily creates one process-wide persistent cookie store on the application context, using
 * double-checked locking on a volatile field so that concurrent first calls build only one store.
 */
package com.hikvision.ivms87a0.http.async;

import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.loopj.android.http.PersistentCookieStore;

public class CookieFactory {

	  private static volatile PersistentCookieStore instance=null;
	  private static Object lock =new Object();
	  public static PersistentCookieStore getInstance() {
	    if (instance == null) {
	    	
	      synchronized (lock)
	      {	
	    	  if (instance == null) {  

	    		  instance = new PersistentCookieStore(GetApplicationKey.getApplication());
		      }
	      }
	      
	    }
	    
	    return instance;
	  }
 
}
