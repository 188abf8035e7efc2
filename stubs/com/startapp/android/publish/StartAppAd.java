/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it shows and loads no ad and
 * reaches no network; each call only writes a line to Android's log.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void showAd() {
		Log.i("StartAppAd", "stand-in: showAd, no ad shown");
	}

	public void loadAd() {
		Log.i("StartAppAd", "stand-in: loadAd, no ad loaded");
	}
}
