/*
 * Orders entries highest score first: comparing scores 5 and 9 returns 4, which puts 9 first.
 */
package org.obrera.modello;

import java.util.Comparator;

public class EntryComparator implements Comparator<Entry> {

	@Override
	public int compare(Entry o1, Entry o2) {
		return o2.mScore - o1.mScore;
	}

}
