package org.obrera.memusicsequencer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.obrera.modello.ClassificaModel;
import org.obrera.splashscreenstatic.SplashScreen;
import org.obrera.utils.Utils;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as Android does, through SplashScreen, and opens the screens that it and the
 * menu start. The game's thread is waited for on the main looper, never timed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

	/** Pads lit and display texts shown, in order, while waiting in until(). */
	protected final List<Integer> lit = new ArrayList<Integer>();
	protected final List<String> shown = new ArrayList<String>();
	protected Button[] pads;
	protected TextView display;
	private Drawable[] backgrounds;
	private String text;

	@Before
	public void newRun() throws Exception {
		// statics survive from one test to the next: each test is a new run of the app
		Utils.PROVERSION = false;
		Field model = ClassificaModel.class.getDeclaredField("mIstance");
		model.setAccessible(true);
		model.set(null, null);
		ShadowMediaPlayer.setMediaInfoProvider(
				dataSource -> new ShadowMediaPlayer.MediaInfo(1600, 0));
	}

	@After
	public void closeScreens() {
		for (ActivityController<?> screen : screens) {
			if (!screen.get().isDestroyed()) {
				screen.pause().stop().destroy();
			}
		}
	}

	/** Launches SplashScreen, lets its wait pass and returns the intent that it starts. */
	protected Intent splash() throws InterruptedException {
		SplashScreen splash = start(SplashScreen.class, null);
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("SplashScreenThread")) {
				thread.join();
			}
		}
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	/** Opens the activity that the manifest resolves the intent to, as Android does. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo;
		String name = info.targetActivity != null ? info.targetActivity : info.name;
		return start((Class<T>) Class.forName(name), intent);
	}

	protected <T extends Activity> T start(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
		screens.add(controller);
		return controller.setup().get();
	}

	protected ActivityController<?> controller(Activity activity) {
		for (ActivityController<?> screen : screens) {
			if (screen.get() == activity) {
				return screen;
			}
		}
		return null;
	}

	/** Presses the view and lifts the finger inside it or just outside it. */
	protected static void release(View view, boolean inside) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		float y = at[1] + view.getHeight() / 2;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				at[0] + view.getWidth() / 2, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
				inside ? at[0] + view.getWidth() / 2 : at[0] + view.getWidth() + 1, y, 0));
	}

	/** From the start to the game: splash, menu, Play released inside. */
	protected Game game() throws Exception {
		return game(open(splash()));
	}

	protected Game game(Activity menu) throws Exception {
		release(menu.findViewById(R.id.startGame), true);
		Game game = open(shadowOf(menu).getNextStartedActivity());
		pads = new Button[8];
		backgrounds = new Drawable[8];
		int[] ids = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
				R.id.button6, R.id.button7, R.id.button8 };
		for (int i = 0; i < 8; i++) {
			pads[i] = (Button) game.findViewById(ids[i]);
			backgrounds[i] = pads[i].getBackground();
		}
		display = (TextView) game.findViewById(R.id.txtScore);
		text = display.getText().toString();
		return game;
	}

	protected static int drawable(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	protected void press(int pad) {
		pads[pad - 1].performClick();
		backgrounds[pad - 1] = pads[pad - 1].getBackground();
	}

	/**
	 * Runs the main looper's tasks one at a time until done, noting after each the pad that was
	 * lit anew and the display's new text.
	 */
	protected void until(BooleanSupplier done) throws InterruptedException {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		long deadline = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			assertTrue("the game stopped sending", System.currentTimeMillis() < deadline);
			if (main.isIdle()) {
				Thread.sleep(5);
				continue;
			}
			main.runOneTask();
			for (int i = 0; i < 8; i++) {
				Drawable now = pads[i].getBackground();
				if (now != backgrounds[i] && drawable(pads[i]) != R.drawable.bottone) {
					lit.add(i + 1);
				}
				backgrounds[i] = now;
			}
			String now = display.getText().toString();
			if (!now.equals(text)) {
				shown.add(now);
			}
			text = now;
		}
	}

	/** Waits until the game unlocks the pads and returns the sequence that it played. */
	protected List<Integer> sequence() throws InterruptedException {
		lit.clear();
		until(() -> !pads[0].isEnabled());
		until(() -> pads[0].isEnabled());
		return new ArrayList<Integer>(lit);
	}
}
