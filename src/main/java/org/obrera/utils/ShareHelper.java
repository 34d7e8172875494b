/*
 * Builds a plain-text share intent carrying the message and a fixed subject, directs it to one
 * app's package, and starts it. The three methods differ only in the target package. The context
 * is cast to Activity, so callers must pass an Activity.
 */
package org.obrera.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ShareCompat;

public class ShareHelper {

	public static void ShareTwitter(Context ctx, String Message) {
		// setPackage sends the intent to that one app instead of letting the system offer a
		// choice.
		Intent shareIntent = ShareCompat.IntentBuilder.from((Activity) ctx)
		        .setText(Message)
		        .setSubject("MeMusic Sequencer")
		        .setType("text/plain")
		        .getIntent()	        
		        .setPackage("com.twitter.android");
		// If the target app is missing, startActivity throws ActivityNotFoundException and the
		// share is silently dropped.
		try {
			ctx.startActivity(shareIntent);
		}catch(ActivityNotFoundException x) {
			// app non installata
		}
	}
	
	public static void ShareFacebook(Context ctx, String Message) {
		Intent shareIntent = ShareCompat.IntentBuilder.from((Activity) ctx)
		        .setText(Message)
		        .setSubject("MeMusic Sequencer")
		        .setType("text/plain")
		        .getIntent()	        
		        .setPackage("com.facebook.katana");
		try {
			ctx.startActivity(shareIntent);
		}catch(ActivityNotFoundException x) {
			// app non installata
		}
	}
	
	public static void ShareGooglePlus(Context ctx, String Message) {
		Intent shareIntent = ShareCompat.IntentBuilder.from((Activity) ctx)
		        .setText(Message)
		        .setSubject("MeMusic Sequencer")
		        .setType("text/plain")
		        .getIntent()	        
		        .setPackage("com.google.android.apps.plus");
		try {
			ctx.startActivity(shareIntent);
		}catch(ActivityNotFoundException x) {
			// app non installata
		}
	}
	
}
