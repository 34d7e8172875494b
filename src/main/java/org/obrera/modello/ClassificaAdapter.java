/*
 * Fills ranking list rows from Entry objects, showing each entry's time and score in a font loaded
 * once from the app assets.
 */
package org.obrera.modello;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.obrera.memusicsequencer.R;

public class ClassificaAdapter extends ArrayAdapter<Entry> {

	private ArrayList<Entry> mEntries;
	private Typeface font = null;
	
	public ClassificaAdapter(Context context, int textViewResourceId,
			List<Entry> objects) {
		super(context, textViewResourceId, objects);
		// The list passed in must really be an ArrayList, or this cast throws.
		mEntries = (ArrayList<Entry>) objects;
		font = Typeface.createFromAsset(context.getAssets(),
				"bradrunr.ttf");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row is reused as it is, and only a missing row is inflated from rowranking.
		if (v == null) {
				LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.rowranking, null);
		}

		Entry o = mEntries.get(position);
		// For a null entry, a recycled row keeps whatever text it already showed.
		if (o != null) {			
			TextView tt = (TextView) v.findViewById(R.id.txtTime);
			TextView bt = (TextView) v.findViewById(R.id.txtScore);
			
			if (tt != null) {
				tt.setTypeface(font);
				tt.setText(o.mTime);
			}
			
			if(bt != null) {
				bt.setTypeface(font);
				bt.setText(String.format("%d", o.mScore));
			}
		}
		return v;
	}
}
