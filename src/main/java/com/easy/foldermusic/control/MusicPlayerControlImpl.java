/*
 * Adapts MusicService to the MediaController control interface, forwarding playback, seek and
 * position calls to the service's player field and next/previous to the service itself.
 */
package com.easy.foldermusic.control;

public class MusicPlayerControlImpl implements MusicPlayerControl {
	private boolean musicBound = false;
	private MusicService musicSrv;


	@Override
	public int getAudioSessionId() {
		return 0;
	}

	@Override
	public int getDuration() {
		// Reports 0 until something is playing; going through isPlaying also covers the case where
		// no service has been set yet.
		return isPlaying()? musicSrv.player.getDuration(): 0;
	}

	@Override
	public int getCurrentPosition() {
		return musicSrv.player.getCurrentPosition();
	}

	@Override
	public void seekTo(int pos) {
		musicSrv.player.seekTo(pos);
	}

	@Override
	public void pause() {
		musicSrv.player.pause();
	}

	@Override
	public boolean isPlaying() {
		return musicSrv == null ? false : musicSrv.player.isPlaying();
	}

	@Override
	public int getBufferPercentage() {
		return 0;
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public void start() {
		musicSrv.player.start();
	}

	/**
	 * Until this is called musicSrv is null, so every forwarding method except isPlaying and
	 * getDuration needs this call first.
	 */
	public void setMusicService(MusicService service) {
		musicSrv = service;
	}

	@Override
	public void playNext() {
		musicSrv.playNext();
	}

	@Override
	public void playPrev() {
		musicSrv.playPrev();
	}

	public void setMusicBound(boolean b) {
		musicBound = b;
	}

	public boolean isMusicBound() {
		return musicBound;
	}

}
