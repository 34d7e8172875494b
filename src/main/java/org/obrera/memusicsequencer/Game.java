/*
 * Runs the game screen of a memory sequence game. It shows the score and difficulty on an
 * LCD-style text view, lights and sounds eight buttons, and forwards each press to a GameLogic
 * thread that it starts in onCreate. GameLogic reports back through a Handler on the UI thread: it
 * asks for a button to be played, the score to change, the buttons to unlock or the game to end.
 * Timer tasks turn lit buttons off through a second Handler, because views may only be touched on
 * the UI thread. A finished game opens a dialog that stores the result in the ranking and offers
 * restart, quit or sharing.
 */
package org.obrera.memusicsequencer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.obrera.modello.ClassificaModel;
import org.obrera.modello.Entry;
import org.obrera.modello.LivelloDifficolta;
import org.obrera.utils.ShareHelper;
import org.obrera.utils.SoundManager;
import org.obrera.utils.Utils;

public class Game extends Activity {

	/**
	 * Holds the eight views in order, so button number n (1-based, as GameLogic sends it) sits at
	 * index n - 1.
	 */
	private Button[] buttons = null;
	private Handler mHandlerButton = null; /*
											 * Inutile perchè chiamo l'handler
											 * solo dopo il new
											 */

	private TextView mTxtScore = null;
	/**
	 * Last values reported by GameLogic; mLevel and mTime arrive only with the finish message and
	 * are read by the end dialog.
	 */
	private int mScore = 0;
	private int mLevel = 0;
	private String mTime = "";
	private Dialog mDialog = null;
	private GameLogic mGameLogic;
	/**
	 * One Timer, whose single background thread runs every delayed turn-off task; onDestroy
	 * cancels it so no task fires afterwards.
	 */
	private Timer mTimer;

	public Game(){
		super();
		mTimer = new Timer();
	}
	@SuppressLint("HandlerLeak")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gamev2);

		SoundManager.loadSounds();

		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		// The preference stores a 0-based index as a string, and adding 1 gives the 1-based level
		// that LivelloDifficolta and GameLogic take. For example "2" becomes 3, and GameLogic then
		// uses index 2, with eight buttons.
		int difficult = Integer.parseInt(sharedPrefs.getString(
				"difficult_level", "0")) + 1;

		TextView txtStaticScore = (TextView) findViewById(R.id.txtScoreStatic);
		TextView txtDifficolta = (TextView) findViewById(R.id.txtDifficolta);
		mTxtScore = (TextView) findViewById(R.id.txtScore);

		Typeface font = Typeface.createFromAsset(getAssets(),
				"lcdm2b.TTF");

		txtStaticScore.setTypeface(font);
		txtDifficolta.setTypeface(font);
		mTxtScore.setTypeface(font);

		txtStaticScore.setTextColor(getResources().getColor(
				R.color.calcolatrice));
		txtDifficolta.setTextColor(getResources().getColor(
				R.color.calcolatrice));
		mTxtScore.setTextColor(getResources().getColor(R.color.calcolatrice));

		txtStaticScore.setText("SCORE");
		txtDifficolta.setText(LivelloDifficolta.IntToString(difficult));
		mTxtScore.setText("0");

		Button button1 = (Button) findViewById(R.id.button1);
		Button button2 = (Button) findViewById(R.id.button2);
		Button button3 = (Button) findViewById(R.id.button3);
		Button button4 = (Button) findViewById(R.id.button4);
		Button button5 = (Button) findViewById(R.id.button5);
		Button button6 = (Button) findViewById(R.id.button6);
		Button button7 = (Button) findViewById(R.id.button7);
		Button button8 = (Button) findViewById(R.id.button8);


		buttons = new Button[] { button1, button2, button3, button4, button5,
				button6, button7, button8 };

		// Buttons start disabled and unlock only when GameLogic reports startGame after playing
		// the sequence.
		bloccaBottoni();

		// Created in onCreate, so it handles messages on the UI thread; it takes the 0-based index
		// sent by the Timer tasks, where -1 means every button.
		class HandlerButton extends Handler {

			@Override
			public void handleMessage(Message msg) {

				int button = msg.getData().getInt("spegni");
				if (button == -1)
					spegniBottoni();
				else
					spegniBottone(button);

			}

		}

		mHandlerButton = new HandlerButton();
		// Each listener lights and sounds its own button at once, then sends its 1-based number to
		// GameLogic, which checks it against the sequence.
		button1.setOnClickListener(new OnClickListener() {

			private int numButton = 1;

			public void onClick(View arg0) {

				illuminaBottone(numButton);
				mandaMessaggioThread(numButton);

			}
		});

		button2.setOnClickListener(new OnClickListener() {

			private int numButton = 2;

			public void onClick(View arg0) {

				illuminaBottone(numButton);
				mandaMessaggioThread(numButton);

			}
		});

		button3.setOnClickListener(new OnClickListener() {

			private int numButton = 3;

			public void onClick(View arg0) {

				illuminaBottone(numButton);
				mandaMessaggioThread(numButton);

			}
		});

		button4.setOnClickListener(new OnClickListener() {

			private int numButton = 4;

			public void onClick(View arg0) {

				illuminaBottone(numButton);
				mandaMessaggioThread(numButton);

			}
		});

		button5.setOnClickListener(new OnClickListener() {

			private int numButton = 5;

			public void onClick(View arg0) {

				illuminaBottone(numButton);
				mandaMessaggioThread(numButton);

			}
		});

		button6.setOnClickListener(new OnClickListener() {

			private int numButton = 6;

			public void onClick(View arg0) {

				illuminaBottone(numButton);
				mandaMessaggioThread(numButton);

			}
		});

		button7.setOnClickListener(new OnClickListener() {

			private int numButton = 7;

			public void onClick(View arg0) {

				illuminaBottone(numButton);
				mandaMessaggioThread(numButton);

			}
		});

		button8.setOnClickListener(new OnClickListener() {

			private int numButton = 8;

			public void onClick(View arg0) {

				illuminaBottone(numButton);
				mandaMessaggioThread(numButton);

			}
		});

		
		Button btnPausa = (Button) findViewById(R.id.btnpausa);

		btnPausa.setOnTouchListener(new OnTouchListener() {		      //Cosa succede quando premo il tasto Pausa
			public boolean onTouch(View v, MotionEvent event) {
				
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					((Button) v).setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.bottonepausapremuto));
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {

					// Only a release that lands on the button toggles pause; a release elsewhere
					// changes nothing.
					if (Utils.ViewIntersect(v, event.getRawX(), event.getRawY())) {

						bloccaBottoni();
						mGameLogic.togglePause();
						
					}
					
					// After a release, the normal image and the enabled buttons come back only if
					// the game is running. While paused, the pressed image stays as the sign of
					// the pause and the buttons remain locked.
					if (!mGameLogic.isPaused()) {

						((Button) v).setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.bottonepausa));
						sbloccaBottoni();

					}
					
					return true;

				}
				return false;

			}
		});

		// Receives GameLogic messages on the UI thread and acts on one key per message, checked in
		// this order. Each played step locks the buttons again so the player cannot press during
		// playback; "startGame" unlocks them. Messages queued before onDestroy are dropped.
		class HandlerMessage extends Handler {

			@Override
			public void handleMessage(Message msg) {

				if (mGameLogic == null)
					return;
				Bundle bundle = msg.getData();

				if (bundle.containsKey("suona")) {
					bloccaBottoni();
					if(bundle.getBoolean("demo")){
						showDemo();
					}
					illuminaBottone(bundle.getInt("suona"));
				} else if (bundle.containsKey("score")) {
					mScore = bundle.getInt("score");
					aggiornaScore(mScore);
				} else if (bundle.containsKey("finish")) {

					mLevel = bundle.getInt("finish");
					mTime = bundle.getString("tempo");

					schermataFinale();

				} else if (bundle.containsKey("startGame"))
					sbloccaBottoni();
				else if(bundle.containsKey("countdown"))
				{
					setCountDown(bundle.getString("countdown"));
				}

			}

		}

		// GameLogic is built here on the UI thread, so the Handler it creates for button presses
		// also runs on the UI thread.
		mGameLogic = new GameLogic(difficult, new HandlerMessage(), this);
		mGameLogic.start();
		inflatingAdMob(Utils.PROVERSION);
	}

	/**
	 * In the pro build the ad container is collapsed to 0 by 0. Otherwise the ad layout is
	 * inflated into it, pinned to the bottom and loaded, with the test device added in debug
	 * builds. A view that is not found surfaces as the caught NullPointerException, which is
	 * reported to Flurry outside debug builds.
	 */
	private void inflatingAdMob(boolean isPro){
		
		//Inflating AdMob
		try {
			RelativeLayout relative = (RelativeLayout) findViewById(R.id.relativeLayoutAD);
			
			if (isPro) {
				LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
				relative.setLayoutParams(layoutParams);
			} else {

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View addView = inflater.inflate(R.layout.admob, null);
				relative.addView(addView);
				
				AdView mAdView = (AdView) findViewById(R.id.ad);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				mAdView.setLayoutParams(layoutParams);

				AdRequest adRequest = new AdRequest();

				if (Utils.DEBUG)
					adRequest.addTestDevice(Utils.MyDevice);

				mAdView.loadAd(adRequest);

			}
			
		} catch (NullPointerException e) {
			if (!Utils.DEBUG) {
				FlurryAgent.onError(getClass().getName(),
						Log.getStackTraceString(e), e.getClass().toString());
			}
		}
		

	}
	/**
	 * The score view doubles as the LCD: numbers are right-aligned, while words such as the
	 * countdown and Demo are centred.
	 */
	public void setLcdRight(String text){
		mTxtScore.setGravity(Gravity.RIGHT);
		mTxtScore.setText(text);
	}
	
	public void setLcdCenter(String text){
		mTxtScore.setGravity(Gravity.CENTER);
		mTxtScore.setText(text);
	}
	public void showDemo() {
		setLcdCenter("Demo");
		
	}
	public void aggiornaScore(int score) {
		setLcdRight(Integer.toString(score));
	}

	public void setCountDown(String text)
	{
		setLcdCenter(text);
	}
	/**
	 * Builds and shows the end-of-game dialog from the values stored by the finish message, then
	 * logs the result to Flurry.
	 */
	public void schermataFinale() {

		mDialog = new Dialog(this);

		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setContentView(R.layout.finishdialog);
		mDialog.setTitle("This is my custom dialog box");
		// This later call overrides the earlier setCancelable(false), so the back key can dismiss
		// the dialog and still trigger the ranking entry below.
		mDialog.setCancelable(true);

		Typeface font = Typeface.createFromAsset(getAssets(),
				"bradrunr.ttf");

		TextView quit = (TextView) mDialog.findViewById(R.id.txtQuit);
		quit.setTypeface(font);

		TextView restart = (TextView) mDialog.findViewById(R.id.txtRestart);
		restart.setTypeface(font);

		TextView share = (TextView) mDialog.findViewById(R.id.txtShare);
		share.setTypeface(font);

		TextView title = (TextView) mDialog.findViewById(R.id.txtTitle);
		title.setTypeface(font);
			
		quit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				mDialog.dismiss();
				finish();
			}
		});
		// Dismissing first runs the dismiss listener, which stores the entry and zeroes mScore.
		// startGame then adds the first button to the sequence that resetGame emptied when the
		// player failed.
		restart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				mDialog.dismiss();
				mTxtScore.setText("0");
				mGameLogic.startGame();
			}
		});
		// Runs on every dismissal, whether by Quit, Restart or the back key, so each finished game
		// is stored in the ranking, and a restarted game's score starts from 0 again. The entry
		// uses the 1-based difficulty.
		mDialog.setOnDismissListener(new Dialog.OnDismissListener() {

			public void onDismiss(DialogInterface dialog) {

				ClassificaModel
						.getIstance(getBaseContext())
						.addEntry(
								new Entry(mScore, mTime,
										(mGameLogic.mDifficult + 1)));
				ClassificaModel.getIstance(getBaseContext()).storeData();
				mScore = 0;
			}
		});

		// Built once here, so it keeps the final score even after the dismiss listener zeroes
		// mScore.
		final String sharingText = String.format("Try to beat me on Simon says: REMASTERED! I've reached the level " +
				"%d with the score of %d! #simonsays",mLevel,mScore);
		ImageView twitter = (ImageView)mDialog.findViewById(R.id.twitter);
		twitter.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				ShareHelper.ShareTwitter(Game.this, sharingText);
				
				
			}
		});
		ImageView googleplus = (ImageView)mDialog.findViewById(R.id.googleplus);
		googleplus.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				ShareHelper.ShareGooglePlus(Game.this, sharingText);
				
			}
		});
		mDialog.show();
		
		// Logged right after show, before any dismissal, so mScore still holds the final score.
		Map<String, String> map = new HashMap<String, String>();
		map.put("Score", Integer.toString(mScore));
		map.put("Difficulty", LivelloDifficolta.IntToString(mGameLogic.mDifficult + 1));
		map.put("Level", Integer.toString(mLevel));
		map.put("Time", mTime);
		
		FlurryAgent.logEvent("Game_Finished",map);
	}

	/**
	 * Takes a 1-based number: it plays that sound, shows drawable bottone<n>, and 200 ms later the
	 * Timer thread asks HandlerButton to restore index n - 1. Button 3 shows bottone3 and then
	 * resets buttons[2].
	 */
	private void illuminaBottone(int button) {

		SoundManager.playSound(button);

		buttons[button - 1].setBackgroundDrawable(getResources().getDrawable(
				getResources().getIdentifier("bottone" + button, "drawable",
						getPackageName())));

		final int tempoDaAspettare = 200;

		TimerTask task = new TimerTask() {
			public void run() {

				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putInt("spegni", button - 1);
				msg.setData(bundle);
				mHandlerButton.sendMessage(msg);

			}
		};

		mTimer.schedule(task, tempoDaAspettare);

	}

	private void spegniBottone(int i) {

		buttons[i].setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bottone));

	}

	/**
	 * Lights only the buttons used at this difficulty, 4, 6 or 8 as button[mDifficult] gives, for
	 * one second. The Timer task then turns all of them off through the handler and calls
	 * startGame from the Timer thread, which lets the countdown begin.
	 */
	private void illuminaBottoni() {

		for (int i = 1; i <= mGameLogic.button[mGameLogic.mDifficult]; i++) {
			buttons[i - 1].setBackgroundDrawable(getResources().getDrawable(
					getResources().getIdentifier("bottone" + i, "drawable",
							getPackageName())));
		}

		// Prendo la singola istanza di un timer, e gli faccio fare un'azione
		// dopo tot secondi

		final int tempoDaAspettare = 1000;

		TimerTask task = new TimerTask() {
			public void run() {

				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putInt("spegni", -1);
				msg.setData(bundle);
				mHandlerButton.sendMessage(msg);

				mGameLogic.startGame();

			}
		};

		mTimer.schedule(task, tempoDaAspettare);

	}

	private void spegniBottoni() {

		// Resets all eight buttons, not only those used at this difficulty.
		for (int i = 1; i <= buttons.length; i++) {
			buttons[i - 1].setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bottone));
		}
	}

	/**
	 * The target Handler runs on the UI thread, so it only adds the number to mPlayiedQ, and the
	 * logic thread picks it up from there.
	 */
	private void mandaMessaggioThread(int i) {

		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("suonato", i);
		msg.setData(bundle);
		mGameLogic.mHandlerIn.sendMessage(msg);
	}

	private void bloccaBottoni() {

		for (Button btn : buttons) {
			btn.setEnabled(false);
		}
	}

	private void sbloccaBottoni() {

		for (Button btn : buttons) {
			btn.setEnabled(true);
		}

	}

	/**
	 * Each time the screen becomes visible, the usable buttons flash for a second before
	 * startGame; the logged difficulty is 1-based.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Utils.activateFlurry(this);
		illuminaBottoni();
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("GameStarted", LivelloDifficolta.IntToString(mGameLogic.mDifficult + 1));
		
		
		FlurryAgent.logEvent("Game_Started", map);
	}

	/**
	 * Pauses the game unless the pause button already has; onRestart clears this pause before
	 * starting again.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		if (!mGameLogic.isPaused())
			mGameLogic.togglePause();
	}
	
	/**
	 * Clears a pause left by onPause before startGame, because the run loop does nothing while
	 * mPause is set.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		
		if(mGameLogic.isPaused())
			mGameLogic.togglePause();
		mGameLogic.startGame();
	}
	/**
	 * Cancels pending Timer tasks, then stops the thread: mStopped ends its loop, and interrupt
	 * breaks any sleep, which the loop also turns into a stop. Clearing mGameLogic makes
	 * HandlerMessage drop messages still queued and keeps a second call from repeating this.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mGameLogic != null) {
			mTimer.cancel();
			mTimer = null;
			mGameLogic.mStopped = true;
			mGameLogic.interrupt();
			mGameLogic = null;
		}
	}

	/**
	 * Ends the Flurry session each time the screen stops.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
