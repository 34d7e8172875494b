/*
 * Checks ads by build: the free menu, started directly after the splash, loads one ad each in the
 * menu, the game and the ranking, while the menu the splash opens sets PROVERSION and leaves each
 * ad container empty. assertAd finds the view with id ad and checks the id of the container
 * holding it, and logs joins one tag's log messages so that a single assertion can search them.
 */
package org.obrera.memusicsequencer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppTest {

	private static void assertAd(Activity screen, int container) {
		View ad = screen.findViewById(R.id.ad);
		assertTrue(ad instanceof AdView);
		assertEquals(container, ((View) ad.getParent()).getId());
	}

	private static String logs(String tag) {
		StringBuilder all = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			all.append(item.msg).append('\n');
		}
		return all.toString();
	}

	@Test
	public void freeMenuGameAndRankingLoadAnAd() throws Exception {
		splash();
		// Started by class rather than through the splash's intent, so PROVERSION keeps the false
		// that newRun set.
		MeMusicSequencer menu = start(MeMusicSequencer.class, null);
		assertAd(menu, R.id.relativeMainAd);
		Game game = game(menu);
		assertAd(game, R.id.relativeLayoutAD);
		controller(game).pause().stop();
		release(menu.findViewById(R.id.ranking), true);
		assertAd(open(shadowOf(menu).getNextStartedActivity()), R.id.RelativeLayout1);
		// One AdView log per loadAd: menu, game and ranking.
		assertEquals(3, ShadowLog.getLogsForTag("AdView").size());

		String analytics = logs("FlurryAgent");
		assertTrue(analytics, analytics.contains("start session " + Game.class.getName()));
		assertTrue(analytics, analytics.contains("end session " + Game.class.getName()));
		assertTrue(analytics, analytics.contains("Game_Started {GameStarted=EASY}"));
	}

	@Test
	public void proAppCollapsesItsAdContainers() throws Exception {
		Activity menu = open(splash());
		ViewGroup.LayoutParams params = menu.findViewById(R.id.relativeMainAd).getLayoutParams();
		// A sum of zero, as when both width and height are zero.
		assertEquals(0, params.width + params.height);
		params = game(menu).findViewById(R.id.relativeLayoutAD).getLayoutParams();
		assertEquals(0, params.width + params.height);
		release(menu.findViewById(R.id.ranking), true);
		assertNull(open(shadowOf(menu).getNextStartedActivity()).findViewById(R.id.ad));
		assertTrue(logs("AdView").isEmpty());
	}
}
