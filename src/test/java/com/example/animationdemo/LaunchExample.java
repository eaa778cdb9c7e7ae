package com.example.animationdemo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synovik.bounceball.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the launcher's part in Robolectric, the phone's stand-in. Opens MainActivity,
 * taps the board once, lets the game run to its end, then opens the game over screen that
 * MainActivity started, printing what each screen shows. Run it with
 * mvn -q test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
	@Test
	public void play() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup relative = main.findViewById(R.id.relative);
		// The box is the last child of relative, and the ball is the box's last child.
		ViewGroup box = (ViewGroup) relative.getChildAt(relative.getChildCount() - 1);
		View ball = box.getChildAt(box.getChildCount() - 1);
		// The resource the ball's background was made from is its colour, printed by entry name.
		int colour = shadowOf(ball.getBackground()).getCreatedFromResId();
		System.out.println("score: " + ((TextView) main.findViewById(R.id.txtScore)).getText());
		System.out.println("ball: " + main.getResources().getResourceEntryName(colour)
				+ " at (" + ball.getX() + ", " + ball.getY() + ")");

		// The first tap starts the ball; with no further taps the game ends by itself.
		relative.performClick();
		System.out.println("tap: the ball starts clockwise");
		// MainActivity finishes at game over. Each pass moves the looper clock 100 ms, running the
		// frames due in that time.
		while (!main.isFinishing()) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		System.out.println("game over with the ball at (" + ball.getX() + ", " + ball.getY() + ")");

		// This is the intent MainActivity started at game over, carrying the "score" extra that
		// the game over screen reads.
		Intent next = shadowOf(main).getNextStartedActivity();
		GameOverScreen over = Robolectric.buildActivity(GameOverScreen.class, next).setup().get();
		System.out.println("game over screen: "
				+ ((TextView) over.findViewById(R.id.txtGameScore)).getText() + ", "
				+ ((TextView) over.findViewById(R.id.txtBestScore)).getText());
	}
}
