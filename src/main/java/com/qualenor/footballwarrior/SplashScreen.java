package com.qualenor.footballwarrior;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;

public class SplashScreen extends Activity {
	  private Thread mSplashThread;
	  private SharedPreferences settings;
	  private SharedPreferences.Editor editor;
	  public final static String PREFS_NAME = "SettingsOptions";

	  public void onCreate(Bundle icicle)  {
	    super.onCreate(icicle);
	    setContentView(R.layout.splash);
		
		// Restore preferences
	    settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	     
	    // Get the editor
	    editor = settings.edit();
	     
	    /////////////////////////////////// Start thread for Splash Screen ///////////////////////////////////

	    // Store into temp for using into run method of thread (for intent)
	    final SplashScreen screen = this;
	    
	    // Waits up to 3 seconds, then opens the menu, or the story on the first launch.
	    mSplashThread = new Thread()  {
		
	    	@Override
			public void run() {
	        	try {
	          		// wait() needs this thread's monitor. onTouchEvent notifies the same object,
	          		// which ends the wait early.
	          		synchronized(this){
	            	wait(3000);
	          		}
	        	} catch(InterruptedException e) {}
		            
		// Prepare intent and save first-run flag
		Intent intent = new Intent();
		     
		if (settings.getBoolean("NotFirstTime", false)) { 
			intent.setClass(screen, MenuActivity.class);
	    		} else {
			intent.setClass(screen, StoryAppActivity.class);
			// The flag is saved before leaving, so the story opens from here only on the first
			// launch.
			editor.putBoolean("NotFirstTime", true);
		    	editor.commit();		        
		}
		    
		// Run intent and finish Splash Screen    
		startActivity(intent);
		// Finishing keeps back navigation from returning to the splash.
		finish();
	        
		}   
	    };
    	    
	    mSplashThread.start();
	    
	    /////////////////////////////////// End thread for Splash Screen ///////////////////////////////////
	}

	/**
	* Processes touch event to finish splash screen   
	*/
	
	@Override
	public boolean onTouchEvent(MotionEvent evt) {
	    if(evt.getAction() == MotionEvent.ACTION_DOWN) {
	    	
	      	synchronized(mSplashThread){
	        	mSplashThread.notifyAll();
	      	}
	    
	    } 
	    
	    return true;
	}

}
