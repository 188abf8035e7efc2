/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it starts no ad service and reaches
 * no network; the call only writes a line to Android's log.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

	public static void init(Context context, String appId, boolean flag) {
		Log.i("StartAppSDK", "stand-in: init " + appId + " " + flag);
	}
}
