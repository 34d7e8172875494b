/*
 * List for entries of type LivelloDifficolta.FACILE, with all behaviour inherited from Difficolta.
 */
package org.obrera.modello;

public class Facile extends Difficolta {
	
}
