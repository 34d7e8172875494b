/*
 * Changes the difficulty and the sound set on the settings screen and checks that a new game uses
 * both.
 */
package org.obrera.memusicsequencer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.preference.ListPreference;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.obrera.utils.SoundManager;

public class SettingsTest extends AppTest {

	@Test
	public void choicesReachTheGame() throws Exception {
		Activity menu = open(splash());
		release(menu.findViewById(R.id.settings), true);
		PreferenceView settings = open(shadowOf(menu).getNextStartedActivity());
		((ListPreference) settings.findPreference("difficult_level")).setValueIndex(1);
		((ListPreference) settings.findPreference("music_type")).setValueIndex(1);
		settings.finish();

		Game game = game(menu);
		assertEquals("MEDIUM", ((TextView) game.findViewById(R.id.txtDifficolta)).getText());
		// Index 1 of difficult_level is MEDIUM, which lights six pads, while 7 and 8 keep the
		// plain image.
		for (int pad = 1; pad <= 8; pad++) {
			assertEquals(pad <= 6 ? R.drawable.bottone1 + pad - 1 : R.drawable.bottone,
					drawable(pads[pad - 1]));
		}

		pads[0].performClick();
		// The sound pool is static, so it is read with no instance.
		Field pool = SoundManager.class.getDeclaredField("mSoundPool");
		pool.setAccessible(true);
		// Index 1 of music_type picks row 1 of Utils.Assets, so pad 1 plays a1.
		assertTrue(shadowOf((SoundPool) pool.get(null)).wasResourcePlayed(R.raw.a1));
	}
}
