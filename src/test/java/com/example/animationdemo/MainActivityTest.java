/*
 * Drives MainActivity with frames paused and advanced only by idle(), so ball positions, wall
 * markers and hit sounds can be checked at exact millisecond offsets. start() builds a fresh
 * activity and finds the board, box and ball; the helpers read colour, markers and position from
 * them. Each leg between wall midpoints takes about 800 ms, and every tap and check is timed from
 * that. Stored preferences outlive each start() within a test.
 */
package com.example.animationdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.synovik.bounceball.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * A ball's index here equals the clockwise wall number of the wall with the same colour: red 1
	 * right, green 2 bottom, blue 3 left, while black 0 is the top wall's colour.
	 */
	private static final List<Integer> BALLS = Arrays.asList(R.drawable.ball_black,
			R.drawable.ball_red, R.drawable.ball_green, R.drawable.ball_blue);
	/** The wall midpoints the ball touches: 0 top, 1 right, 2 bottom, 3 left. */
	private static final float[][] MIDPOINTS = { { 180, 20 }, { 340, 180 }, { 180, 340 }, { 20, 180 } };

	private MainActivity main;
	private ViewGroup relative, box;
	private View ball;
	/**
	 * Holds a shadow for every MediaPlayer created since the test began, across start() calls, so
	 * its size counts the hit sounds.
	 */
	private List<ShadowMediaPlayer> sounds = new ArrayList<>();

	@Before
	public void pace() {
		// Frames follow the looper's clock, so time passes only through idle().
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
		// Gives the raw hit sound a 100 ms length and no preparation delay, so players made for it
		// can prepare and play under the shadow.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.synovik.bounceball/"
				+ R.raw.sound), new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	private void start() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		relative = main.findViewById(R.id.relative);
		box = (ViewGroup) relative.getChildAt(relative.getChildCount() - 1);
		// Children 0 to 3 are the walls and 4 to 7 the hit markers, which leaves 8 for the ball.
		ball = box.getChildAt(8);
	}

	private int colour() {
		return BALLS.indexOf(shadowOf(ball.getBackground()).getCreatedFromResId());
	}

	/** Lets ms pass a millisecond at a time, each with its frame. */
	private void idle(long ms) {
		// Stepping one millisecond at a time runs a frame per step; idle(800) takes 800 steps.
		for (long i = 0; i < ms; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
	}

	/** The white hit marker of a wall: 0 top, 1 right, 2 bottom, 3 left. */
	private View marker(int wall) {
		// Markers sit at children 4 top, 5 bottom, 6 left and 7 right, so the table puts them in
		// clockwise wall order.
		return box.getChildAt(new int[] { 4, 7, 5, 6 }[wall]);
	}

	private void assertBallAt(int wall) {
		assertEquals(MIDPOINTS[wall][0], ball.getX(), 5);
		assertEquals(MIDPOINTS[wall][1], ball.getY(), 5);
	}

	private Intent playToEnd() {
		// Allows at most 100 steps of 100 ms, ten seconds of game time, for the game to end before
		// returning the intent it started.
		for (int i = 0; i < 100 && !main.isFinishing(); i++)
			idle(100);
		assertTrue(main.isFinishing());
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void startShowsScoreControlsAndBox() {
		start();
		TextView txtScore = main.findViewById(R.id.txtScore);
		assertEquals("0", txtScore.getText().toString());
		assertNotNull(txtScore.getTypeface());
		assertNotEquals(Typeface.DEFAULT, txtScore.getTypeface());
		assertNotNull(main.findViewById(R.id.btnHowToPlay));
		assertNotNull(main.findViewById(R.id.ivShare));
		assertEquals(R.drawable.ic_music_on1,
				shadowOf(((ImageView) main.findViewById(R.id.ivMusic)).getDrawable()).getCreatedFromResId());
		assertTrue(main.findViewById(R.id.adView) instanceof AdView);

		assertEquals(400, box.getLayoutParams().width);
		assertEquals(400, box.getLayoutParams().height);
		// Walls are children 0 to 3 in the order top, bottom, left, right, each 20 px thick along
		// its edge.
		int[] walls = { Color.BLACK, Color.GREEN, Color.BLUE, Color.RED };
		float[][] places = { { 0, 0, 400, 20 }, { 0, 380, 400, 20 }, { 0, 0, 20, 400 }, { 380, 0, 20, 400 } };
		for (int i = 0; i < 4; i++) {
			View wall = box.getChildAt(i);
			assertEquals(walls[i], ((ColorDrawable) wall.getBackground()).getColor());
			assertEquals(places[i][0], wall.getX(), 0);
			assertEquals(places[i][1], wall.getY(), 0);
			assertEquals((int) places[i][2], wall.getLayoutParams().width);
			assertEquals((int) places[i][3], wall.getLayoutParams().height);
		}
		assertBallAt(0);
		assertEquals(40, ball.getLayoutParams().width);
		// The ball must start red, green or blue, not black like the top wall it rests on, so its
		// value is also a clockwise wall number.
		assertTrue(colour() >= 1 && colour() <= 3);
	}

	@Test
	public void firstTapRunsClockwiseFlashingEachWallUntilTheBallsOwnColour() {
		start();
		int colour = colour();
		relative.performClick();
		// The 80 ms lead plus 740 puts the first check at 820 ms, just after the hit on the right
		// wall at about 800 ms; each later pass adds 800, e.g. 1620 for wall 2.
		idle(80);
		for (int wall = 1; wall <= colour; wall++) {
			assertFalse(main.isFinishing());
			idle(740);
			assertBallAt(wall);
			assertEquals(View.VISIBLE, marker(wall).getVisibility());
			assertEquals(wall, sounds.size());
			idle(60);
			assertEquals(View.GONE, marker(wall).getVisibility());
		}
		// Reaching its own colour's wall untapped ends the game: with colour 2 the hits fall near
		// 800 and 1600 ms, then it finishes.
		assertTrue(main.isFinishing());
		// The extra 100 ms, the sound's length, lets each hit sound run out before its state is
		// checked.
		idle(100);
		for (ShadowMediaPlayer sound : sounds)
			assertEquals(ShadowMediaPlayer.State.END, sound.getState());
	}

	@Test
	public void tapTowardOwnColourScoresAndSendsTheBallBack() throws Exception {
		start();
		int colour = colour();
		relative.performClick();
		// Puts the ball 200 ms into the leg toward its own colour's wall: colour 1 gives 200 ms,
		// colour 3 gives 1800 ms.
		idle(800 * (colour - 1) + 200);
		relative.performClick();
		assertEquals("1", ((TextView) main.findViewById(R.id.txtScore)).getText().toString());
		assertFalse(main.isFinishing());
		// Back at the wall it came from in about 200 ms, the time of the 40 px it had covered.
		idle(170);
		// At 170 ms the old wall's marker is still hidden; by 210 ms the ball has hit that wall
		// again.
		assertEquals(View.GONE, marker(colour - 1).getVisibility());
		idle(40);
		assertEquals(View.VISIBLE, marker(colour - 1).getVisibility());

		Intent over = playToEnd();
		assertEquals(1, over.getIntExtra("score", -1));
		assertEquals(1, new MyPreference(main).getBestScore());
		// A rewritten leg keeps just its two tracks.
		for (Field leg : MainActivity.class.getDeclaredFields())
			if (leg.getType() == AnimatorSet.class) {
				// The fields are read after the game has ended, and the field name is the failure
				// message, so a failing leg is named.
				leg.setAccessible(true);
				assertEquals(leg.getName(), 2, ((AnimatorSet) leg.get(main)).getChildAnimations().size());
			}
	}

	@Test
	public void tapTowardAnotherColourEndsTheGame() {
		// Rebuilds until the ball is not red, so its first leg, toward the red right wall, is not
		// its own colour.
		do
			start();
		while (colour() == 1);
		relative.performClick();
		idle(400);
		relative.performClick();
		assertTrue(main.isFinishing());
		assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("score", -1));
	}

	@Test
	public void gameOverCyclesTheAdsCounterAndShowsAnInterstitialOnTheThird() {
		for (int game = 1; game <= 3; game++) {
			start();
			relative.performClick();
			Intent over = playToEnd();
			assertEquals(GameOverScreen.class.getName(), over.getComponent().getClassName());
			assertEquals(0, over.getIntExtra("score", -1));
			// The counter runs 1, 2, then back to 0 on the third game, and survives the new
			// activity each start() builds.
			assertEquals(game % 3, new MyPreference(main).getAdsCounter());
			// The 10 ms lets the interstitial's posted load callback run; logs build up within the
			// test, so games 1 and 2 must have logged nothing.
			idle(10);
			assertEquals(game == 3, !ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		}
	}

	@Test
	public void gameOverKeepsAHigherBestScore() {
		start();
		// The first start() only supplies a context for storing 5; the second game is the one
		// checked.
		new MyPreference(main).setBestScore(5);
		start();
		relative.performClick();
		playToEnd();
		assertEquals(5, new MyPreference(main).getBestScore());
	}

	@Test
	public void howToPlayShowsTheRulesUntilOk() {
		start();
		main.findViewById(R.id.btnHowToPlay).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("How To Play!", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Tap on the screen"));
		assertEquals(R.drawable.ic_launcher, shadowOf(dialog).getIconId());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void shareSendsTheStoreLink() {
		start();
		main.findViewById(R.id.ivShare).performClick();
		Intent sent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/"));
	}

	@Test
	public void musicToggleMutesTheHitSoundAcrossStarts() {
		start();
		main.findViewById(R.id.ivMusic).performClick();
		assertEquals(1, new MyPreference(main).getSoundStatus());
		start();
		ImageView ivMusic = main.findViewById(R.id.ivMusic);
		assertEquals(R.drawable.ic_muscic_off1, shadowOf(ivMusic.getDrawable()).getCreatedFromResId());
		relative.performClick();
		// 810 ms passes the first wall hit at about 800 ms, yet while muted no player is created.
		idle(810);
		assertEquals(0, sounds.size());
		ivMusic.performClick();
		assertEquals(0, new MyPreference(main).getSoundStatus());
		assertEquals(R.drawable.ic_music_on1, shadowOf(ivMusic.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void bannerIsGivenTheAdRequest() {
		start();
		// The banner's first log line holds the request with its test device list, as AdRequest
		// formats it.
		assertEquals("loadAd: AdRequest[5554]", ShadowLog.getLogsForTag("AdView").get(0).msg);
	}
}
