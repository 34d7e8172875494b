/*
 * Checks the ranking screen and the file classifica.xml behind it. ranking opens the screen as a
 * user would, through the splash and the menu's Ranking button. row joins the time and score of
 * one list row as the adapter renders it.
 */
package org.obrera.memusicsequencer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.obrera.modello.ClassificaModel;
import org.obrera.modello.Entry;
import org.robolectric.RuntimeEnvironment;

public class RankingTest extends AppTest {

	private final Context app = RuntimeEnvironment.getApplication();

	private Ranking ranking() throws Exception {
		Activity menu = open(splash());
		release(menu.findViewById(R.id.ranking), true);
		return open(shadowOf(menu).getNextStartedActivity());
	}

	private static String row(ListView list, int position) {
		// getView with no view to reuse builds a fresh row.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.txtTime)).getText() + " "
				+ ((TextView) row.findViewById(R.id.txtScore)).getText();
	}

	@Test
	public void storedResultsShowHighestFirstAndReturnCloses() throws Exception {
		ClassificaModel model = ClassificaModel.getIstance(app);
		model.getClassifica();
		model.addEntry(new Entry(100, "0:10", 1));
		model.addEntry(new Entry(300, "1:05", 3));
		model.addEntry(new Entry(200, "0:42", 2));
		model.addEntry(new Entry(50, "0:02", 1));
		model.storeData();
		// Clears the model's single instance, so the screen must read the entries back from the
		// file.
		newRun();

		Ranking ranking = ranking();
		ListView list = (ListView) ranking.findViewById(R.id.lstView1);
		assertEquals(4, list.getAdapter().getCount());
		// Rows come highest score first, 300, 200, 100, 50, whatever the order they were added in.
		assertEquals("1:05 300", row(list, 0));
		assertEquals("0:42 200", row(list, 1));
		assertEquals("0:10 100", row(list, 2));
		assertEquals("0:02 50", row(list, 3));

		View back = ranking.findViewById(R.id.btnReturn);
		// Only a release inside Return closes the screen.
		release(back, false);
		assertFalse(ranking.isFinishing());
		release(back, true);
		assertTrue(ranking.isFinishing());
	}

	@Test
	public void missingFileIsWrittenEmptyAndABrokenOneKeepsWhatWasRead() throws Exception {
		ListView list = (ListView) ranking().findViewById(R.id.lstView1);
		assertEquals(0, list.getAdapter().getCount());
		// With no file, an empty ranking is written.
		assertEquals("<classifica> </classifica>",
				new String(Files.readAllBytes(app.getFileStreamPath("classifica.xml").toPath())));

		FileOutputStream file = app.openFileOutput("classifica.xml", Context.MODE_PRIVATE);
		// A file cut off inside its second entry.
		file.write("<classifica> <entry score='10' tempo='0:05' difficolta='2'></entry> <entry sc"
				.getBytes());
		file.close();
		// The next read still yields the complete first entry, with its tempo attribute as mTime.
		assertEquals("0:05", ClassificaModel.getIstance(app).getClassifica().getEntries().get(0).mTime);
	}
}
