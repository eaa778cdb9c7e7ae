/*
 * Writes each setting through one MyPreference and reads it back through a new one, so the values
 * must come from shared preferences, not from the instance.
 */
package com.example.animationdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyPreferenceTest {
	@Test
	public void keepsValuesAcrossInstancesAndClearsOnlyTheNotificationKeys() {
		Context context = RuntimeEnvironment.getApplication();
		MyPreference pref = new MyPreference(context);
		pref.setAdsCounter(2);
		pref.setBestScore(9);
		pref.setSoundStatus(1);
		SharedPreferences file = context.getSharedPreferences("RoastHand", Context.MODE_PRIVATE);
		// The two notification keys go straight into the RoastHand file with commit(), so they are
		// stored before clearPrefs runs and their removal can be seen.
		file.edit().putString("notificationMessage", "m").putString("notificationFriend", "f").commit();
		pref.clearPrefs();

		MyPreference again = new MyPreference(context);
		assertEquals(2, again.getAdsCounter());
		assertEquals(9, again.getBestScore());
		assertEquals(1, again.getSoundStatus());
		assertFalse(file.contains("notificationMessage"));
		assertFalse(file.contains("notificationFriend"));
	}
}
