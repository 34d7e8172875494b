/*
 * Shows the score ranking. Entries from the ClassificaModel instance are bound to a list through
 * ClassificaAdapter with the rowranking row layout, and the two headings use a font loaded from
 * the bradrunr.ttf asset. A return button uses the same pressed and released touch pattern as the
 * main menu and finishes the activity only when released over itself. A bottom ad banner is added
 * unless Utils.PROVERSION is set, and onStart and onStop open and close a Flurry session.
 */
package org.obrera.memusicsequencer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import org.obrera.modello.ClassificaAdapter;
import org.obrera.modello.ClassificaModel;
import org.obrera.utils.Utils;

/**
 * Class per visualizzare la classifica
 *
 */

public class Ranking extends Activity{
	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking);
	
		ListView listView = (ListView) findViewById(R.id.lstView1);
		// A single Typeface instance is shared by both heading views.
		Typeface font = Typeface.createFromAsset(getAssets(), "bradrunr.ttf");
		((TextView) findViewById(R.id.textView1)).setTypeface(font);
		((TextView) findViewById(R.id.textView2)).setTypeface(font);
		// The list is filled once here, from the entries stored at creation time. It is not
		// reloaded when the screen resumes.
		ClassificaAdapter ca = new ClassificaAdapter(this, R.layout.rowranking, ClassificaModel.getIstance(getBaseContext()).getClassifica().getEntries());
		listView.setAdapter(ca);
		
		Button btn = (Button) findViewById(R.id.btnReturn);
		btn.setOnTouchListener(new OnTouchListener(){
			 public boolean onTouch(View v, MotionEvent event) {
				 boolean risult = false;
				 if(event.getAction() == MotionEvent.ACTION_DOWN){
					 ((Button) v).setBackgroundDrawable(getResources().getDrawable(R.drawable.bottonereturnpremuto)); 
					 risult = true;
				 }else if(event.getAction() == MotionEvent.ACTION_UP){
	                 ((Button) v).setBackgroundDrawable(getResources().getDrawable(R.drawable.bottonereturn)); 
	                 // Lifting the finger outside the button only restores its background, so the
	                 // return gesture is cancelled.
	                 if(Utils.ViewIntersect(v, event.getRawX(),event.getRawY())){
	                	 finish(); 
	                 }
					 risult = true;
                 }
				 return risult;
			 }
		});
		
		
		if(! Utils.PROVERSION) inflatingAdMob();
	}

	private void inflatingAdMob() {
		// Any NullPointerException in this block is caught and ignored, so the screen simply has
		// no banner.
		try{
			RelativeLayout relative = (RelativeLayout) findViewById(R.id.RelativeLayout1);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    relative.addView(inflater.inflate(R.layout.admob, null));
		    // R.id.ad can only be found after the inflated admob layout has been attached to
		    // RelativeLayout1.
		    AdView mAdView = (AdView) findViewById(R.id.ad);
		    LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			mAdView.setLayoutParams(layoutParams);
		    AdRequest adRequest = new AdRequest();
		    if(Utils.DEBUG){
		    	adRequest.addTestDevice(Utils.MyDevice);
		    }
		    mAdView.loadAd(adRequest);
		}catch (NullPointerException e) {
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// Closes the Flurry session that Utils.activateFlurry opened in onStart.
		FlurryAgent.onEndSession(this);
	}
	
	protected void onStart() {
		super.onStart();
		Utils.activateFlurry(this);
	}
}
