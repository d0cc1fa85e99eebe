/*
 * Application subclass whose onCreate only delegates to the base class.
 */
package com.example.payamsara;

import android.app.Application;

public class rotate extends Application{
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	
}
