/*
 * Checks GameOverScreen end to end. A best score of 7 is stored and the screen is launched with a
 * score extra of 3, so a mix-up between the two labels would fail. Tapping play again must then
 * start MainActivity and finish this screen.
 */
package com.example.animationdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.synovik.bounceball.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameOverScreenTest {
	@Test
	public void showsScoreAndBestScoreAndPlaysAgain() {
		Context context = RuntimeEnvironment.getApplication();
		new MyPreference(context).setBestScore(7);
		Intent intent = new Intent(context, GameOverScreen.class).putExtra("score", 3);
		GameOverScreen over = Robolectric.buildActivity(GameOverScreen.class, intent).setup().get();
		assertEquals("Score: 3", ((TextView) over.findViewById(R.id.txtGameScore)).getText().toString());
		assertEquals("Best: 7", ((TextView) over.findViewById(R.id.txtBestScore)).getText().toString());

		// The click is handled at once, so the started intent and the finishing flag can be read
		// without idling the looper.
		over.findViewById(R.id.btnPlayAgain).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(over).getNextStartedActivity().getComponent().getClassName());
		assertTrue(over.isFinishing());
	}
}
