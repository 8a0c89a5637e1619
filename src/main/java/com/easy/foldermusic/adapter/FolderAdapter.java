/*
 * List adapter with one row per folder path. Each row shows a folder icon, the lowercased last
 * path segment as its title and the path relative to external storage as its subtitle. Clicking a
 * row passes the full path to the OnClickListener. A new row view is inflated on every getView
 * call.
 */
package com.easy.foldermusic.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easy.foldermusic.R;

import java.util.List;

public class FolderAdapter extends BaseAdapter {
	private List<String> folderList;
	private LayoutInflater inf;
	private OnClickListener listener;

	public interface OnClickListener {
		void onClick(String path);
	}

	public FolderAdapter(Context context, List<String> folders,
			OnClickListener listener) {
		folderList = folders;
		inf = LayoutInflater.from(context);
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return folderList.size();
	}

	@Override
	public String getItem(int position) {
		return folderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layout = (LinearLayout) inf.inflate(R.layout.list_item,
				parent, false);

		ImageView imgIcon = layout.findViewById(R.id.image_icon);
		imgIcon.setImageResource(R.drawable.folder);

		// Captured so the click handler reports this row's full path, not the shortened title or
		// subtitle.
		final String fullpath = folderList.get(position);

		String subTitle = getSubTitle(fullpath);
		TextView txtSub = layout.findViewById(R.id.txt_sub);
		txtSub.setText(subTitle);

		String title = getTitle(fullpath);
		TextView txtTitle = layout.findViewById(R.id.txt_title);
		txtTitle.setText(title);

		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(fullpath);
			}
		});
		return layout;
	}

	/**
	 * Takes the text after the last slash, so "/r/Music/Rock" gives "rock". With no slash,
	 * lastIndexOf returns -1 and the whole path is used. A trailing slash yields an empty title.
	 */
	private static String getTitle(String path) {
		int slashIndex = path.lastIndexOf('/');

		return path.substring(slashIndex + 1).toLowerCase();
	}

	private static String getSubTitle(String path) {
		String sdCardPath = Environment.getExternalStorageDirectory().getPath();
		// Removes the external storage root and the slash after it. With root "/r",
		// "/r/Music/Rock" becomes "Music/Rock"; the root itself keeps its whole path.
		return path.startsWith(sdCardPath + "/") ? path.substring(sdCardPath.length()+1) : path;
	}
}
