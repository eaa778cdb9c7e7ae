/*
 * Runs a tap game in which a ball travels a diamond path between the midpoints of four coloured
 * walls inside a 400-pixel square, and each tap turns it back. Eight AnimatorSet legs, four
 * clockwise and four counterclockwise, chain one to the next through their end listeners. A tap
 * cancels the running leg, and that leg's end listener sees its cancel flag and either scores and
 * sends the ball back or ends the game. A leg that ends without a tap flashes the wall it reached,
 * plays a sound and ends the game if the ball's colour index matches that wall. Game over stores
 * the best score through MyPreference, advances an ad counter and passes the score to
 * GameOverScreen.
 */
package com.example.animationdemo;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synovik.bounceball.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {
	/**
	 * Screen size in pixels, filled by getDisplaySize and read only by getvalueX and getvalueY.
	 */
	private int screenX, screenY;
	private RelativeLayout relative;
	private View ball;
	/**
	 * The eight legs of the path. The unsuffixed four run clockwise (top, right, bottom, left
	 * midpoints) and the suffixed four run counterclockwise. A leg is named for the wall it heads
	 * toward.
	 */
	private AnimatorSet moveRight, moveBottom, moveLeft, moveTop, moveRight1,
			moveBottom1, moveLeft1, moveTop1;
	/**
	 * ifFirstTime is 0 until the first tap starts play. Each cancelmoveX flag is set by that leg's
	 * onAnimationCancel and is read by its onAnimationEnd to tell a tap from an arrival.
	 * currentAnimation holds 1 to 8 in field order, so a tap knows which leg to cancel.
	 */
	private int ifFirstTime = 0, flag = 0, cancelmoveRight = 0,
			cancelmoveBottom = 0, cancelmoveLeft = 0, cancelmoveTop = 0,
			cancelmoveRight1 = 0, cancelmoveBottom1 = 0, cancelmoveLeft1 = 0,
			cancelmoveTop1 = 0, currentAnimation = 1;
	/**
	 * Index i goes with wall i, as the end listeners check it: 0 top, 1 right, 2 bottom, 3 left.
	 */
	private int[] colorArray = { R.drawable.ball_black, R.drawable.ball_red,
			R.drawable.ball_green, R.drawable.ball_blue };
	/**
	 * ballX and ballY hold the position at the last tap and are the start of the reversal leg.
	 * ballcolor indexes colorArray. musicFlag 0 means sound plays, mirroring the stored sound
	 * status.
	 */
	private int ballX, ballY, ballcolor = 3, score = 0, bestScore = 0,
			musicFlag = 0;
	private MediaPlayer mPlayer;
	private MediaPlayer mPlayer_touch;
	private View viewTopWhite, viewRightWhite, viewBottomWhite, viewLeftWhite;
	private TextView txtScore;
	private ImageView ivShare, ivMusic;
	private MyPreference pref;
	private Button btnHowToPlay;
	private AdView adView;
	private AdRequest adRequest;	
	private com.google.android.gms.ads.InterstitialAd interstitial;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Must run before any getvalueX or getvalueY call, since those scale by screenX and
		// screenY.
		getDisplaySize();
		relative = findViewById(R.id.relative);
		txtScore = findViewById(R.id.txtScore);
		ivShare = findViewById(R.id.ivShare);
		ivMusic = findViewById(R.id.ivMusic);
		btnHowToPlay = findViewById(R.id.btnHowToPlay);
		
		pref = new MyPreference(this);
		
		bestScore=pref.getBestScore();
		// A stored status of 1 means sound is off, so the off icon and musicFlag 1 are set before
		// play begins.
		if(pref.getSoundStatus()==1)
		{
			ivMusic.setImageResource(R.drawable.ic_muscic_off1);
			musicFlag=1;
		}		
		Typeface typefaceText = Typeface.createFromAsset(getAssets(),
				"english.otf");
		txtScore.setTypeface(typefaceText);

		// The playfield is a fixed 400 by 400 pixel square, and every wall, flash segment and
		// animation coordinate below is in those raw pixels.
		RelativeLayout relativeLayout = new RelativeLayout(this);
		relativeLayout
				.setLayoutParams(new android.view.ViewGroup.LayoutParams(400,
						400));
		relativeLayout.setGravity(Gravity.CENTER);
		relative.addView(relativeLayout);
		
		interstitial = new com.google.android.gms.ads.InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		
		adView = findViewById(R.id.adView);
		adRequest = new AdRequest.Builder()
		.addTestDevice("5554").build();
		adView.loadAd(adRequest);
		
		// Each wall is 20 px thick along one edge of the square. The right wall starts at x 380
		// and the bottom wall at y 380, so a 40 px ball at x 340 or y 340 just touches them.
		View viewTop = new View(this);
		viewTop.setLayoutParams(new android.view.ViewGroup.LayoutParams(400, 20));
		viewTop.setBackgroundColor(Color.BLACK);
		viewTop.setX(0);
		viewTop.setY(0);

		View viewRight = new View(this);
		viewRight.setLayoutParams(new android.view.ViewGroup.LayoutParams(20,
				400));
		viewRight.setBackgroundColor(Color.parseColor("#FF0000"));
		viewRight.setX(380);
		viewRight.setY(0);

		View viewBottom = new View(this);
		viewBottom
				.setLayoutParams(new android.view.ViewGroup.LayoutParams(400,
						20));
		viewBottom.setBackgroundColor(Color.parseColor("#00FF00"));
		viewBottom.setX(0);
		viewBottom.setY(380);

		View viewLeft = new View(this);
		viewLeft.setLayoutParams(new android.view.ViewGroup.LayoutParams(20,
				400));
		viewLeft.setBackgroundColor(Color.parseColor("#0000FF"));
		viewLeft.setX(0);
		viewLeft.setY(0);
		
		// The four flash segments are 40 px pieces laid over the middle of each wall (180 to 220).
		// displayTouchView shows one of them when the ball reaches that wall.
		viewTopWhite = new View(this);
		viewTopWhite.setLayoutParams(new android.view.ViewGroup.LayoutParams(40,
				20));
		viewTopWhite.setBackgroundResource(R.drawable.background_view);
		viewTopWhite.setX(180);
		viewTopWhite.setY(0);
		viewTopWhite.setVisibility(View.GONE);
		
		viewRightWhite = new View(this);
		viewRightWhite.setLayoutParams(new android.view.ViewGroup.LayoutParams(20,
				40));
		viewRightWhite.setBackgroundResource(R.drawable.background_view1);
		viewRightWhite.setX(380);
		viewRightWhite.setY(180);
		viewRightWhite.setVisibility(View.GONE);
		
		viewBottomWhite = new View(this);
		viewBottomWhite.setLayoutParams(new android.view.ViewGroup.LayoutParams(40,
				20));
		viewBottomWhite.setBackgroundResource(R.drawable.background_view2);
		viewBottomWhite.setX(180);
		viewBottomWhite.setY(380);
		viewBottomWhite.setVisibility(View.GONE);
		
		viewLeftWhite = new View(this);
		viewLeftWhite.setLayoutParams(new android.view.ViewGroup.LayoutParams(20,
				40));
		viewLeftWhite.setBackgroundResource(R.drawable.background_view3);
		viewLeftWhite.setX(0);
		viewLeftWhite.setY(180);
		viewLeftWhite.setVisibility(View.GONE);

		// The ball starts at (180, 20), the top midpoint just under the top wall, which is where
		// moveRight begins.
		ball = new View(this);
		ball.setLayoutParams(new android.view.ViewGroup.LayoutParams(40, 40));
		ball.setBackgroundResource(colorArray[3]);
		ball.setX(180);
		ball.setY(20);

		// Children are drawn in add order, so the flash segments cover the walls and the ball is
		// drawn over both.
		relativeLayout.addView(viewTop);
		relativeLayout.addView(viewBottom);
		relativeLayout.addView(viewLeft);
		relativeLayout.addView(viewRight);
		relativeLayout.addView(viewTopWhite);
		relativeLayout.addView(viewBottomWhite);
		relativeLayout.addView(viewLeftWhite);
		relativeLayout.addView(viewRightWhite);
		relativeLayout.addView(ball);

		ballX = 180;
		ballY = 20;

		// The legs must exist before animationListeners attaches to them.
		initAnimation();
		animationListeners();
		ballcolor = getRandomInteger(0, 3);
		ball.setBackgroundResource(colorArray[ballcolor]);

		btnHowToPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				howToPlay();
			}
		});
		
		ivShare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shareApp();
			}
		});
		
		ivMusic.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips the stored status between 0 and 1 and keeps musicFlag and the icon in
				// step. playSound reads musicFlag on each hit.
				if(pref.getSoundStatus()==1){
					pref.setSoundStatus(0);
					musicFlag=0;
					ivMusic.setImageResource(R.drawable.ic_music_on1);
				}
				else{
					pref.setSoundStatus(1);
					musicFlag=1;
					ivMusic.setImageResource(R.drawable.ic_muscic_off1);
				}
			}
		});

		relative.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The first tap only sets the ball moving clockwise from the top. No score check
				// happens, and currentAnimation already holds 1 for moveRight.
				if (ifFirstTime == 0) {
					ifFirstTime = 1;
					moveRight.start();

				} else {
				
					// A tap cancels the running move; its end listener turns the ball back
					ballX = (int) ball.getX();
					ballY = (int) ball.getY();
					
					// Each tap takes 5 ms off a leg's duration until it reaches 500: from 800 that
					// is 60 taps. The new value takes effect the next time an end listener sets a
					// duration.
					if(speed > 500)
						speed = speed-5;

					// AnimatorSet.cancel calls the leg's onAnimationCancel and then its
					// onAnimationEnd right away. The flag is therefore set before the end listener
					// runs, and the end listener reads the ballX and ballY captured above.
					switch (currentAnimation) {
					case 1:
						moveRight.cancel();
						break;
					case 2:
						moveBottom.cancel();
						break;
					case 3:
						moveLeft.cancel();
						break;
					case 4:
						moveTop.cancel();
						break;
					case 5:
						moveRight1.cancel();
						break;
					case 6:
						moveBottom1.cancel();
						break;
					case 7:
						moveLeft1.cancel();
						break;
					case 8:
						moveTop1.cancel();
						break;
					default:
						break;
					}	
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The listeners go first, so that no cancelled leg turns the ball back or ends the game
		// after the screen has gone.
		for (AnimatorSet leg : new AnimatorSet[] { moveRight, moveBottom, moveLeft, moveTop,
				moveRight1, moveBottom1, moveLeft1, moveTop1 }) {
			leg.removeAllListeners();
			leg.cancel();
		}
		super.onDestroy();
	}

	/**
	 * musicFlag 0 plays the hit sound. Any exception from creating or starting the player is
	 * caught and ignored, so the game goes on without sound.
	 */
	private void playSound(){
		if (musicFlag == 0) {

			try{
				mPlayer = MediaPlayer.create(this, R.raw.sound);
				mPlayer.setVolume(100, 100);
				// Each hit has its own player, freed once its sound has played.
				mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						player.release();
					}
				});
				mPlayer.start();
			} catch (Exception e) {
			}
			
		}
	}

	private int speed = 800;

	/**
	 * Updates the count and its label together. gameOver reads score for the best score and the
	 * intent extra.
	 */
	private void increaseScore() {
		score++;
		txtScore.setText(score + "");
	}

	private void changeBallColor() {

		// Draws 0 to 3, so the new colour may match the old one.
		ballcolor = getRandomInteger(-1, 3);
		ball.setBackgroundResource(colorArray[ballcolor]);
	}
	private void displayTouchView(int pos)
	{
		// pos uses the same wall numbering as colorArray. Any other value shows nothing, but the
		// timer still runs.
		if(pos == 0)
			viewTopWhite.setVisibility(View.VISIBLE);
		else if(pos == 1)
			viewRightWhite.setVisibility(View.VISIBLE);
		else if(pos == 2)
			viewBottomWhite.setVisibility(View.VISIBLE);
		else if(pos == 3)
			viewLeftWhite.setVisibility(View.VISIBLE);
		
		
		 // A single 50 ms timer hides all four segments at once. If hits overlap, the first timer
		 // to finish also clears a later flash early.
		 new CountDownTimer(50, 50) {
		     public void onTick(long millisUntilFinished) {
		     }

		     public void onFinish() {
		    	 viewTopWhite.setVisibility(View.GONE);
		    	 viewLeftWhite.setVisibility(View.GONE);
		    	 viewBottomWhite.setVisibility(View.GONE);
		    	 viewRightWhite.setVisibility(View.GONE);
		     }            
		  }.start();

	}

	/**
	 * The result lies above exclusiveMinimum and up to maximum: maximum plus the truncated range.
	 * For example, (0, 3) gives 3 + trunc(random*-3), which is 1 to 3. (-1, 3) gives
	 * 3 + trunc(random*-4), which is 0 to 3.
	 */
	private int getRandomInteger(int exclusiveMinimum, int maximum) {
		// Math.random is below 1, so the truncated product never reaches the full negative range.
		// This is why the minimum is exclusive.
		return ((int) (Math.random() * (exclusiveMinimum - maximum))) + maximum;
		

	}


	/**
	 * Each leg moves X and Y together and linearly between two midpoints, 160 px on each axis,
	 * over speed ms. Its tracks are child 0 (translationX) and child 1 (translationY), in the
	 * order setTracks expects.
	 */
	private void initAnimation() {
		// The clockwise legs go top (180,20), right (340,180), bottom (180,340), left (20,180).
		moveRight = new AnimatorSet();
		moveRight.playTogether(
				ObjectAnimator.ofFloat(ball, "translationX", 180, 340),
				ObjectAnimator.ofFloat(ball, "translationY", 20, 180));
		moveRight.setInterpolator(new LinearInterpolator());
		moveRight.setDuration(speed);

		moveBottom = new AnimatorSet();
		moveBottom.playTogether(
				ObjectAnimator.ofFloat(ball, "translationX", 340, 180),
				ObjectAnimator.ofFloat(ball, "translationY", 180, 340));
		moveBottom.setInterpolator(new LinearInterpolator());
		moveBottom.setDuration(speed);

		moveLeft = new AnimatorSet();
		moveLeft.playTogether(
				ObjectAnimator.ofFloat(ball, "translationX", 180, 20),
				ObjectAnimator.ofFloat(ball, "translationY", 340, 180));
		moveLeft.setInterpolator(new LinearInterpolator());
		moveLeft.setDuration(speed);

		moveTop = new AnimatorSet();
		moveTop.playTogether(
				ObjectAnimator.ofFloat(ball, "translationX", 20, 180),
				ObjectAnimator.ofFloat(ball, "translationY", 180, 20));
		moveTop.setInterpolator(new LinearInterpolator());
		moveTop.setDuration(speed);

		// The counterclockwise legs run the same segments backwards: moveTop1 goes right to top,
		// moveLeft1 top to left, moveBottom1 left to bottom, and moveRight1 bottom to right.
		moveRight1 = new AnimatorSet();
		moveRight1.playTogether(
				ObjectAnimator.ofFloat(ball, "translationX", 180, 340),
				ObjectAnimator.ofFloat(ball, "translationY", 340, 180));
		moveRight1.setInterpolator(new LinearInterpolator());
		moveRight1.setDuration(speed);

		moveBottom1 = new AnimatorSet();
		moveBottom1.playTogether(
				ObjectAnimator.ofFloat(ball, "translationX", 20, 180),
				ObjectAnimator.ofFloat(ball, "translationY", 180, 340));
		moveBottom1.setInterpolator(new LinearInterpolator());
		moveBottom1.setDuration(speed);

		moveLeft1 = new AnimatorSet();
		moveLeft1.playTogether(
				ObjectAnimator.ofFloat(ball, "translationX", 180, 20),
				ObjectAnimator.ofFloat(ball, "translationY", 20, 180));
		moveLeft1.setInterpolator(new LinearInterpolator());
		moveLeft1.setDuration(speed);

		moveTop1 = new AnimatorSet();
		moveTop1.playTogether(
				ObjectAnimator.ofFloat(ball, "translationX", 340, 180),
				ObjectAnimator.ofFloat(ball, "translationY", 180, 20));
		moveTop1.setInterpolator(new LinearInterpolator());
		moveTop1.setDuration(speed);

	}

	/**
	 * Points a leg's two tracks, translationX then translationY, at the given values. playTogether
	 * would add the tracks beside the old ones, and the ball would run both at once.
	 */
	private void setTracks(AnimatorSet leg, ObjectAnimator trackX, ObjectAnimator trackY) {
		((ObjectAnimator) leg.getChildAnimations().get(0)).setValues(trackX.getValues());
		((ObjectAnimator) leg.getChildAnimations().get(1)).setValues(trackY.getValues());
	}

	/**
	 * Every end listener follows the same pattern. It first restores its own full-length tracks
	 * and speed-based duration, because a reversal may have pointed it at a partial segment. It
	 * then checks its cancel flag: a tap scores and reverses only if the ball was heading to the
	 * wall of its own colour. Reaching a wall without a tap ends the game only on a colour match.
	 */
	private void animationListeners() {
		moveRight.addListener(new AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Restored first, so that the next normal run of moveRight covers the whole
				// segment even if a reversal set it short.
				setTracks(moveRight,
						ObjectAnimator.ofFloat(ball, "translationX", 180, 340),
						ObjectAnimator.ofFloat(ball, "translationY", 20, 180));
				moveRight.setInterpolator(new LinearInterpolator());
				moveRight.setDuration(speed);

				// The flag is 1 only when a tap cancelled this leg, so this branch is the tap case
				// and the else branch is the arrival at the right wall.
				if (cancelmoveRight == 1) {

					// moveRight heads to the right wall, index 1. Tapping away from the wall of
					// your own colour scores, and tapping when heading to any other wall ends the
					// game.
					if (ballcolor == 1) {
						increaseScore();
						changeBallColor();
						cancelmoveRight = 0;

						// The reversal is the counterclockwise leg covering the same segment,
						// started from the tapped point back to the top midpoint. After it, play
						// continues counterclockwise.
						setTracks(moveTop1,
								ObjectAnimator.ofFloat(ball, "translationX",
										ballX, 180),
								ObjectAnimator.ofFloat(ball, "translationY",
										ballY, 20));
						moveTop1.setInterpolator(new LinearInterpolator());
						// The remaining time is proportional to the distance back to the top: a
						// full 160 px takes speed ms. For example, ballY 100 at speed 800 gives
						// (80*800)/160 = 400 ms.
						moveTop1.setDuration(((ballY - 20) * speed) / 160);
						moveTop1.start();
						currentAnimation = 8;
					} else {
						gameOver();
					}
				} else {
					// The ball reached the right wall untapped: flash and sound come before the
					// colour check, so they happen on a game-over hit too.
					displayTouchView(1);
					playSound();	
					if (ballcolor == 1) {
						gameOver();
					} else {
						moveBottom.start();
						currentAnimation = 2;
					}

				}

			}

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelmoveRight = 1;
			}
		});

		// Same pattern for the bottom wall, index 2. A tap reverses onto moveRight1 toward the
		// right midpoint.
		moveBottom.addListener(new AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				setTracks(moveBottom,
						ObjectAnimator.ofFloat(ball, "translationX", 340, 180),
						ObjectAnimator.ofFloat(ball, "translationY", 180, 340));
				moveBottom.setInterpolator(new LinearInterpolator());
				moveBottom.setDuration(speed);

				if (cancelmoveBottom == 1) {
					if (ballcolor == 2) {
						increaseScore();
						changeBallColor();
						cancelmoveBottom = 0;
						setTracks(moveRight1,
								ObjectAnimator.ofFloat(ball, "translationX",
										ballX, 340),
								ObjectAnimator.ofFloat(ball, "translationY",
										ballY, 180));
						moveRight1.setInterpolator(new LinearInterpolator());
						// ballY lies between 180 and 340 on this leg, so the result is the
						// fraction already travelled. For example, ballY 260 at speed 800 gives
						// 400 ms.
						moveRight1.setDuration(((ballY - 180) * speed) / 160);
						moveRight1.start();
						currentAnimation = 5;
					} else {
						gameOver();
					}
				} else {
					displayTouchView(2);
					playSound();
					if (ballcolor == 2) {
						gameOver();
					} else {
						moveLeft.start();
						currentAnimation = 3;
					}
				}

			}

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelmoveBottom = 1;
			}
		});

		// Same pattern for the left wall, index 3. A tap reverses onto moveBottom1 back to the
		// bottom midpoint.
		moveLeft.addListener(new AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				setTracks(moveLeft,
						ObjectAnimator.ofFloat(ball, "translationX", 180, 20),
						ObjectAnimator.ofFloat(ball, "translationY", 340, 180));
				moveLeft.setInterpolator(new LinearInterpolator());
				moveLeft.setDuration(speed);

				if (cancelmoveLeft == 1) {

					if (ballcolor == 3) {
						increaseScore();
						changeBallColor();
						cancelmoveLeft = 0;
						setTracks(moveBottom1,
								ObjectAnimator.ofFloat(ball, "translationX",
										ballX, 180),
								ObjectAnimator.ofFloat(ball, "translationY",
										ballY, 340));
						moveBottom1.setInterpolator(new LinearInterpolator());
						// Here the remaining distance is measured on X toward 180. For example,
						// ballX 100 at speed 800 gives (80*800)/160 = 400 ms.
						moveBottom1.setDuration(((180 - ballX) * speed) / 160);
						moveBottom1.start();
						currentAnimation = 6;
					} else {
						gameOver();
					}
				} else {
					displayTouchView(3);
					playSound();
					if (ballcolor == 3) {
						gameOver();
					} else {
						moveTop.start();
						currentAnimation = 4;
					}
				}

			}

			@Override
			public void onAnimationCancel(Animator animation) {
				
				cancelmoveLeft = 1;
			}
		});

		// Same pattern for the top wall, index 0. Arriving here continues clockwise with
		// moveRight.
		moveTop.addListener(new AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				setTracks(moveTop,
						ObjectAnimator.ofFloat(ball, "translationX", 20, 180),
						ObjectAnimator.ofFloat(ball, "translationY", 180, 20));
				moveTop.setInterpolator(new LinearInterpolator());
				moveTop.setDuration(speed);

				if (cancelmoveTop == 1) {

					if (ballcolor == 0) {
						increaseScore();
						changeBallColor();
						cancelmoveTop = 0;
						setTracks(moveLeft1,
								ObjectAnimator.ofFloat(ball, "translationX",
										ballX, 20),
								ObjectAnimator.ofFloat(ball, "translationY",
										ballY, 180));
						moveLeft1.setInterpolator(new LinearInterpolator());
						// moveTop starts at x 20, so ballX minus 20 is the part already covered.
						// For example, ballX 60 at speed 800 gives (40*800)/160 = 200 ms.
						moveLeft1.setDuration(((ballX - 20) * speed) / 160);
						moveLeft1.start();
						currentAnimation = 7;
					} else {
						gameOver();
					}
				} else {
					displayTouchView(0);
					playSound();
					if (ballcolor == 0) {
						gameOver();
					} else {
						moveRight.start();
						currentAnimation = 1;
					}
				}

			}

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelmoveTop = 1;
			}
		});

		// First counterclockwise leg: it is reached by reversing moveBottom or by finishing
		// moveBottom1, and it heads to the right wall.
		moveRight1.addListener(new AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {

				setTracks(moveRight1,
						ObjectAnimator.ofFloat(ball, "translationX", 180, 340),
						ObjectAnimator.ofFloat(ball, "translationY", 340, 180));
				moveRight1.setInterpolator(new LinearInterpolator());
				moveRight1.setDuration(speed);

				if (cancelmoveRight1 == 1) {

					if (ballcolor == 1) {
						increaseScore();
						changeBallColor();
						cancelmoveRight1 = 0;
						// The reversal reuses moveBottom, whose default tracks were restored when
						// it last ended. Here it runs from the tapped point to the bottom
						// midpoint.
						setTracks(moveBottom,
								ObjectAnimator.ofFloat(ball, "translationX",
										ballX, 180),
								ObjectAnimator.ofFloat(ball, "translationY",
										ballY, 340));
						moveBottom.setInterpolator(new LinearInterpolator());
						// ballX runs 180 to 340 on this leg, so the duration is the part
						// already covered, now travelled back toward the bottom midpoint.
						moveBottom.setDuration(((ballX - 180) * speed) / 160);
						moveBottom.start();
						currentAnimation = 2;
					} else {
						gameOver();
					}
				} else {
					displayTouchView(1);
					playSound();
					if (ballcolor == 1) {
						gameOver();
					} else {
						moveTop1.start();
						currentAnimation = 8;
					}
				}

			}

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelmoveRight1 = 1;
			}
		});

		// Heads to the bottom wall from the left midpoint. A tap reverses onto moveLeft.
		moveBottom1.addListener(new AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				setTracks(moveBottom1,
						ObjectAnimator.ofFloat(ball, "translationX", 20, 180),
						ObjectAnimator.ofFloat(ball, "translationY", 180, 340));
				moveBottom1.setInterpolator(new LinearInterpolator());
				moveBottom1.setDuration(speed);

				if (cancelmoveBottom1 == 1) {

					if (ballcolor == 2) {
						increaseScore();
						changeBallColor();
						cancelmoveBottom1 = 0;
						setTracks(moveLeft,
								ObjectAnimator.ofFloat(ball, "translationX",
										ballX, 20),
								ObjectAnimator.ofFloat(ball, "translationY",
										ballY, 180));
						moveLeft.setInterpolator(new LinearInterpolator());
						// moveBottom1 starts at x 20, so ballX minus 20 is the distance to go
						// back. For example, ballX 140 at speed 800 gives 600 ms.
						moveLeft.setDuration(((ballX - 20) * speed) / 160);
						moveLeft.start();
						currentAnimation = 3;
					} else {
						gameOver();
					}
				} else {
					displayTouchView(2);
					playSound();
					if (ballcolor == 2) {
						gameOver();
					} else {
						moveRight1.start();
						currentAnimation = 5;
					}
				}

			}

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelmoveBottom1 = 1;
			}
		});

		// Heads to the left wall from the top midpoint. A tap reverses onto moveTop.
		moveLeft1.addListener(new AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				setTracks(moveLeft1,
						ObjectAnimator.ofFloat(ball, "translationX", 180, 20),
						ObjectAnimator.ofFloat(ball, "translationY", 20, 180));
				moveLeft1.setInterpolator(new LinearInterpolator());
				moveLeft1.setDuration(speed);

				if (cancelmoveLeft1 == 1) {

					if (ballcolor == 3) {
						increaseScore();
						changeBallColor();
						cancelmoveLeft1 = 0;
						setTracks(moveTop,
								ObjectAnimator.ofFloat(ball, "translationX",
										ballX, 180),
								ObjectAnimator.ofFloat(ball, "translationY",
										ballY, 20));
						moveTop.setInterpolator(new LinearInterpolator());
						// moveLeft1 starts at y 20, so ballY minus 20 is the distance covered. For
						// example, ballY 60 at speed 800 gives 200 ms.
						moveTop.setDuration(((ballY - 20) * speed) / 160);
						moveTop.start();
						currentAnimation = 4;
					} else {
						gameOver();
					}
				} else {
					displayTouchView(3);
					playSound();
					if (ballcolor == 3) {
						gameOver();
					} else {
						moveBottom1.start();
						currentAnimation = 6;
					}
				}

			}

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelmoveLeft1 = 1;
			}
		});
		// Heads to the top wall from the right midpoint. Arriving continues counterclockwise with
		// moveLeft1.
		moveTop1.addListener(new AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				setTracks(moveTop1,
						ObjectAnimator.ofFloat(ball, "translationX", 340, 180),
						ObjectAnimator.ofFloat(ball, "translationY", 180, 20));
				moveTop1.setInterpolator(new LinearInterpolator());
				moveTop1.setDuration(speed);

				if (cancelmoveTop1 == 1) {

					if (ballcolor == 0) {
						increaseScore();
						changeBallColor();
						cancelmoveTop1 = 0;
						setTracks(moveRight,
								ObjectAnimator.ofFloat(ball, "translationX",
										ballX, 340),
								ObjectAnimator.ofFloat(ball, "translationY",
										ballY, 180));
						moveRight.setInterpolator(new LinearInterpolator());
						// moveTop1 starts at y 180 and falls toward 20, so 180 minus ballY is the
						// distance covered. For example, ballY 100 at speed 800 gives 400 ms.
						moveRight.setDuration(((180 - ballY) * speed) / 160);
						moveRight.start();
						currentAnimation = 1;
					} else {
						gameOver();
					}
				} else {
					displayTouchView(0);
					playSound();
					if (ballcolor == 0) {
						gameOver();
					} else {
						moveLeft1.start();
						currentAnimation = 7;

					}
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelmoveTop1 = 1;
			}
		});
	}

	/**
	 * Runs from inside an end listener, then starts the result screen and finishes this activity.
	 */
	private void gameOver() {
		
		// The stored counter cycles 0, 1, 2. On the third game over in a row it requests an
		// interstitial and goes back to 0.
		if(pref.getAdsCounter()==0)
			pref.setAdsCounter(1);
		else if(pref.getAdsCounter()==1)
			pref.setAdsCounter(2);
		else{
			loadInterstitial();
			pref.setAdsCounter(0);
		}
		
		
		// The best score is written only when it is beaten. bestScore itself is not updated because
		// the activity finishes right after.
		if (score > bestScore)
			pref.setBestScore(score);
		// The score goes to GameOverScreen under the key "score". The custom transition must be
		// set right after startActivity to apply to this change.
		Intent i = new Intent(MainActivity.this, GameOverScreen.class);
		i.putExtra("score", score);
		startActivity(i);
		overridePendingTransition(R.anim.center_to_left, R.anim.right_to_center);
		finish();
	}

	/**
	 * Scales a value out of 2000 to the screen width. For example, screenX 1080 and X 1000 give
	 * 540.
	 */
	private int getvalueX(int X) {
		return ((screenX * X) / 2000);
	}

	/**
	 * Scales a value out of 1000 to the screen height. For example, screenY 1920 and Y 250 give
	 * 480.
	 */
	private int getvalueY(int Y) {
		return ((screenY * Y) / 1000);

	}

	@SuppressLint("NewApi")
	private void getDisplaySize() {
		// Reads the default display's size in pixels into a Point.
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenX = size.x;
		screenY = size.y;
	}
	private void howToPlay() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// setCancelable(false) means the dialog closes only through its Ok button.
		builder.setMessage(
				"Tap on the screen to avoid the ball"
						+ " Touching the same colored wall.")
				.setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						}).setTitle("How To Play!")
				.setIcon(R.drawable.ic_launcher);
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	private void shareApp(){
		// Opens the system share chooser flow with a plain-text store link as the shared text.
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=com.spin.bounceball");
		sendIntent.setType("text/plain");
		startActivity(sendIntent);
	}
	
	private void loadInterstitial() {
		// The listener shows the ad as soon as it has loaded. gameOver calls this just before
		// finishing the activity.
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
			}
		});
	}

	public void displayInterstitial() {

		
		// show is called only when an ad has finished loading. Otherwise nothing happens.
		if (interstitial.isLoaded()) 
		
		interstitial.show();
	}
}
