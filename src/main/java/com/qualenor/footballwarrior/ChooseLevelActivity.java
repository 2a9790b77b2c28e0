package com.qualenor.footballwarrior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.GridView;

/**
 * Level chooser: one cell per layout of ChallengeActivity.Challenges. A tap starts LevelsA with
 * the chosen level and the health the caller sent; LevelsA's result goes straight back to the
 * caller.
 */
public class ChooseLevelActivity extends Activity implements OnItemClickListener {

	// Challenges builds CHA1 to CHA30 for levels 0 to 29
	private static final int NUMBER_OF_LEVELS = 30;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chooselevel);

		String[] levels = new String[NUMBER_OF_LEVELS];
		for (int i = 0; i < NUMBER_OF_LEVELS; i++) {
			levels[i] = String.valueOf(i + 1);
		}
		GridView grid = (GridView) findViewById(R.id.gridview);
		grid.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, levels));
		grid.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent(getApplication(), LevelsA.class);
		intent.putExtra("CurrentLevel", position);
		// The health the menu sends on (reduced on a replay), full when none is sent
		intent.putExtra("CURRENTPLAYERHEALTH", getIntent().getIntExtra("CURRENTPLAYERHEALTH", 5));
		// The level's result is forwarded to the activity that started this chooser
		intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		startActivity(intent);
		finish();
	}
}
