/*
 * Plays whole games against the real game thread, waiting on the main looper through until(), and
 * checks scoring, pausing, the game-over dialog and the stored ranking. gameOver waits until the
 * latest dialog shows, and dismissed waits for the looper to drain so that the dialog's dismiss
 * listener has run. logic and ranking read the game's GameLogic and the stored entries. Scores
 * grow with each correct press: at EASY the first press gives 50 and at MEDIUM 75, then 125 for
 * each press at the second level.
 */
package org.obrera.memusicsequencer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.obrera.modello.ClassificaModel;
import org.obrera.modello.Entry;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class GameTest extends AppTest {

	private Dialog gameOver() throws InterruptedException {
		until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	/** The dialog calls its dismiss listener through the main looper. */
	private void dismissed() throws InterruptedException {
		until(() -> shadowOf(Looper.getMainLooper()).isIdle());
	}

	private static GameLogic logic(Game game) throws Exception {
		Field logic = Game.class.getDeclaredField("mGameLogic");
		logic.setAccessible(true);
		return (GameLogic) logic.get(game);
	}

	private List<Entry> ranking() {
		return ClassificaModel.getIstance(RuntimeEnvironment.getApplication()).getClassifica().getEntries();
	}

	@Test
	public void gamePlayedToALevelUpAndAWrongPress() throws Exception {
		// The stored entry later carries difficulty 2, MEDIUM.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("difficult_level", "1").commit();
		Game game = game();

		List<Integer> first = sequence();
		// The round is announced with Ready? and then GO before the pads unlock.
		assertEquals(Arrays.asList("Ready?", "GO"), shown);
		assertEquals(1, first.size());
		press(first.get(0));
		until(() -> display.getText().toString().equals("75"));

		List<Integer> second = sequence();
		assertEquals(2, second.size());
		// The new sequence opens with the pad of the last one.
		assertEquals(first.get(0), second.get(0));
		press(second.get(0));
		until(() -> display.getText().toString().equals("200"));
		press(second.get(1));
		until(() -> display.getText().toString().equals("325"));

		List<Integer> third = sequence();
		assertEquals(3, third.size());
		// Shifts the pad by one within 1 to 6, the pads MEDIUM uses, so the press is always wrong:
		// 3 gives 4 and 6 gives 1.
		press(third.get(0) % 6 + 1);
		Dialog dialog = gameOver();

		dialog.findViewById(R.id.twitter).performClick();
		Intent share = shadowOf(game).getNextStartedActivity();
		assertEquals("com.twitter.android", share.getPackage());
		// Level 3 was reached, and 325 is the score of the last correct press.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("level 3 with the score of 325"));

		dialog.findViewById(R.id.txtQuit).performClick();
		dismissed();
		assertTrue(game.isFinishing());
		Entry entry = ranking().get(0);
		assertEquals(325, entry.mScore);
		assertEquals(2, entry.mType);
	}

	@Test
	public void pauseButtonAndLeavingStopAndResumeTheGame() throws Exception {
		Game game = game();
		List<Integer> first = sequence();
		View pause = game.findViewById(R.id.btnpausa);

		release(pause, true);
		assertFalse(pads[0].isEnabled());
		assertEquals(R.drawable.bottonepausapremuto, drawable(pause));
		// A release outside the button is ignored, so the game stays paused.
		release(pause, false);
		assertFalse(pads[0].isEnabled());
		assertEquals(R.drawable.bottonepausapremuto, drawable(pause));

		release(pause, true);
		assertTrue(pads[0].isEnabled());
		assertEquals(R.drawable.bottonepausa, drawable(pause));
		shown.clear();
		until(() -> shown.contains("GO"));
		// Resuming announces the round again before play goes on.
		assertEquals(Arrays.asList("Ready?", "GO"), shown);
		press(first.get(0));
		until(() -> display.getText().toString().equals("50"));

		// paused with the button, the game stays paused while the screen is away
		release(pause, true);
		controller(game).pause().stop();
		assertTrue(logic(game).isPaused());
		shown.clear();
		controller(game).restart().start().resume();
		assertFalse(logic(game).isPaused());
		// The pads show their EASY colours, the first four only.
		for (int pad = 1; pad <= 4; pad++) {
			assertEquals(R.drawable.bottone1 + pad - 1, drawable(pads[pad - 1]));
		}
		until(() -> shown.contains("GO"));

		// a step that the game thread queued just before the screen is destroyed is dropped
		Field out = GameLogic.class.getDeclaredField("mHandlerOut");
		out.setAccessible(true);
		Handler handler = (Handler) out.get(logic(game));
		controller(game).pause().stop().destroy();
		Message step = handler.obtainMessage();
		step.getData().putInt("suona", 1);
		// A step for pad 1 sent after destroy, and idling the looper must run it without failing
		// the test.
		handler.sendMessage(step);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void gameOverDialogRestartsQuitsSharesAndStoresEachResult() throws Exception {
		Game game = game();
		int pad = sequence().get(0);
		// a press past the end of the sequence ends the game too
		press(pad);
		press(pad);
		Dialog dialog = gameOver();

		// From here a start that no activity resolves fails instead of being recorded, so the null
		// below shows that this share, with no app to take it, started nothing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		dialog.findViewById(R.id.googleplus).performClick();
		assertNull(shadowOf(game).getNextStartedActivity());

		dialog.findViewById(R.id.txtRestart).performClick();
		dismissed();
		assertFalse(dialog.isShowing());
		assertEquals("0", display.getText().toString());
		List<Entry> stored = ranking();
		assertEquals(1, stored.size());
		// 50 from the one correct press at EASY, stored as difficulty 1.
		assertEquals(50, stored.get(0).mScore);
		assertEquals(1, stored.get(0).mType);
		// a game of a few seconds: the seconds have two digits
		assertTrue(stored.get(0).mTime, stored.get(0).mTime.matches("\\d+:\\d\\d"));

		List<Integer> again = sequence();
		assertEquals(1, again.size());
		// Shifted within 1 to 4, the EASY pads, so the press is always wrong.
		press(again.get(0) % 4 + 1);
		gameOver().findViewById(R.id.txtQuit).performClick();
		dismissed();
		assertTrue(game.isFinishing());
		stored = ranking();
		assertEquals(2, stored.size());
		// The second game scored nothing and is still stored.
		assertEquals(0, stored.get(1).mScore);
	}
}
