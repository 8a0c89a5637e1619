/*
 * Base for the app tests: before each test it fakes Android's side under Robolectric and starts
 * MainActivity. It then gives tests helpers to read and click list rows, find the shown
 * MusicController in any window, and build song paths. The fake provider answers every query with
 * all of SONGS. The same MusicService object that bindService hands out is the one tests inspect
 * through service.
 */
package com.easy.foldermusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore.Audio.Media;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.foldermusic.control.MusicService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Android's part under Robolectric: a media provider with songs in three folders, MusicService handed
 * to bindService, media info for the player; then MainActivity is started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** Paths below the external storage root, but the one that starts with a slash. */
	static final String[][] SONGS = { { "Music/Rock/a.mp3", "Alpha", "Ann" }, { "Music/Rock/b.mp3", "Beta", "Bob" },
			{ "Music/Rock/c.mp3", "Gamma", "Cy" }, { "/Talks/t.mp3", "Talk", "Tim" }, { "r.mp3", "Root", "Ray" } };

	Application app;
	MusicService service;
	ActivityController<MainActivity> controller;
	ListView list;

	public static class MediaProvider extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(
					new String[] { Media._ID, Media.DATA, Media.TITLE, Media.ARTIST, Media.DURATION });
			for (int i = 0; i < SONGS.length; i++) {
				// Columns are the index as id, the full path, title, artist and a 60000 ms
				// duration; projection, selection and order are ignored.
				cursor.addRow(new Object[] { i, path(i), SONGS[i][1], SONGS[i][2], 60000 });
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void startApp() {
		app = RuntimeEnvironment.getApplication();
		// The authority "media" is the one MediaStore content URIs use, so the app's queries land
		// here.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		service = Robolectric.setupService(MusicService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
				service.onBind(null));
		for (int i = 0; i < SONGS.length; i++) {
			// ShadowMediaPlayer prepares only data sources it has media info for; this gives each
			// song a 60000 ms length and no preparation delay.
			ShadowMediaPlayer.addMediaInfo(source(i), new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		list = controller.get().findViewById(R.id.song_list);
		// Runs the work the activity posted during setup, so it is done before a test begins.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	TextView text(int row, int id) {
		// Row is the index among the list's child views, which are only the rows laid out.
		return list.getChildAt(row).findViewById(id);
	}

	/** Clicks the row titled so, as a user does. */
	void click(String title) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (text(i, R.id.txt_title).getText().toString().equals(title)) {
				list.getChildAt(i).performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no row " + title);
	}

	/** The controller while it is shown, else null. */
	static MusicController shownController() {
		// Walks the views of every window, so the controller is found even outside the activity's
		// own window.
		for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
			View found = find(window);
			if (found != null) {
				return (MusicController) found;
			}
		}
		return null;
	}

	/**
	 * Depth-first search that returns the first MusicController found, or null.
	 */
	private static View find(View view) {
		if (view instanceof MusicController) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static DataSource source(int song) {
		return DataSource.toDataSource(path(song));
	}

	static String path(int song) {
		String path = SONGS[song][0];
		// Prefixes the external storage root unless the path starts with a slash. Music/Rock/a.mp3
		// becomes the root plus /Music/Rock/a.mp3, while /Talks/t.mp3 stays as it is.
		return path.startsWith("/") ? path : Environment.getExternalStorageDirectory() + "/" + path;
	}
}
