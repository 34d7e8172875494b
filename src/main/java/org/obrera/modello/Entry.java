package org.obrera.modello;

/**
 * Classe base che contiene un elemento della classifica.
 */
public class Entry {
	/**
	 * Punteggio corrente
	 */
	public int mScore;
	
	/**
	 * La stringa contenente il timer.
	 */
	public String mTime;
	
	/**
	 * Il tipo di difficolta.
	 */
	public int mType;

	/**
	 * A new entry defaults to the easy level.
	 */
	public Entry() {
		mScore = 0;
		mTime = null;
		mType = LivelloDifficolta.FACILE;
	}

	public Entry(int score, String time, int type) {
		mScore = score;
		mTime = time;
		mType = type;
	}
	
	@Override
	public String toString() {
		return String.format("%d %s %d", mScore, mTime, mType);
	}

	/**
	 * These three attributes are the ones ClassificaModel.readData reads back.
	 */
	public String toXML() {
		return String.format("<entry score='%d' tempo='%s' difficolta='%d'></entry>",mScore, mTime, mType);
	}
}
