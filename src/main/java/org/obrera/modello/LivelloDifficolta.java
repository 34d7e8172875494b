package org.obrera.modello;

/**
 * Difficulty levels as stored in each ranking Entry: 1-based, index of the setting plus one.
 */
public class LivelloDifficolta {

	public static final int FACILE = 1;
	public static final int INTERMEDIO = 2;
	public static final int DIFFICILE = 3;

	/**
	 * Name of the level shown on the game's display.
	 */
	public static String IntToString(int livello) {
		switch (livello) {
		case FACILE:
			return "EASY";
		case INTERMEDIO:
			return "MEDIUM";
		case DIFFICILE:
			return "HARD";
		default:
			return "";
		}
	}
}
