package com.example.animationdemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.synovik.bounceball.R;

/**
 * Shown after each game: the score passed by MainActivity as the "score" extra, the stored best
 * score, and a button that starts a new game.
 */
public class GameOverScreen extends Activity {
	private TextView txtGameScore, txtBestScore;
	private Button btnPlayAgain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_over);

		txtGameScore = findViewById(R.id.txtGameScore);
		txtBestScore = findViewById(R.id.txtBestScore);
		btnPlayAgain = findViewById(R.id.btnPlayAgain);

		// A missing "score" extra shows 0.
		txtGameScore.setText("Score: " + getIntent().getIntExtra("score", 0));
		// Only reads the best score; this screen never writes it.
		txtBestScore.setText("Best: " + new MyPreference(this).getBestScore());

		btnPlayAgain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish() takes this screen off the back stack, so Back from the new game does
				// not return here.
				startActivity(new Intent(GameOverScreen.this, MainActivity.class));
				finish();
			}
		});
	}
}
