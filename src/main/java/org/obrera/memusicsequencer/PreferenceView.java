/*
 * Settings screen whose entries are built from the preference_xml resource and stored by
 * PreferenceActivity.
 */
package org.obrera.memusicsequencer;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class PreferenceView extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// carichiamo le preferenze
		addPreferencesFromResource(R.xml.preference_xml);
	}
}
