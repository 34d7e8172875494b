/*
 * Loads the ranking from a private XML file into a new Classifica and writes it back. The loaded
 * board is kept in a static field that addEntry and storeData both work on, so getClassifica must
 * run first, because until then that field is null. Loading reads the attributes of each entry
 * element and lets Classifica place the entry in its level.
 */
package org.obrera.modello;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ClassificaModel {

	private static String FILENAME = "classifica.xml";
	private static String BaseXML = "<classifica> </classifica>";

	private static ClassificaModel mIstance = null;
	private Context mContext;

	private static Classifica mClassifica = null;

	public ClassificaModel(Context context) {
		this.mContext = context;
	}

	/**
	 * The context from the first call is kept, and contexts passed on later calls are ignored.
	 */
	public static ClassificaModel getIstance(Context context) {
		if (mIstance == null) {

			mIstance = new ClassificaModel(context);
		}
		return mIstance;
	}

	private void WriteBlankXML() {
		FileOutputStream fos;
		try {
			fos = mContext.openFileOutput(FILENAME, Context.MODE_PRIVATE);
			fos.write(BaseXML.getBytes());
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private Entry readEntry(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		int score = 0, type = 0;
		String name, text, tempo = null;

		while (parser.next() != XmlPullParser.END_TAG) {
			name = parser.getName();
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				text = parser.getText();
				if (name.equals("score"))
					score = Integer.parseInt(text);
				else if (name.equals("tempo"))
					tempo = text;
				else if (name.equals("difficolta"))
					type = Integer.parseInt(text);
			}
		}

		return new Entry(score, tempo, type);

	}

	/**
	 * Only start tags named entry count, so the root and any other elements are skipped. The score
	 * and difficolta attributes must be numeric, or parseInt throws.
	 */
	private void readData(XmlPullParser parser, Classifica classifica)
			throws XmlPullParserException, IOException {
		int eventType = parser.getEventType();
		String name;
		Entry entry = new Entry();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			name = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if (name.equalsIgnoreCase("entry")) {
					entry.mScore = Integer.parseInt(parser.getAttributeValue(
							null, "score"));
					entry.mType = Integer.parseInt(parser.getAttributeValue(
							null, "difficolta"));
					entry.mTime = parser.getAttributeValue(null, "tempo");
					classifica.add(entry);
					// A fresh object is needed for each entry, since the added one is kept by
					// reference.
					entry = new Entry();
				}
				break;
			}

			eventType = parser.next();
		}
	}

	public void addEntry(Entry e) {
		mClassifica.add(e);
	}

	private void parseData(FileInputStream fis, Classifica classifica)
			throws XmlPullParserException, IOException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();
		InputStreamReader reader = new InputStreamReader(fis);
		parser.setInput(reader);

		// Moves to the root start tag before the event loop begins.
		parser.nextTag();

		readData(parser, classifica);
	}

	public Classifica getClassifica() {
		// Each call discards earlier in-memory changes and rereads the file.
		mClassifica = new Classifica();
		FileInputStream fileInput = null;
		try {
			fileInput = mContext.openFileInput(FILENAME);
			// If parsing fails partway, the entries read so far stay in the returned board.
			parseData(fileInput, mClassifica);
		} catch (FileNotFoundException e) {
			// On first run, this creates the file with an empty root and returns an empty board.
			WriteBlankXML();
		} catch (XmlPullParserException e) {

		} catch (IOException e) {

		} finally {
			if (fileInput != null)
				try {
					fileInput.close();
				} catch (IOException e) {
				}
		}

		return ClassificaModel.mClassifica;
	}

	public void storeData() {
		FileOutputStream fos = null;
		try {
			fos = mContext.openFileOutput(FILENAME, Context.MODE_PRIVATE);
			// Overwrites the whole file with the current board, and entries added since loading
			// are saved only here.
			fos.write(mClassifica.toXML().getBytes());
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
