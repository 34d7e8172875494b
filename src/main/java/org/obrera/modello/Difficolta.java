/*
 * Base for the per-level entry lists, which grow in insertion order and are sorted by descending
 * score when read.
 */
package org.obrera.modello;

import java.util.ArrayList;
import java.util.Collections;

public abstract class Difficolta {
	public ArrayList<Entry> mEntries = null;

	public Difficolta() {
		mEntries = new ArrayList<Entry>();
	}

	public void addElement(Entry e) {
		mEntries.add(e);
	}
	
	public ArrayList<Entry> getElements() {
		// Sorts in place and returns the live list, so later toXML output follows score order and
		// changes made by callers affect this level.
		Collections.sort(mEntries, new EntryComparator());
		return mEntries;
	}
	
	@Override
	public String toString() {
		String retv = "";
		
		if(!mEntries.isEmpty()) {
			for (Entry e : mEntries) {
				retv = retv + " " + e.toString();
			}
		} else {
			return retv;
		}
		
		return retv;
	}
	
	public String toXML() {
		String retv = "";
		
		if(!mEntries.isEmpty()) {
			for (Entry e : mEntries) {
				retv = retv + e.toXML();
			}
		} else {
			return retv;
		}
		
		return retv;
	}
}
