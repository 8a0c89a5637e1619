/*
 * Main screen: scans the device's songs into a map from folder path to song list, shows the
 * folders in a list, and switches that list to a song view when a folder is picked. A
 * MusicController is anchored to a placeholder view whose height is kept equal to the
 * controller's. Each lifecycle step is forwarded to the MusicPlayerWrapper built at the end of
 * onCreate.
 */
package com.easy.foldermusic;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.easy.foldermusic.adapter.FolderAdapter;
import com.easy.foldermusic.adapter.SongAdapter;
import com.easy.foldermusic.control.SongScanner;
import com.easy.foldermusic.model.Song;
import com.easy.foldermusic.player.MusicPlayerImpl;
import com.easy.foldermusic.player.MusicPlayerWrapper;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity {
	private MusicPlayerWrapper player;
	private SongAdapter songAdapter;
	private AdHelper ad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		final ListView listView = findViewById(R.id.song_list);

		// The keys become the folder rows, and each list is what a folder click hands to the
		// player and to the song adapter.
		final Map<String, List<Song>> map = new SongScanner(
				getContentResolver()).scan();

		initFolderView(listView, map);

		ad = new AdHelper(this);
		AdView adView = findViewById(R.id.adView);
		ad.init(adView);

		final MusicController musicController = new MusicController(this);
		final View musicControllerSpace = findViewById(R.id.space);
		musicController.setOnShowListener(new MusicController.OnShowListener() {
			@Override
			public void onShow(int height) {
				// Runs on each show or real hide with the controller's height. The placeholder
				// takes that height, and the song rows are redrawn so the playing song's highlight
				// follows prev/next changes.
				ViewGroup.LayoutParams params = musicControllerSpace
						.getLayoutParams();
				params.height = height;
				musicControllerSpace.setLayoutParams(params);

				listView.deferNotifyDataSetChanged();
				if (songAdapter != null) {
					songAdapter.notifyDataSetChanged();
				}
			}
		});
		musicController.setAnchorView(musicControllerSpace);
		player = new MusicPlayerWrapper(new MusicPlayerImpl(this,
				musicController));
	}

	@Override
	protected void onStart() {
		super.onStart();
		player.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		player.resume();
	}

	@Override
	protected void onPause() {
		player.pause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		player.stop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		player.finalize();
		player = null;
		super.onDestroy();
	}

	/**
	 * Shows the folder list. A folder click gives that folder's songs to the player and replaces
	 * the list's adapter with a SongAdapter, and that adapter's back row calls this method again
	 * to rebuild the folder list from the same map.
	 */
	private void initFolderView(final ListView listView,
			final Map<String, List<Song>> map) {
		List<String> folderList = new ArrayList<String>();
		folderList.addAll(map.keySet());

		FolderAdapter adapter = new FolderAdapter(this, folderList,
				new FolderAdapter.OnClickListener() {

					@Override
					public void onClick(String path) {
						List<Song> songList = map.get(path);
						player.setSongList(songList);
						
						songAdapter = new SongAdapter(
								MainActivity.this, songList,
								new SongAdapter.Callbacks() {

									@Override
									public void onClick(int index) {
										// The index is the song's position in songList, because
										// SongAdapter already removes the back row's offset. The
										// interstitial may show before the song is picked.
										ad.showInterstitial();
										player.pickSong(index);
									}

									@Override
									public void onBack() {
										initFolderView(listView, map);
									}

									@Override
									public boolean isPlaying(Song song) {
										// Compared by reference, so a song counts as playing only
										// if it is the same object the player holds.
										return player.playing() == song;
									}
								});
						listView.setAdapter(songAdapter);
					}
				});
		listView.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_end:
			player.finalize();
			player = null;
			System.exit(0);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
