/*
 * Stores and reads an ad counter, a best score and a sound status as ints in one private
 * SharedPreferences file; each setter opens a fresh editor and commits at once, and each getter
 * returns 0 when its key is absent.
 */
package com.example.animationdemo;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class MyPreference {
	SharedPreferences myPrefs;
	SharedPreferences.Editor prefEditor;
	Context context;
	ArrayList<String> list;

	public MyPreference(Context context) {
		this.context = context;
		myPrefs = context.getSharedPreferences("RoastHand",
				Context.MODE_PRIVATE);
	}

	/**
	 * Removes only the two notification keys; the ad counter, score and sound values stay stored.
	 */
	public void clearPrefs() {
		prefEditor = myPrefs.edit();
		prefEditor.remove("notificationMessage");
		prefEditor.remove("notificationFriend");

		// commit writes synchronously on the calling thread before returning.
		prefEditor.commit();

	}

	public void setAdsCounter(int counter) {
		prefEditor = myPrefs.edit();
		prefEditor.putInt("ads", counter);
		prefEditor.commit();

	}

	public int getAdsCounter() {
		return myPrefs.getInt("ads", 0);

	}

	public void setBestScore(int score) {
		prefEditor = myPrefs.edit();
		prefEditor.putInt("score", score);
		prefEditor.commit();

	}

	public int getBestScore() {
		return myPrefs.getInt("score", 0);

	}

	public void setSoundStatus(int sound) {
		prefEditor = myPrefs.edit();
		prefEditor.putInt("sound", sound);
		prefEditor.commit();

	}

	public int getSoundStatus() {
		return myPrefs.getInt("sound", 0);

	}

}
