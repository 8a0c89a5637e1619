/*
 * Wraps another BaseAdapter and appends two blank rows after its items, passing every other call
 * through to it.
 */
package com.easy.foldermusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.easy.foldermusic.R;

public class ButtomSpaceAdapter extends BaseAdapter {
	private static final int ADJUSTMENT = 2;
	
	private BaseAdapter adapter;
	private LayoutInflater inf;
	
	public ButtomSpaceAdapter(Context context, BaseAdapter adapter) {
		this.adapter = adapter;
		inf = LayoutInflater.from(context);
	}
	
	private int getRealCount() {
		return adapter.getCount();
	}

	@Override
	public int getCount() {
		return adapter.getCount() + ADJUSTMENT;
	}

	@Override
	public Object getItem(int position) {
		return position >= getRealCount() ? null : adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		// Padding rows report their position as their id and null as their item. With 3 real rows
		// the count is 5, and positions 3 and 4 are freshly inflated list_item views.
		return position >= getRealCount() ? position : adapter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return position >= getRealCount() ?
				inf.inflate(R.layout.list_item, parent, false) :
				adapter.getView(position, convertView, parent);
	}
}
