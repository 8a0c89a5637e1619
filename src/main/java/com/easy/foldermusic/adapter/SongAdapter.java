/*
 * List adapter for one folder's songs, with an extra back row at position 0, so list positions run
 * one ahead of song indexes. Song rows show title and artist, coloured green when
 * Callbacks.isPlaying says so. After any row click the adapter notifies itself so the colours are
 * recomputed.
 */
package com.easy.foldermusic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easy.foldermusic.R;
import com.easy.foldermusic.model.Song;

import java.util.List;

public class SongAdapter extends BaseAdapter {
	private List<Song> songs;
	private LayoutInflater inf;
	private Callbacks callbacks;

	public interface Callbacks {
		void onClick(int index);

		void onBack();
		
		boolean isPlaying(Song song);
	}

	public SongAdapter(Context c, List<Song> songs, Callbacks callbacks) {
		this.songs = songs;
		inf = LayoutInflater.from(c);
		this.callbacks = callbacks;
	}

	@Override
	public int getCount() {
		// One more than the number of songs, for the back row: 3 songs give 4 rows, and row 2
		// shows songs.get(1).
		return songs.size() + 1;
	}

	@Override
	public Object getItem(int i) {
		return songs.get(i - 1);
	}

	@Override
	public long getItemId(int i) {
		// The back row has no song, so it reports -1; song rows use the song's own id.
		return i == 0 ? -1 : songs.get(i - 1).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Song views receive position-1, the index into songs, which is also the index handed to
		// Callbacks.onClick.
		return position == 0 ? getBackView(position, convertView, parent)
				: getSongView(position-1, convertView, parent);
	}

	private View getBackView(final int position, View convertView,
			ViewGroup parent) {
		LinearLayout layout = (LinearLayout) inf.inflate(R.layout.list_item,
				parent, false);

		// back icon
		ImageView imgIcon = layout.findViewById(R.id.image_icon);
		imgIcon.setImageResource(R.drawable.back);

		// title
		TextView txtTitle = layout.findViewById(R.id.txt_title);
		txtTitle.setText("..");

		// sub description
		TextView txtSub = layout.findViewById(R.id.txt_sub);
		txtSub.setText(parent.getResources().getString(R.string.back_sub_title));

		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callbacks.onBack();
				// Runs after onBack, which may already have given the list a different adapter.
				SongAdapter.this.notifyDataSetChanged();
			}
		});
		return layout;
	}

	private View getSongView(final int position, View convertView, ViewGroup parent) {
		LinearLayout layout = (LinearLayout) inf.inflate(R.layout.list_item,
				parent, false);
		final Song song = songs.get(position);
		// music icon
		ImageView imgIcon = layout.findViewById(R.id.image_icon);
		imgIcon.setImageResource(R.drawable.headphone);

		// title
		TextView txtTitle = layout.findViewById(R.id.txt_title);
		txtTitle.setText(song.title);
		// Evaluated when the row is built, so the highlight changes only when the list redraws,
		// such as after the notify in the click handler.
		txtTitle.setTextColor(callbacks.isPlaying(song) ? Color.GREEN : Color.WHITE);

		// sub description
		TextView txtSub = layout.findViewById(R.id.txt_sub);
		txtSub.setText(song.artist);

		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callbacks.onClick(position);
				SongAdapter.this.notifyDataSetChanged();
			}
		});
		return layout;
	}
}
