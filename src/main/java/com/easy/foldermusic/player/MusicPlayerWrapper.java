/*
 * Gates a MusicPlayer on whether a song has ever been picked: until the first pickSong, pause,
 * resume and stop are ignored and playing returns null, while start, finalize and setSongList
 * always pass through.
 */
package com.easy.foldermusic.player;

import com.easy.foldermusic.model.Song;

import java.util.List;

public class MusicPlayerWrapper implements MusicPlayer{
	private MusicPlayer player;
	private boolean shown = false;
	
	public MusicPlayerWrapper(MusicPlayer player) {
		this.player = player;
	}
	
	@Override
	public void start() {
		player.start();
	}

	@Override
	public void pause() {
		if(shown){
			player.pause();			
		}
	}

	@Override
	public void resume() {
		if(shown){
			player.resume();			
		}
	}

	@Override
	public void stop() {
		if(shown){
			player.stop();			
		}
	}

	@Override
	public void finalize() {
		player.finalize();
	}

	@Override
	public void setSongList(List<Song> songList) {
		player.setSongList(songList);
	}

	@Override
	public void pickSong(int position) {
		// Once set, shown stays true for the wrapper's lifetime.
		if (!shown) {
			shown = true;
		}
		player.pickSong(position);
	}

	@Override
	public Song playing() {
		return shown ? player.playing():null;
	}

}
