/*
 * Checks the menu's buttons and its music and logo animation. Each button shows its selected image
 * while pressed and opens its screen only when the finger lifts inside it. The music plays and the
 * logo's scale changes only while the menu is resumed.
 */
package org.obrera.memusicsequencer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;

public class MenuTest extends AppTest {

	@Test
	public void buttonsOpenTheirScreenOnlyWhenReleasedInside() throws Exception {
		Activity menu = open(splash());
		int[][] buttons = {
				{ R.id.startGame, R.drawable.bottoneplay, R.drawable.bottoneplayselected },
				{ R.id.settings, R.drawable.bottonesettings, R.drawable.bottonesettingsselected },
				{ R.id.ranking, R.drawable.bottoneranking, R.drawable.bottonerankingselected } };
		Class<?>[] screens = { Game.class, PreferenceView.class, Ranking.class };
		for (int i = 0; i < buttons.length; i++) {
			View button = menu.findViewById(buttons[i][0]);
			// A bare press at 0,0 with no release yet, so the button shows its selected image.
			button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			assertEquals(buttons[i][2], drawable(button));

			// Lifting the finger just past the right edge restores the image and starts nothing.
			release(button, false);
			assertEquals(buttons[i][1], drawable(button));
			assertNull(shadowOf(menu).getNextStartedActivity());

			release(button, true);
			assertEquals(screens[i].getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void musicAndLogoPlayOnResumeAndPauseOnPause() throws Exception {
		Activity menu = open(splash());
		View logo = menu.findViewById(R.id.titolo);
		// Lets the logo's animation run for 100 ms, so its scale has moved off 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(MeMusicSequencer.mMediaPlayer.isPlaying());
		assertNotEquals(1f, logo.getScaleX(), 0f);

		controller(menu).pause();
		assertFalse(MeMusicSequencer.mMediaPlayer.isPlaying());
		// The scale noted at pause must hold across 100 ms while paused.
		float scale = logo.getScaleX();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(scale, logo.getScaleX(), 0f);

		controller(menu).resume();
		assertTrue(MeMusicSequencer.mMediaPlayer.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// After 300 ms resumed, the animation has moved on.
		assertNotEquals(scale, logo.getScaleX(), 0f);
	}
}
