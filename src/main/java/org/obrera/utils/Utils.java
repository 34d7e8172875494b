package org.obrera.utils;

import android.content.Context;
import android.view.View;

import com.flurry.android.FlurryAgent;

import org.obrera.memusicsequencer.R;

public class Utils {

	/**
	 * Set by the pro app's menu before it starts: no ads are shown.
	 */
	public static boolean PROVERSION = false;

	public static boolean DEBUG = false;

	/**
	 * Test device handed to the ad request in debug builds.
	 */
	public static String MyDevice = "emulator";

	private static String FLURRY_API_KEY = "";

	/**
	 * Shortest gap between two beats, in milliseconds.
	 */
	private static long MINBEAT = 500;

	/**
	 * One row per sound set of the music_type setting, the sounds of buttons 1 to 8.
	 */
	public static int[][] Assets = {
			{ R.raw.a0, R.raw.b0, R.raw.c0, R.raw.d0, R.raw.e0, R.raw.f0, R.raw.g0, R.raw.h0 },
			{ R.raw.a1, R.raw.b1, R.raw.c1, R.raw.d1, R.raw.e1, R.raw.f1, R.raw.g1, R.raw.h1 } };

	/**
	 * True when the screen point rawX, rawY lies inside the view as it stands on screen.
	 */
	public static boolean ViewIntersect(View view, float rawX, float rawY) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return rawX >= location[0] && rawX < location[0] + view.getWidth()
				&& rawY >= location[1] && rawY < location[1] + view.getHeight();
	}

	/**
	 * Opens the analytics session that each screen closes in onStop.
	 */
	public static void activateFlurry(Context context) {
		FlurryAgent.onStartSession(context, FLURRY_API_KEY);
	}

	public static long getMinBeat(Context context) {
		return MINBEAT;
	}
}
