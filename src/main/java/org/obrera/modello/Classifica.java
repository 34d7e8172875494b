/*
 * Holds the ranking as three per-level entry lists and routes each entry by its mType. It can
 * render the lists as text or XML, or merge them into one list sorted by score. getIstance keeps
 * one shared instance, while ClassificaModel builds and saves its own separate board.
 */
package org.obrera.modello;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Classifica {

	private static Classifica mIstance = null;

	public Facile mFacile;
	public Intermedio mIntermedio;
	public Difficile mDifficile;

	public Classifica() {
		mFacile = new Facile();
		mIntermedio = new Intermedio();
		mDifficile = new Difficile();
	}

	public static Classifica getIstance() {
		if (mIstance == null) {
			mIstance = new Classifica();
		}

		return mIstance;
	}

	/**
	 * An entry whose mType matches none of the three levels is dropped without notice.
	 */
	public void add(Entry entry) {
		if (entry.mType == LivelloDifficolta.FACILE) {
			mFacile.addElement(entry);
		} else if (entry.mType == LivelloDifficolta.INTERMEDIO) {
			mIntermedio.addElement(entry);
		} else if (entry.mType == LivelloDifficolta.DIFFICILE) {
			mDifficile.addElement(entry);
		}
	}

	@Override
	public String toString() {
		return String.format("Classifica: <Facile>: %s <Intermedio>: %s <Difficile>: %s", mFacile.toString(), mIntermedio.toString(), mDifficile.toString());
	}

	public String toXML() {
		return String.format("<classifica> %s %s %s </classifica>", mFacile.toXML(), mIntermedio.toXML(), mDifficile.toXML());
	}

	/**
	 * Writes the board last loaded through ClassificaModel, which is not necessarily this
	 * instance.
	 */
	public void storeData(Context context) {
		ClassificaModel.getIstance(context).storeData();
	}

	public List<Entry> getEntries() {
		// copy, so the easy level's own list is not extended
		ArrayList<Entry> ents = new ArrayList<Entry>(mFacile.getElements());
		ents.addAll(mIntermedio.getElements());
		ents.addAll(mDifficile.getElements());

		// Sorted highest score first across all levels, so scores 3, 9, 5 come out as 9, 5, 3.
		Collections.sort(ents, new EntryComparator());

		return ents;

	}
}
