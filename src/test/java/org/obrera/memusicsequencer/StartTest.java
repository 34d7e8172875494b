/*
 * Runs the app the way Android starts it: the splash opens the pro menu, which sets PROVERSION and
 * starts the menu music. The printed line shows the screen opened and its three button labels.
 */
package org.obrera.memusicsequencer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;
import org.obrera.memusicsequencerpro.MainActivity;
import org.obrera.utils.Utils;

/** The start: `mvn -B -q test -Dtest=StartTest` runs the app up to its menu. */
public class StartTest extends AppTest {

	@Test
	public void splashOpensTheProMenu() throws Exception {
		Activity menu = open(splash());

		// The splash's intent resolves to the pro package's MainActivity.
		assertTrue(menu instanceof MainActivity);
		assertTrue(Utils.PROVERSION);
		assertTrue(MeMusicSequencer.mMediaPlayer.isPlaying());
		System.out.println("Open: " + menu.getClass().getName() + ", PROVERSION " + Utils.PROVERSION
				+ ", buttons " + ((Button) menu.findViewById(R.id.startGame)).getText() + " "
				+ ((Button) menu.findViewById(R.id.settings)).getText() + " "
				+ ((Button) menu.findViewById(R.id.ranking)).getText());
	}
}
