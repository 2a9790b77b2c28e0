package com.qualenor.footballwarrior;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

/**
 * Two-page intro story. The second tap on the button goes to the main menu. Background music plays
 * as on the menu.
 */
public class StoryAppActivity extends Activity implements View.OnClickListener {
	
	private ImageButton ButtonNext;
	private TextView TextStory;
	private ImageView PlayerImage;
	private Thread mMenuThread;
	private Thread BackMusic;
	private boolean ActivateMusic;
	
	/**
	 * 0 shows the first page and 1 the second. The tap that leaves for the menu raises it to 2, so
	 * a later tap does nothing.
	 */
	private int storyindex = 0;
	Intent intent;
	public final static String PREFS_NAME = "SettingsOptions";
	private MediaPlayer player = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
        
		setContentView(R.layout.story);
        
        ButtonNext = (ImageButton) this.findViewById(R.id.imageButton1);
        TextStory = (TextView) this.findViewById(R.id.textView1);
        PlayerImage = (ImageView) this.findViewById(R.id.imageView1);
        
        // Initial TextView and ImageView
        TextStory.setText(R.string.storystr1);
    	PlayerImage.setImageResource(R.drawable.characterfullbody);
    		
    	// determine the screen resolution 
    	Display display = getWindowManager().getDefaultDisplay();
    	int Swidth= display.getWidth(); 
    	int Sheight = display.getHeight(); 
    	// The threshold is screen area in pixels. 480x800 = 384000 gets 32sp text; 320x480 =
    	// 153600 gets 14sp.
    	if (Swidth*Sheight >= 250000) TextStory.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
    	else TextStory.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    		
    	// Bring button in front
    	ButtonNext.bringToFront();
    	ButtonNext.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    	
    	ButtonNext.setOnClickListener(this);
	}
	
	@Override
	public synchronized void onClick(View v) {
		switch (storyindex) {
		// Go to intro story in activity start.. Change text, change image and change button normal
		case 0: 
				ButtonNext.setColorFilter(0xAAFF0000);
				TextStory.setText(R.string.storystr2);
				PlayerImage.setImageResource(R.drawable.characterplay);
				ButtonNext.setImageResource(R.drawable.buttonmenu);
				storyindex++;
				break;
		// Go to main menu
		case 1: 
				ButtonNext.setColorFilter(0xAAFF0000);
				// Music stops here because the menu starts its own player on resume.
				if (player!= null) { player.stop(); player.release(); player=null;}
				BackMusic = null;
				storyindex++;
				mMenuThread = new Thread() {
					public void run() {
						intent = new Intent(getApplication(),MenuActivity.class);
						startActivity(intent);
						finish();
					}
				};
				mMenuThread.start();
				break;
		}
		// This clears the tint set in either case within the same click, so no tint stays on the
		// button.
		ButtonNext.setColorFilter(null);
	}
	
	private void InitMusic() {
    	   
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
    					synchronized (StoryAppActivity.this) {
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
	
	@Override
	protected synchronized void onPause() {
		super.onPause();
		// Only a finishing activity releases the music. On a plain pause the player stays set and
		// is paused, so onResume plays it on and skips starting a second one.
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
		
	protected synchronized void onResume() {
		super.onResume();
		// A null player means the music was stopped or never started. The preference is read again
		// each time.
		if (player==null) InitMusic(); 
		else player.start();
	}
}
