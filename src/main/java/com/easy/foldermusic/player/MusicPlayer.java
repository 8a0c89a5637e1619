/*
 * Player front-end operations implemented by MusicPlayerImpl and its gating MusicPlayerWrapper.
 */
package com.easy.foldermusic.player;

import com.easy.foldermusic.model.Song;

import java.util.List;

public interface MusicPlayer {
	
	void start();
	
	void pause();
	
	void resume();
	
	void stop();

	void finalize();

	void setSongList(List<Song> songList);

	void pickSong(int position);

	Song playing();

}
