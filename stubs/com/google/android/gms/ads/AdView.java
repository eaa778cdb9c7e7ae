// Stand-in for the Google Mobile Ads SDK, which is not served here: a banner view that shows no
// ad and logs (android.util.Log) the request it is given.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private static final String TAG = "AdView";

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		// This stub only logs, whereas the SDK loads and shows a banner.
		Log.i(TAG, "loadAd: " + request);
	}
}
