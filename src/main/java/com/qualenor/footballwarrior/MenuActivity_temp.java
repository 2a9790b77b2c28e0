/*
 * Shows the game menu's four image buttons and plays looping background music while it is visible.
 * onResume either resumes the existing player or, if there is none, calls InitMusic, which loads
 * and prepares the track on a worker thread. Every method that touches the player or the loader
 * thread locks this activity. A tap stops the music and opens the chosen screen, and onPause
 * pauses or releases the music.
 */
package com.qualenor.footballwarrior;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import java.io.IOException;

public class MenuActivity_temp extends Activity implements View.OnClickListener {
	
	private ImageButton ButtonPlay, ButtonSettings, ButtonHelp, ButtonStory;
	public final static String PREFS_NAME = "SettingsOptions";
	Intent intent;

	/**
	 * Set only by the loader thread, inside the lock on this activity; null means no track is
	 * loaded or playing.
	 */
	private MediaPlayer player = null;
	/**
	 * The current loader thread. Setting it to null cancels that load, because the thread checks
	 * it is still this field's value before it starts playback.
	 */
	private Thread BackMusic;
	private boolean ActivateMusic;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
        setContentView(R.layout.menu);
  
        ButtonPlay = (ImageButton) this.findViewById(R.id.imageButton1);
        ButtonSettings = (ImageButton)  this.findViewById(R.id.imageButton2);
        ButtonHelp = (ImageButton) this.findViewById(R.id.imageButton3);
        ButtonStory = (ImageButton) this.findViewById(R.id.imageButton4);
        
        ButtonPlay.setOnClickListener(this);
		ButtonSettings.setOnClickListener(this);
		ButtonHelp.setOnClickListener(this);
		ButtonStory.setOnClickListener(this);
	}
	
	/**
	 * WhichIntent 0 to 3 opens the level chooser, the settings list, help or the story; any other
	 * value starts nothing. Only case 0 waits for a result, with CommandForward as its request
	 * code.
	 */
	private void CallIntent(int WhichIntent, int CommandForward, int sound) {
		// Start the Activity chosen by WhichIntent
		switch (WhichIntent) { 
		case 0: startActivityForResult(new Intent(getApplication(),ChooseLevelActivity.class), CommandForward);
				break;
		case 1: startActivity(new Intent(getApplication(),DefaultListActivity.class));
				break;
		case 2: startActivity(new Intent(getApplication(),HelpActivity.class));
				break;
		case 3: startActivity(new Intent(getApplication(),StoryAppActivity.class));
				break;
		}
	}
	
	private void InitMusic() {
	     
	    // Defaults to true, so music plays unless the settings screen has saved false.
	    SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		ActivateMusic = settings.getBoolean("ActivateMusic", true);
		
		if (ActivateMusic) {  
			
			BackMusic = new Thread(){ 
								
				@Override
				public void run() {
					try {
						
						AssetFileDescriptor descriptor = getAssets().openFd("mfx/background_music.ogg");
						MediaPlayer mp = new MediaPlayer();
						mp.setDataSource(descriptor.getFileDescriptor(),descriptor.getStartOffset(), descriptor.getLength());
						descriptor.close();
						mp.setLooping(true);
						mp.setVolume(0.5f, 0.5f);
						mp.prepare();
						// A tap, pause or finish since the load began dropped it: nothing is played
						synchronized (MenuActivity_temp.this) {
							if (BackMusic != this) { mp.release(); return; }
							player = mp;
							player.start();
						}

					} catch (IOException e) {
						e.printStackTrace();
					}
				}    
			};
	    	BackMusic.start();  
		}
	}
	
	/**
	 * Synchronized on the same lock as the loader's final check, so a load cannot start playing
	 * partway through this handler.
	 */
	@Override
	public synchronized void onClick(View v) {	
		// Cleared first so that a load still preparing releases its player instead of playing over
		// the next screen.
		BackMusic = null;
		switch (v.getId()) {
		case R.id.imageButton1: 
								ButtonPlay.setColorFilter(0);
								if (player!= null) { player.stop(); player.release(); player=null;}
								CallIntent(0, 0, 5);
								break;
		case R.id.imageButton2: 
								ButtonSettings.setColorFilter(Color.argb(255, 0, 0, 0));
								if (player!= null) { player.stop(); player.release(); player=null;}
								CallIntent(1, 0, 5); 
								break;
		case R.id.imageButton3: 
								ButtonHelp.setColorFilter(Color.argb(255, 0, 0, 0));
								if (player!= null) { player.stop(); player.release(); player=null;}
								CallIntent(2, 0, 5); 
								break;
		// Any other view id is handled as the Story button.
		default:
								ButtonStory.setColorFilter(Color.argb(255, 0, 0, 0));
								if (player!= null) { player.stop(); player.release(); player=null;}
								CallIntent(3, 0, 5); 
								break;
		}
	}

	@Override
	protected synchronized void onPause() {
		super.onPause();
		// Only a finishing activity releases the music. On a plain pause the player stays set and
		// is paused, so onResume plays it on and does not start a second one.
		if(isFinishing()){
			if (player != null){player.stop(); player.release(); player = null;} 
			if (BackMusic != null) {
				Thread moribund = BackMusic;
				BackMusic = null;
				moribund.interrupt();
			}
		}
		else { BackMusic = null; if (player != null) player.pause(); }
	}
	
	@Override
	protected synchronized void onResume() {
		super.onResume();
		// Clears the tint that onClick put on the tapped button, so every button looks normal on
		// return.
		ButtonPlay.setColorFilter(null);
		ButtonSettings.setColorFilter(null);
		ButtonHelp.setColorFilter(null);
		ButtonStory.setColorFilter(null);		
		// The player is null on first show, after a tap or finish released it, or when a pause
		// cancelled a load in progress. In those cases a fresh load starts; otherwise the paused
		// track plays on.
		if (player==null) InitMusic();
		else player.start();
	}

}
