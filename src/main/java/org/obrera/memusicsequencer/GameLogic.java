/*
 * Builds a growing random sequence of button numbers on its own thread and checks the player's
 * repeats against it. The run loop takes one step per pass, choosing demo, countdown, reset or a
 * game step, and idles two seconds at a time before startGame and while paused. A game step either
 * sends the sequence to the UI Handler one button per pass or, once the sequence has been shown,
 * checks the numbers queued by HandleMessageThread in order. A full match extends the sequence and
 * raises the level; a mistake sends the finish message and resets. Game calls startGame to begin
 * or restart, and togglePause brings the countdown back.
 */
package org.obrera.memusicsequencer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.obrera.utils.Utils;

public class GameLogic extends Thread {

	public HandleMessageThread mHandlerIn = null;
	public int mDifficult = 0;

	/**
	 * Number of buttons in play for each 0-based difficulty; random values run from 1 to this
	 * count.
	 */
	public int[] button = { 4, 6, 8 };
	/**
	 * Written by UI-side calls such as startGame and togglePause and read by this thread, hence
	 * volatile.
	 */
	private volatile boolean mStarted = false;
	private volatile boolean mPause = false;
	private boolean mReset = false;
	private boolean mDemo = false;
	private long mTime = 0;
	public volatile boolean mStopped = false;

	private long DEMOFINITO = 2000;
	private long TEMPOBEAT = 1000;
	private long MINBEAT = 500;
	/*Tempo in millisecondi del beat*/
	
	private int level = 1;
	private int score = 0;

	/**
	 * Created on first use in getRandomButton, first during the mPlaylist initialiser, which runs
	 * before the constructor sets mDifficult.
	 */
	private Random mRnd = null;
	private Random mRndSeed = null;
	private int mIntDemo = 0;
	/**
	 * Game's UI Handler; every message sent here carries one key that it dispatches on.
	 */
	private Handler mHandlerOut;
	
	private boolean isCountDown = true;
	/**
	 * Countdown texts, sent one per pass with a one-second wait between them.
	 */
	private String mCountDown[] = {"Ready?","GO"};
	private int mIndexCountDown = 0;
	/*Queue contenente i pulsanti suonati dall'utente*/
	final ConcurrentLinkedQueue<Integer> mPlayiedQ = new ConcurrentLinkedQueue<Integer>();
	
	/*Indice per scorrere la playlist*/
	private int mIndexPlaylist = 0;
	
	/*Playlist creata random e prendendo i numeri dati dalla difficoltà*/
	private ArrayList<Integer> mPlaylist = new ArrayList<Integer>(
			getRandomButton());
	
	/*Lista temporanea per mostrare la playlist e eliminare*/
	private ArrayList<Integer> mTempList = null;
	
	/*isShowing è un semaforo che indica se sta leggendo o no dalla playlist*/
	private boolean isShowing = true;
	
	/*Serve per far scattare il livello successivo*/
	private boolean isOk = false;

	/**
	 * difficulty arrives 1-based and is kept 0-based to index button. TEMPOBEAT is 1000 -
	 * mDifficult * 250, raised to MINBEAT if lower: index 0 gives 1000 ms, index 2 gives 500 ms.
	 * The int passed to the mPlaylist constructor is a capacity, so the list starts empty.
	 */
	public GameLogic(int difficulty, Handler handlerOut, Context context) {

		mDifficult = difficulty - 1;
		mHandlerOut = handlerOut;
		mHandlerIn = new HandleMessageThread();

		MINBEAT = Utils.getMinBeat(context);
		
		TEMPOBEAT = Math.max(1000 - mDifficult * 250, MINBEAT);
	}

	/**
	 * Each call appends one random button, so after resetGame the sequence starts with one note;
	 * it also restarts the clock used for the finish time.
	 */
	public void startGame() {
		mTime = System.currentTimeMillis();
		mStarted = true;
		mDemo = false;
		mPause = false;

		mPlaylist.add(getRandomButton());
	}

	private void sendFailMessage() {

		Message msg = mHandlerOut.obtainMessage();

		Bundle bundle = new Bundle();
		bundle.putInt("finish", level);

		// Minutes wrap at 60 and seconds are padded: 3,725,000 ms gives "2:05".
		long realTime = (System.currentTimeMillis() - mTime);

		int sec = (int) (realTime / 1000) % 60;
		int min = (int) (((realTime / (1000 * 60)) % 60));
		bundle.putString("tempo", String.format("%d:%02d", min, sec));
		msg.setData(bundle);
		mHandlerOut.sendMessage(msg);
	}

	private void sendScore() {
		Message msg = mHandlerOut.obtainMessage();

		Bundle bundle = new Bundle();
		bundle.putInt("score", score);
		msg.setData(bundle);
		mHandlerOut.sendMessage(msg);
	}

	private void sendStartGame() {
		Message msg = mHandlerOut.obtainMessage();

		Bundle bundle = new Bundle();
		bundle.putBoolean("startGame", true);
		msg.setData(bundle);
		mHandlerOut.sendMessage(msg);
	}

	private void sendSuonaMessage(int buttonNumber, boolean isDemo) {

		Message msg = mHandlerOut.obtainMessage();

		Bundle bundle = new Bundle();
		bundle.putInt("suona", buttonNumber);
		bundle.putBoolean("demo", isDemo);
		msg.setData(bundle);
		mHandlerOut.sendMessage(msg);

	}

	private void sendCountDown(String text, boolean isFinish) {
		Message msg = mHandlerOut.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("countdown", text);
		bundle.putBoolean("finishCountdown", isFinish);
		msg.setData(bundle);
		mHandlerOut.sendMessage(msg);
	}

	private void goDemo() throws InterruptedException {

		if (Utils.DEBUG)
			Log.v("GameLogic", "Demo");

		// Plays buttons 1 up to the count in play, one per pass, at half the beat but never under
		// MINBEAT. After the last one it appends a random button and waits DEMOFINITO.
		sendSuonaMessage(++mIntDemo, true);

		if (mIntDemo >= button[mDifficult]) {
			mDemo = false;
			mIntDemo = 0;

			mPlaylist.add(getRandomButton());
			Thread.sleep(DEMOFINITO);
		} else {
			Thread.sleep(Math.max(MINBEAT, TEMPOBEAT / 2l));
		}
	}

	/**
	 * Sets mStarted false, so the run loop idles until startGame; isCountDown true makes the next
	 * game begin with the countdown.
	 */
	private void resetGame() {
		mTime = System.currentTimeMillis();
		mStarted = false;
		mPause = false;
		mReset = false;
		mDemo = false;

		mTime = 0;
		mStopped = false;

		DEMOFINITO = 2000;
		TEMPOBEAT = Math.max(1000 - mDifficult * 250, MINBEAT);
		level = 1;
		score = 0;

		mIntDemo = 0;

		mPlayiedQ.clear();
		mPlaylist.clear();
		mIndexPlaylist = 0;

		isShowing = true;
		isOk = false;
		mTempList = null;
		
		isCountDown = true;
		mIndexCountDown =0;
	}

	public void countdown() throws InterruptedException {
		if (isCountDown) {
			// The index is incremented before the flag is computed, so "Ready?" goes out with
			// false and "GO" with true. The thread waits one second only between the two.
			sendCountDown(mCountDown[mIndexCountDown++],( mIndexCountDown >= mCountDown.length));
			if (mIndexCountDown >= mCountDown.length) {
				isCountDown = false;
				mIndexCountDown = 0;
			} else {
				Thread.sleep(1000l);
			}

		}
	}

	private int getRandomButton() {

		if (mRnd == null) {
			mRndSeed = new Random();
			mRnd = new Random(mRndSeed.nextLong());
		}

		// With 6 buttons, nextInt(6) gives 0..5, which the shift turns into 1..6.
		return mRnd.nextInt(button[mDifficult]) + 1;

	}

	private void gameLogic() throws InterruptedException {

		if (!isShowing) {

			if (!mPlayiedQ.isEmpty()) {
				Integer tempInteger = 0;
				int tempIndex = mPlaylist.size();

				while ((tempInteger = mPlayiedQ.poll()) != null) {

					if (Utils.DEBUG)
						Log.v("Fetched", "" + tempInteger);

					// A press is right only while mIndexPlaylist is still inside the sequence and
					// the press equals the entry there; the index advances on each check. Each
					// right press scores level * 50 + mDifficult * 25, so level 3 at index 1 gives
					// 175.
					if (mIndexPlaylist <= tempIndex - 1
							&& (mPlaylist.get(mIndexPlaylist++)) == tempInteger) {
						score += (level * 50) + (mDifficult * 25);
						sendScore();
					} else {

						sendFailMessage();
						// resetGame empties the queue, so the loop ends at once after a mistake.
						resetGame();
					}

					// Once every entry has matched, isOk makes a later pass with an empty queue
					// append a button, show the sequence again and raise the level.
					if (mIndexPlaylist == tempIndex) {

						isOk = true;
					}

				}
			} else if (isOk) {
				if (Utils.DEBUG)
					Log.v("GameLogic", "Aggiungo suono" + " " + isShowing + " ");

				mIndexPlaylist = 0;

				mPlaylist.add(getRandomButton());

				isShowing = true;
				isOk = false;
				level++;

			}

			// While waiting for presses, the queue is polled every 500 ms.
			Thread.sleep(500);
		} else {
			if (mTempList == null) {

				// The copy is used up as it is played, which leaves mPlaylist whole for checking.
				mTempList = (ArrayList<Integer>) mPlaylist.clone();

			}

			if (!mTempList.isEmpty()) {
				sendSuonaMessage(mTempList.get(0), false);
				mTempList.remove(0);
				// The gap shrinks with the level down to MINBEAT: with MINBEAT 500, TEMPOBEAT 1000
				// and level 1, max(500, 975) gives 975 ms.
				Thread.sleep(Math.max(MINBEAT,TEMPOBEAT - (level) * 25));

			} else {
				isShowing = false;
				mTempList = null;

				// Game unlocks the buttons on this message, so presses are taken only after the
				// whole sequence has been sent.
				sendStartGame();

			}

		}

	}

	/**
	 * Each pass runs at most one step; an InterruptedException from any sleep, such as one raised
	 * by Game.onDestroy, ends the loop.
	 */
	public void run() {

		super.run();
		while (!mStopped) {
			try {
				if (mStarted && !mPause) {

					if (mDemo) {
						goDemo();

					} else if (isCountDown) {
						countdown();
					} else if (mReset) {
						resetGame();
					} else {
						gameLogic();
					}

				} else {
					Thread.sleep(DEMOFINITO);

				}

			} catch (InterruptedException e) {
				mStopped = true;
			}
		}
	}

	public void destroy() {

		super.destroy();
	}

	/**
	 * Both pausing and resuming set isCountDown, so play resumes with Ready? and GO before the
	 * sequence goes on.
	 */
	public void togglePause() {
		mPause = !mPause;
		isCountDown = true;
	}

	/**
	 * Bound to the thread that builds GameLogic, which is the UI thread in Game, so it only queues
	 * the 1-based number for the logic thread.
	 */
	class HandleMessageThread extends Handler {

		@Override
		public void handleMessage(Message msg) {

			Bundle getMessage = msg.getData();
			if (Utils.DEBUG)
				Log.v("GameLogic", "" + getMessage.toString());
			mPlayiedQ.add(getMessage.getInt("suonato"));
		}

	}

	public boolean isPaused() {
		return mPause;
	}
}
