/*
 * List for entries of type LivelloDifficolta.DIFFICILE, with all behaviour inherited from
 * Difficolta.
 */
package org.obrera.modello;

public class Difficile extends Difficolta {

}
