package com.qualenor.footballwarrior;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

/**
 * Main menu. It shows four image buttons, a banner ad and looping background music. It also drives
 * the level flow: it starts the level chooser and the transition screens and reacts to their
 * results in onActivityResult.
 */
public class MenuActivity extends Activity implements OnClickListener {

	public static final String PREFS_NAME = "SettingsOptions";
	private ImageButton ButtonPlay;
	private ImageButton ButtonSettings;
	private ImageButton ButtonHelp;
	private ImageButton ButtonStory;

	private MediaPlayer player = null;
	private Thread BackMusic;

	Intent intent;
	private boolean ActivateMusic;
	private boolean TransitionFlag = false;
	// WE need some values to handle intents and act accordingly
	private int Result = 0;
	private int PlayerHealth = 0;
	private int CurrentLevel = 0;
	private float BlocksScore = 100;
	private float EnemiesScore = 100;
	private float BallScore = 100;
	private float TotalScore = 0;
	private float OldScore = 0;
	private AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);

		ButtonPlay = (ImageButton) findViewById(R.id.imageButton1);
		ButtonSettings = (ImageButton) findViewById(R.id.imageButton2);
		ButtonHelp = (ImageButton) findViewById(R.id.imageButton3);
		ButtonStory = (ImageButton) findViewById(R.id.imageButton4);
		

		
		// We get the density and the size of the screen
		float SCale = this.getResources().getDisplayMetrics().density;
		Display display = getWindowManager().getDefaultDisplay();
		int Swidth = display.getWidth();
		int Sheight = display.getHeight();
		// One sixth of the screen height minus 5dp, using integer division first. At 480 px high
		// and density 1.5 this gives 80 - 7.5 = 72.5, which casts to 72.
		int button_height = (int) (Sheight / 6 - 5 * SCale);
		ButtonPlay.setMaxHeight(button_height);
		ButtonSettings.setMaxHeight(button_height);
		ButtonHelp.setMaxHeight(button_height);

		ButtonPlay.setOnClickListener(this);
		ButtonSettings.setOnClickListener(this);
		ButtonHelp.setOnClickListener(this);
		ButtonStory.setOnClickListener(this);
		
	    // Create an ad.
	    mAdView = new AdView(this);
	    mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_id));
	    mAdView.setAdSize(AdSize.BANNER);

	    // Set an empty AdListener
	    mAdView.setAdListener(new AdListener() {

	    });

	    // We need a layout params to set the ad full width
	    RelativeLayout layout = (RelativeLayout) findViewById(R.id.menu);
	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
	      RelativeLayout.LayoutParams.MATCH_PARENT,
	      RelativeLayout.LayoutParams.WRAP_CONTENT);
	    layout.addView(mAdView, params);
	    
	    // Initiate a generic request to load the ad
	    AdRequest adRequest = new AdRequest.Builder()
	      .build();
	    
	    // We load the ad now
	    mAdView.loadAd(adRequest);
	    
	    
	}


	// Tricky stuff to set the state of buttons and select which we have
	// selected. We use a semi-transparent color filter to produce the effect
	public synchronized void onClick(View v) {
		final int id = v.getId();
		// A load still under way is dropped, so its music doesn't start over the next screen
		BackMusic = null;

		if (id == R.id.imageButton1) {
			// Semi-transparent red (alpha 0xAA) marks the pressed button; onResume clears it.
			ButtonPlay.setColorFilter(0xAAFF0000);
			// The menu music is stopped before another screen opens, so it doesn't play over it.
			if (player != null) {
				player.stop();
				player.release();
				player = null;
			}
			CallIntent(0, 0, 5);
		} else if (id == R.id.imageButton2) {
			ButtonSettings.setColorFilter(0xAAFF0000);
			if (player != null) {
				player.stop();
				player.release();
				player = null;
			}
			CallIntent(1, 0, 5);
		} else if (id == R.id.imageButton3) {
			ButtonHelp.setColorFilter(0xAAFF0000);
			if (player != null) {
				player.stop();
				player.release();
				player = null;
			}
			CallIntent(2, 0, 5);

		} else if (id == R.id.imageButton4) {
			ButtonStory.setColorFilter(0xAAFF0000);
			if (player != null) {
				player.stop();
				player.release();
				player = null;
			}
			CallIntent(3, 0, 5);

		}
	}

	// We close the music stream when Pause is called
	protected synchronized void onPause() {
		super.onPause();
		if (this.isFinishing()) {
			if (player != null) {
				player.stop();
				player.release();
				player = null;
			}

			if (BackMusic != null) {
				// The field is cleared before the interrupt, so no later call sees the thread
				// being stopped.
				Thread moribund = BackMusic;
				BackMusic = null;
				moribund.interrupt();
			}
		} else {
			// Home or another screen in front: the music pauses; a load still under way is dropped
			BackMusic = null;
			if (player != null)
				player.pause();
		}

	}

	// Same applies when is Resumed but setting desired configuration and values
	// before the activity shows up
	@Override
	protected synchronized void onResume() {
		super.onResume();
		ButtonPlay.setColorFilter(null);
		ButtonSettings.setColorFilter(null);
		ButtonHelp.setColorFilter(null);
		ButtonStory.setColorFilter(null);

		// Music starts only when no player exists and no level transition is pending. Once
		// onActivityResult sets TransitionFlag, returning here does not restart it.
		if (player == null && false == TransitionFlag) {
			InitMusic();
			TransitionFlag = false;
		} else if (player != null) {
			player.start();
		}
	}

	// Music extraction from file and preparation in player in target devices
	private void InitMusic() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		ActivateMusic = settings.getBoolean("ActivateMusic", true);

		if (ActivateMusic) {
			// prepare() blocks, so loading and starting the player run off the UI thread.
			BackMusic = new Thread() {
				public void run() {
					try {

						AssetFileDescriptor afd = getAssets().openFd(
								"mfx/background_music.ogg");
						// set the player to a new Media Player
						MediaPlayer mp = new MediaPlayer();
						mp.setDataSource(afd.getFileDescriptor(),
								afd.getStartOffset(), afd.getLength());
						afd.close();
						// We set Looping option to true so music is repeated
						mp.setLooping(true); // Set looping
						// Setting the volume internally
						mp.setVolume(0.5f, 0.5f);
						// preparing to play
						mp.prepare();
						// We start and play the music, unless a tap or a pause dropped this load
						synchronized (MenuActivity.this) {
							if (BackMusic != this) {
								mp.release();
								return;
							}
							player = mp;
							player.start();
						}
					} catch (IOException e) {
						// If the asset can't be opened, the menu just stays silent.
						e.printStackTrace();
					}
				}
			};
			BackMusic.start();
		}
	}

	// Switch depending on intent
	private void CallIntent(int MENUOPTION, int Code, int PlayerHealth) {
		// 0 and the level options 4 to 7 open the level chooser with Code as its request code and
		// the player's health, 1 the settings, 2 help, 3 the story; any other value does nothing.
		switch (MENUOPTION) {
		case 0:
		case 4: case 5: case 6: case 7:
			startActivityForResult(new Intent(getApplication(),
					ChooseLevelActivity.class).putExtra("CURRENTPLAYERHEALTH", PlayerHealth), Code);
			break;
		case 1: {
			Intent intent = new Intent(getApplication(), DefaultListActivity.class);
			startActivity(intent);
			break;
		}
		case 2: {
			Intent intent = new Intent(getApplication(), HelpActivity.class);
			startActivity(intent);
			break;
		}
		case 3: {
			Intent intent = new Intent(getApplication(), StoryAppActivity.class);
			startActivity(intent);
			break;
		}
		default:
			break;
		}

		
	}

	// FUnction where we catch the different intents
	// We differentiated with a different argument code
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Setting all Levels
		final int LEVEL_OPTIONS[] = new int[5];
		LEVEL_OPTIONS[0] = 0;
		LEVEL_OPTIONS[1] = 4;
		LEVEL_OPTIONS[2] = 5;
		LEVEL_OPTIONS[3] = 6;
		LEVEL_OPTIONS[4] = 7;

		if (resultCode == RESULT_OK) {
			// INitialization of bundle
			Bundle res = data.getExtras();
			// Init of final results
			Result = res.getInt("LevelResult");
			// Scores
			BlocksScore = res.getFloat("BlocksScore");
			EnemiesScore = res.getFloat("EnemiesScore");
			BallScore = res.getFloat("BallScore");
			// Extracting player health health
			PlayerHealth = res.getInt("CURRENTPLAYERHEALTH");

			switch (requestCode) {
			// Caller is for 1st choosen level in play buttom
			case 0:
				TransitionFlag = true;
				switch (Result) {
				case 1:
					// The health part is int arithmetic before the float scores are added. With
					// health 5 it is 5*100/5 = 100, so with OldScore 0 and three scores of 100 the
					// total is 400. Health 3 gives 60.
					TotalScore = OldScore + PlayerHealth * 100 / 5
							+ BlocksScore + EnemiesScore + BallScore;
					ShowTransition();
					break;
				case 2:
					TotalScore = OldScore + PlayerHealth * 100 / 5
							+ BlocksScore + EnemiesScore + BallScore;
					ShowTransition();
					break;
				case 3:
					// The score is kept for the next level
					TotalScore = OldScore + PlayerHealth * 100 / 5
							+ BlocksScore + EnemiesScore + BallScore;
					// Only a cleared level carries its total into OldScore; results 1 and 2 leave
					// OldScore unchanged.
					OldScore = TotalScore;
					ShowTransition();
					break;
				default:
					break;
				}
				break;
			// Caller is the transition activity
			case 1:
				switch (Result) {
				case 1:

					// Vida - 1
					PlayerHealth = res.getInt("CURRENTPLAYERHEALTH");
					// Reduce vida -1 - puntos
					PlayerHealth = PlayerHealth - 1;
					// We call the level again but with the vida left/reduced +1
					// replay
					CallIntent(LEVEL_OPTIONS[CurrentLevel], 0, PlayerHealth);
					break;
				case 2:
					// We load the first intro of the game
					CurrentLevel = 0;
					CallIntent(LEVEL_OPTIONS[CurrentLevel], 0, 5);
					break;
				case 3:
					// Next Room if CLevel still less than acabado
					if (CurrentLevel < 4) {
						CurrentLevel = CurrentLevel + 1;
					} else {
						CurrentLevel = 0;
					}
					// We call next level
					CallIntent(LEVEL_OPTIONS[CurrentLevel], 0, 5);
					break;

				default:
					break;
				}
				break;
			default:
				break;
			}
		}
	}

	// We go to Transition Actity to
	private void ShowTransition() {
		// OPTIONS tells TransitionActivity which screen to show: 0 for result 1, 1 for result 2, 2
		// or 3 for result 3. Request code 1 sends its reply to case 1 of onActivityResult.
		int option = 0;
		switch (Result) {
		case 1:
			intent = new Intent(getApplication(), TransitionActivity.class);
			option = 0;
			intent.putExtra("OPTIONS", option);
			intent.putExtra("LevelResult", Result);
			intent.putExtra("CURRENTPLAYERHEALTH", PlayerHealth);
			intent.putExtra("BlocksScore", BlocksScore);
			intent.putExtra("EnemiesScore", EnemiesScore);
			intent.putExtra("BallScore", BallScore);
			intent.putExtra("TotalScore", TotalScore);
			startActivityForResult(intent, 1);

			break;
		case 2:
			intent = new Intent(getApplication(), TransitionActivity.class);
			option = 1;
			intent.putExtra("OPTIONS", option);
			intent.putExtra("LevelResult", Result);
			intent.putExtra("CURRENTPLAYERHEALTH", PlayerHealth);
			intent.putExtra("BlocksScore", BlocksScore);
			intent.putExtra("EnemiesScore", EnemiesScore);
			intent.putExtra("BallScore", BallScore);
			intent.putExtra("TotalScore", TotalScore);
			startActivityForResult(intent, 1);
			break;
		case 3:
			intent = new Intent(getApplication(), TransitionActivity.class);
			// Final of the game
			if (CurrentLevel < 4) {
				option = 2;
				intent.putExtra("OPTIONS", option);
			} else {
				option = 3;
				intent.putExtra("OPTIONS", option);
			}
			intent.putExtra("LevelResult", Result);
			intent.putExtra("CURRENTPLAYERHEALTH", PlayerHealth);
			intent.putExtra("BlocksScore", BlocksScore);
			intent.putExtra("EnemiesScore", EnemiesScore);
			intent.putExtra("BallScore", BallScore);
			intent.putExtra("TotalScore", TotalScore);
			startActivityForResult(intent, 1);
			break;

		default:
			break;
		}
	}

}
