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

/**
 * Main menu screen. It plays looping background music while shown and sends each of its four
 * buttons to another screen.
 */
public class MenuActivity_temp extends Activity implements View.OnClickListener {
	
	private ImageButton ButtonPlay, ButtonSettings, ButtonHelp, ButtonStory;
	public final static String PREFS_NAME = "SettingsOptions";
	Intent intent;

	private MediaPlayer player = null;
	private Thread BackMusic;
	private boolean ActivateMusic;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
        setContentView(R.layout.menu);
  
        ButtonPlay = (ImageButton) this.findViewById(R.drawable.play);
        ButtonSettings = (ImageButton)  this.findViewById(R.drawable.settings);
        ButtonHelp = (ImageButton) this.findViewById(R.drawable.help);
        ButtonStory = (ImageButton) this.findViewById(R.drawable.story);
        
        ButtonPlay.setOnClickListener(this);
		ButtonSettings.setOnClickListener(this);
		ButtonHelp.setOnClickListener(this);
		ButtonStory.setOnClickListener(this);
	}
	
	/**
	 * WhichIntent picks the screen: 0 level choice, started for a result with CommandForward as
	 * request code; 1 list; 2 help; 3 story. Any other value starts nothing. The sound argument is
	 * never read.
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
	     
	    SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		ActivateMusic = settings.getBoolean("ActivateMusic", true);
		
		if (ActivateMusic) {  
			
			// prepare() blocks, so loading runs on its own thread, and player stays null until
			// that thread assigns it.
			BackMusic = new Thread(){ 
								
				@Override
				public void run() {
					try {
						
						AssetFileDescriptor descriptor = getAssets().openFd("mfx/background_music.ogg");
						player = new MediaPlayer();
						player.setDataSource(descriptor.getFileDescriptor(),descriptor.getStartOffset(), descriptor.getLength());
						player.setLooping(true);
						player.setVolume(0.5f, 0.5f);
						player.prepare();
						player.start();

					} catch (IOException e) {
						e.printStackTrace();
					}
				}    
			};
	    	BackMusic.start();  
		}
	}
	
	@Override
	public void onClick(View v) {	
		switch (v.getId()) {
		case R.id.imageButton1: 
								ButtonPlay.setColorFilter(0);
								// Music stops before leaving. Clearing player lets onResume start
								// it again on return.
								if (player!= null) { player.stop(); player=null;}
								CallIntent(0, 0, 5);
								break;
		case R.id.menu: 
								ButtonSettings.setColorFilter(Color.argb(255, 0, 0, 0));
								if (player!= null) { player.stop(); player=null;}
								CallIntent(1, 0, 5); 
								break;
		case R.id.tableLayout1: 
								ButtonHelp.setColorFilter(Color.argb(255, 0, 0, 0));
								if (player!= null) { player.stop(); player=null;}
								CallIntent(2, 0, 5); 
								break;
		// Any clicked id not matched above opens the story screen.
		default:
								ButtonStory.setColorFilter(Color.argb(255, 0, 0, 0));
								if (player!= null) { player.stop(); player=null;}
								CallIntent(3, 0, 5); 
								break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only a finishing activity releases the music. On a plain pause the player stays set, so
		// onResume does not start a second one.
		if(isFinishing()){
			if (player != null){player.stop(); player = null;} 
			if (BackMusic != null) {
				Thread earl = BackMusic;
				BackMusic = null;
				earl.interrupt();
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ButtonPlay.setColorFilter(null);
		ButtonSettings.setColorFilter(null);
		ButtonHelp.setColorFilter(null);
		ButtonStory.setColorFilter(null);		
		// The preferences are read again on each resume, so a changed ActivateMusic value takes
		// effect on return.
		if (player==null) InitMusic();
	}

}
