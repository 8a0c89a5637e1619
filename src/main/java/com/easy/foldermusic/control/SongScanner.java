/*
 * Builds a folder-to-songs index from the external audio MediaStore. scan copies every row into a
 * Song and files it under the directory part of its path, so each folder gets one list in cursor
 * order. Folder order is not kept, since the map is a HashMap.
 */
package com.easy.foldermusic.control;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.easy.foldermusic.model.Song;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SongScanner {
	private ContentResolver resolver;

	public SongScanner(ContentResolver contentResolver) {
		this.resolver = contentResolver;
	}

	public Map<String, List<Song>> scan() {
		Uri songUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		Cursor songCursor = resolver.query(songUri, null, null, null, null);
		Map<String, List<Song>> dirs = new HashMap<String, List<Song>>();

		// A null cursor or an empty result skips the loop and returns an empty map.
		if (songCursor != null && songCursor.moveToFirst()) {
			// Column indexes are looked up once and reused for every row.
			int pathColumn = songCursor
					.getColumnIndex(android.provider.MediaStore.Audio.Media.DATA);
			int idColumn = songCursor
					.getColumnIndex(android.provider.MediaStore.Audio.Media._ID);
			int titleColumn = songCursor
					.getColumnIndex(android.provider.MediaStore.Audio.Media.TITLE);
			int artistColumn = songCursor
					.getColumnIndex(android.provider.MediaStore.Audio.Media.ARTIST);
			int durationColumn = songCursor
					.getColumnIndex(android.provider.MediaStore.Audio.Media.DURATION);

			do {
				Song song = new Song();
				song.path = songCursor.getString(pathColumn);
				song.id = songCursor.getLong(idColumn);
				song.title = songCursor.getString(titleColumn);
				song.artist = songCursor.getString(artistColumn);
				song.duration = songCursor.getInt(durationColumn);

				String songDir = getParentPath(song.path);
				addToMapList(dirs, songDir, song);

			} while (songCursor.moveToNext());
		}
		if (songCursor != null) {
			songCursor.close();
		}
		return dirs;
	}

	/**
	 * Everything before the last slash, e.g. /sdcard/Music/Rock/a.mp3 gives /sdcard/Music/Rock.
	 */
	private static String getParentPath(String path) {
		int index = path.lastIndexOf('/');
		return path.substring(0, index);
	}

	/**
	 * Creates the list on first use of a key, then appends, so songs sharing a folder collect in
	 * one list.
	 */
	private static <T> boolean addToMapList(Map<String, List<T>> map, String key,
			T value) {
		List<T> list = map.get(key);
		if (list == null) {
			list = new ArrayList<T>();
			map.put(key, list);
		}
		return list.add(value);
	}
}
