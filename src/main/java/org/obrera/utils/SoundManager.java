/*
 * Keeps one process-wide SoundPool of short clips, keyed by small integer slots, and plays them at
 * the device's current music volume. initSounds must run first, because it creates the pool, the
 * slot map and the AudioManager that the other methods read. loadSounds then fills slots 1 to 8
 * from the category chosen in preferences. playSound picks clips by slot, and cleanup releases the
 * pool and drops the instance.
 */
package org.obrera.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;

public class SoundManager {

	private static SoundManager _instance;
	private static SoundPool mSoundPool;
	private static SparseIntArray mSoundPoolMap;
	private static AudioManager mAudioManager;
	private static Context mContext;

	public static synchronized SoundManager getInstance() {
		if (_instance == null)
			_instance = new SoundManager();
		return _instance;
	}

	public static void initSounds(Context theContext) {
		SoundManager.getInstance();
		mContext = theContext;
		// At most 4 clips can sound at once, and the last argument, the sample-rate quality, is
		// left at 0.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new SparseIntArray();
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	public static void addSound(int Index, int SoundID) {
		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	}

	public static void loadSounds() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		// The preference is stored as a string, so "0" selects the first category when it is
		// unset. The value indexes the first dimension of Utils.Assets, and that row supplies the
		// clips for slots 1 to 8.
		int categoria = Integer.parseInt(prefs.getString("music_type", "0"));
		
		mSoundPoolMap.put(1, mSoundPool.load(mContext,Utils.Assets[categoria][0], 1));
		mSoundPoolMap.put(2, mSoundPool.load(mContext,Utils.Assets[categoria][1], 1));
		mSoundPoolMap.put(3, mSoundPool.load(mContext,Utils.Assets[categoria][2], 1));
		mSoundPoolMap.put(4, mSoundPool.load(mContext,Utils.Assets[categoria][3], 1));
		mSoundPoolMap.put(5, mSoundPool.load(mContext,Utils.Assets[categoria][4], 1));
		mSoundPoolMap.put(6, mSoundPool.load(mContext,Utils.Assets[categoria][5], 1));
		mSoundPoolMap.put(7, mSoundPool.load(mContext,Utils.Assets[categoria][6], 1));
		mSoundPoolMap.put(8, mSoundPool.load(mContext,Utils.Assets[categoria][7], 1));
	}

	public static void playSound(int Index,float speed) {
		float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Scales the volume to the 0 to 1 range SoundPool expects, so a music volume of 6 out of a
		// maximum of 15 plays at 0.4.
		streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mSoundPool.play(mSoundPoolMap.get(Index), streamVolume, streamVolume, 1, 0, speed);
	}

	public static void playSound(int Index) {
		playSound(Index, 1f);
	}

	public void playLoopedSound(int Index) {

		float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// A loop count of -1 repeats the clip until it is stopped.
		mSoundPool.play(mSoundPoolMap.get(Index), streamVolume, streamVolume, 1, -1, 1f);
	}

	public static void stopSound(int Index) {
		mSoundPool.stop(mSoundPoolMap.get(Index));
	}

	public static void cleanup() {
		if (mSoundPool != null)
			mSoundPool.release();
		mSoundPool = null;
		mSoundPoolMap.clear();
		mAudioManager.unloadSoundEffects();
		_instance = null;

	}
}
