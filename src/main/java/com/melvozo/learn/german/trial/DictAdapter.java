/*
 * Binds DictView items to list rows inflated from the layout passed in, and fills each row's two
 * text views and its image from the item at that position, reusing a recycled row when the list
 * passes one.
 */
package com.melvozo.learn.german.trial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Fills the dictionary list's rows: each DictView's word in toptext, its score in bottomtext and
 * its picture in icon.
 */
public class DictAdapter extends ArrayAdapter<DictView> {

	/**
	 * Layout inflated for a new row; getView needs it whenever the list has no recycled row to
	 * hand over.
	 */
	private int rowLayout;

	public DictAdapter(Context context, int rowLayoutId, ArrayList<DictView> items) {
		super(context, rowLayoutId, items);
		rowLayout = rowLayoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A recycled row already holds the layout's child views, so only a null convertView is
		// inflated; attachToRoot false leaves adding the row to the list itself.
		if (row == null)
			row = LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);

		DictView item = getItem(position);
		((TextView) row.findViewById(R.id.toptext)).setText(item.getItemName());
		((TextView) row.findViewById(R.id.bottomtext)).setText(item.getItemStat());
		((ImageView) row.findViewById(R.id.icon)).setImageResource(item.getPictID());
		return row;
	}
}
