/*
 * Shows the main menu: a title logo that animates while a shared MediaPlayer plays, three buttons
 * that open the game, preferences and ranking screens, and an ad banner unless the pro flag is
 * set. Each button's touch listener shows a pressed background on ACTION_DOWN and restores it on
 * ACTION_UP. It starts the target activity only if the finger is lifted over the button. onResume
 * rewinds the player and starts the music and logo animation, onPause pauses both, and onDestroy
 * stops and releases the player. onStart opens a Flurry session and logs the screen metrics, and
 * onStop ends it.
 */
package org.obrera.memusicsequencer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.nineoldandroids.animation.AnimatorSet;

import java.util.HashMap;
import java.util.Map;

import org.obrera.utils.Animations;
import org.obrera.utils.SoundManager;
import org.obrera.utils.Utils;

/**
 * Main class of application
 */
public class MeMusicSequencer extends Activity {
	private ImageView mLogo;
	/**
	 * Stays null until the first startAnimation call builds it. Later calls restart this same set,
	 * and stopAnimation checks it for null before cancelling.
	 */
	private AnimatorSet mAnimSetLogo = null;
	/**
	 * Static and shared. onResume, onPause and onDestroy call it without a null check, so it must
	 * hold a prepared player before this activity first resumes.
	 */
	public static  MediaPlayer mMediaPlayer;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		
		// Makes the hardware volume keys change the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mLogo = (ImageView) findViewById(R.id.titolo);  
		
		Button game = (Button) findViewById(R.id.startGame);
		game.setOnTouchListener(new OnTouchListener(){
			 public boolean onTouch(View v, MotionEvent event) {
				boolean risult = false;
				 // Returning true on ACTION_DOWN claims the gesture, so this listener also
				 // receives the matching ACTION_UP.
				 if(event.getAction() == MotionEvent.ACTION_DOWN){
					 ((Button) v).setBackgroundDrawable(getResources().getDrawable(R.drawable.bottoneplayselected)); 
					 risult = true;
				 }else if(event.getAction() == MotionEvent.ACTION_UP){
	                 ((Button) v).setBackgroundDrawable(getResources().getDrawable(R.drawable.bottoneplay)); 
	                 // Raw screen coordinates are tested, so sliding the finger off the button
	                 // before lifting cancels the launch but still restores the normal background.
	                 if(Utils.ViewIntersect(v, event.getRawX(),event.getRawY())){
	                	 Intent myIntent = new Intent(getApplicationContext(), Game.class);
	                	 startActivityForResult(myIntent, 0);
	                 }
					 risult = true;
                 }
				 // Any other action, such as ACTION_MOVE, returns false.
				 return risult;
			 }
		});
		
		Button settings = (Button) findViewById(R.id.settings);
		// Follows the same pressed and released pattern as the play button, but opens
		// PreferenceView.
		settings.setOnTouchListener(new OnTouchListener(){
			 public boolean onTouch(View v, MotionEvent event) {
				boolean risult = false;
				 if(event.getAction() == MotionEvent.ACTION_DOWN){
					 ((Button) v).setBackgroundDrawable(getResources().getDrawable(R.drawable.bottonesettingsselected));
					 risult = true;
				 }else if(event.getAction() == MotionEvent.ACTION_UP){
					 ((Button) v).setBackgroundDrawable(getResources().getDrawable(R.drawable.bottonesettings));
					 if(Utils.ViewIntersect(v, event.getRawX(),event.getRawY())){
						 Intent myIntent = new Intent(getApplicationContext(), PreferenceView.class);
		                 startActivityForResult(myIntent, 0);
					 }
					 risult = true; 
                 }
				 return risult;
			 }
		});
		
		Button ranking = (Button) findViewById(R.id.ranking);
		// Follows the same pattern again and opens the Ranking screen.
		ranking.setOnTouchListener(new OnTouchListener(){
			 public boolean onTouch(View v, MotionEvent event) {
				boolean risult = false;
				 if(event.getAction() == MotionEvent.ACTION_DOWN){
					 ((Button) v).setBackgroundDrawable(getResources().getDrawable(R.drawable.bottonerankingselected));
					 risult = true;
				 }else if(event.getAction() == MotionEvent.ACTION_UP){
	                ((Button) v).setBackgroundDrawable(getResources().getDrawable(R.drawable.bottoneranking)); 
 					if(Utils.ViewIntersect(v, event.getRawX(),event.getRawY())){
						Intent myIntent = new Intent(getApplicationContext(), Ranking.class);
		      			startActivityForResult(myIntent, 0);
 					}
					risult = true;
                 }
				 return risult;
			 }
		});
		inflatingAdMob(Utils.PROVERSION);
	}
	
	
	/**
	 * With proversion true, the ad container is shrunk to zero width and height. Otherwise the
	 * admob layout is inflated into it, pinned to the bottom of its parent and sent an ad request,
	 * which is marked for a test device when Utils.DEBUG is set.
	 */
	private void inflatingAdMob(boolean proversion) {
		try{
			RelativeLayout relative = (RelativeLayout) findViewById(R.id.relativeMainAd);
			if(proversion){
				relative.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0, 0));
			}else{		
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				relative.addView(inflater.inflate(R.layout.admob, null));
			    // R.id.ad can only be found after the admob layout has been added to the container
			    // just above.
			    AdView mAdView = (AdView) findViewById(R.id.ad);
			    LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			    mAdView.setLayoutParams(layoutParams);
			    AdRequest adRequest = new AdRequest();
				if(Utils.DEBUG){
					adRequest.addTestDevice(Utils.MyDevice);
				}
				mAdView.loadAd(adRequest);
			}
		}catch (NullPointerException e) {
        	// A NullPointerException, for example from a view lookup that returned null, is
        	// reported to Flurry outside debug builds so the menu still opens without an ad.
        	if(! Utils.DEBUG) FlurryAgent.onError(getClass().getName(), Log.getStackTraceString(e), e.getClass().toString());
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
		Log.v("STOP", "STOP");
		// Closes the Flurry session that Utils.activateFlurry opened in onStart.
		FlurryAgent.onEndSession(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.v("DESTROY", "DESTROY");
		SoundManager.cleanup();
		// The player is stopped only if it is playing and is then released, so the shared static
		// player must not be used again after this.
		if (mMediaPlayer.isPlaying()) {
			mMediaPlayer.stop();
		}
		mMediaPlayer.release();
	}
	
	protected void onPause() {
		super.onPause();
		 Log.v("PAUSE", "PAUSE");
		 stopAnimation(); // Si resetta il movimento del logo
	}
	
	/**
	 * Starts the music before the animation. The first call builds the set through
	 * Animations.Balla2, and later calls restart the stored set.
	 */
	private void startAnimation(){
		mMediaPlayer.start();
	    // si controlla se l'animazione e' fatta la prima volta, se nulla allora si rifa e si avvia
	    // in questo  modo il NullPointer sparisce
	    if(mAnimSetLogo == null ){
	    	mAnimSetLogo = Animations.Balla2(mLogo);
	    }else{
	        mAnimSetLogo.start();
	    }
	}
	
	private void stopAnimation(){
		// Pauses the player rather than stopping it, so onResume can seekTo(0) and start again
		// without preparing it.
		mMediaPlayer.pause();
	    mLogo.clearAnimation();
	    if(mAnimSetLogo != null) mAnimSetLogo.cancel();
	}

	protected void onResume() {
		super.onResume();
		Log.v("RESUME", "RESUME");
		mMediaPlayer.seekTo(0); // Ripristino della prima posizione
		startAnimation();
	}
	
	protected void onStart() {
		super.onStart();
		Log.v("START", "START");
		Utils.activateFlurry(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Width, height and density are stored as strings and sent to Flurry as one Screen_Display
		// event with three parameters.
		Map<String, String> map = new HashMap<String, String>();
		map.put("Screen_Size_W", Integer.toString(dm.widthPixels));
		map.put("Screen_Size_H", Integer.toString(dm.heightPixels));
		map.put("Screen_DPI", Integer.toString(dm.densityDpi));
		FlurryAgent.logEvent("Screen_Display", map);
	}
}
