/*
 * List for entries of type LivelloDifficolta.INTERMEDIO, with all behaviour inherited from
 * Difficolta.
 */
package org.obrera.modello;

public class Intermedio extends Difficolta {
	
}
