/*
 * Shows the splash layout, then runs a background thread that sets up the sounds and the looping
 * music and loads the score list. After about 2.5 seconds that thread closes this screen and opens
 * the main sequencer activity. onStart starts the thread at most once per instance, guarded by
 * mStarted. The thread reads mActive and mSplashTime from the activity.
 */
package org.obrera.splashscreenstatic;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import org.obrera.memusicsequencer.MeMusicSequencer;
import org.obrera.memusicsequencer.R;
import org.obrera.modello.ClassificaModel;
import org.obrera.utils.SoundManager;

public class SplashScreen extends Activity {
    /** Duration of wait **/
    protected int mSplashTime = 2500;
    /**
     * The wait loop exits as soon as this is false.
     */
    protected boolean mActive = true;
    private boolean mStarted = false;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
    }
    
    
    @Override
    protected void onStart() {
    	super.onStart();
    	// onStart runs again when the user comes back during the wait: one thread is enough.
    	if (mStarted) return;
    	mStarted = true;
    	Thread splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;

                    // Setup runs before the wait, so the sound pool and the looping player exist
                    // before the sequencer activity is opened.
                    SoundManager.initSounds(getApplicationContext());
          		  // MediaPlayer, conterrà il nostro sonoro
                	MeMusicSequencer.mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.simon);
                	MeMusicSequencer.mMediaPlayer.setLooping(true);
                	// Carica la classifica
                	ClassificaModel.getIstance(getBaseContext()).getClassifica();
                    // Sleeps in 100 ms steps: with mSplashTime at 2500, the wait takes 25 steps,
                    // and mActive is checked between each.
                    while (mActive && (waited < mSplashTime)) {
                        sleep(100);
                        if (mActive) {
                            waited += 100;
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // This block also runs after an interruption, so the sequencer is opened
                    // however the try block ends.
                    finish();
                    Intent myIntent = new Intent(getApplicationContext(), MeMusicSequencer.class);
                    SplashScreen.this.startActivityForResult(myIntent, 0);
                }
            }
        };
        splashTread.setName("SplashScreenThread");
        splashTread.start();
    }
}
