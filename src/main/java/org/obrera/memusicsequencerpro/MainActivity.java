/*
 * Marks Utils.PROVERSION true before handing creation to the inherited MeMusicSequencer activity
 * setup.
 */
package org.obrera.memusicsequencerpro;

import android.os.Bundle;

import org.obrera.memusicsequencer.MeMusicSequencer;
import org.obrera.utils.Utils;

public class MainActivity extends MeMusicSequencer {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Utils.PROVERSION = true;
		super.onCreate(savedInstanceState);
	}
}
