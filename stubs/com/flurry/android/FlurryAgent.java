package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Flurry analytics service, which is not served: it only logs what it is given.
 */
public class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "start session " + context.getClass().getName());
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "end session " + context.getClass().getName());
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.i(TAG, eventId + " " + parameters);
	}

	public static void onError(String errorId, String message, String errorClass) {
		Log.e(TAG, errorId + " " + message + " " + errorClass);
	}
}
