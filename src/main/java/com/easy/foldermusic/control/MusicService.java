/*
 * Owns one MediaPlayer and plays a chosen song from a list for bound clients. play() resets the
 * player, loads the song at the set index and prepares it in the background; onPrepared then
 * starts it and calls each added listener in the order added. playNext and playPrev step the index
 * around the list first. setList must come before any play call.
 */
package com.easy.foldermusic.control;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.easy.foldermusic.model.Song;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the song at the current index of the current list; started and bound by MusicPlayerImpl.
 */
public class MusicService extends Service implements MediaPlayer.OnPreparedListener {
	public MediaPlayer player;
	private List<Song> songs;
	private int songPosn;
	private Song playing;
	private final IBinder musicBind = new MusicBinder();
	private final List<MediaPlayer.OnPreparedListener> preparedListeners = new ArrayList<MediaPlayer.OnPreparedListener>();

	public class MusicBinder extends Binder {
		public MusicService getService() {
			return MusicService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		player = new MediaPlayer();
		player.setOnPreparedListener(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return musicBind;
	}

	@Override
	public void onDestroy() {
		player.release();
		super.onDestroy();
	}

	public void setList(List<Song> songs) {
		this.songs = songs;
	}

	public void setSong(int index) {
		songPosn = index;
	}

	/**
	 * Prepares the song at the index asynchronously; onPrepared starts it.
	 */
	public void play() {
		// setDataSource needs an idle player, and reset brings it there from any state.
		player.reset();
		// Kept apart from the list, which a newly opened folder replaces while this song plays.
		playing = songs.get(songPosn);
		try {
			player.setDataSource(playing.path);
		} catch (IOException e) {
			// On a bad path nothing is prepared, so nothing plays, though playing already names
			// that song.
			Log.e(getPackageName(), e.getMessage());
			return;
		}
		player.prepareAsync();
	}

	public Song playing() {
		return playing;
	}

	public void playNext() {
		songPosn = (songPosn + 1) % songs.size();
		play();
	}

	public void playPrev() {
		// Adding the size keeps the sum non-negative. With three songs, index 0 becomes 2 here,
		// and in playNext index 2 becomes 0.
		songPosn = (songPosn + songs.size() - 1) % songs.size();
		play();
	}

	public void stop() {
		player.stop();
	}

	public void addOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		preparedListeners.add(listener);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		for (MediaPlayer.OnPreparedListener listener : preparedListeners) {
			listener.onPrepared(mp);
		}
	}
}
