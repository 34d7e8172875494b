/*
 * Declares an empty class with no fields or methods.
 */
package org.obrera.utils;

public class AssetManager {
}
