/*
 * Drives playback from the UI side: start starts and binds MusicService, and the connection
 * callback keeps the service and registers a prepared listener. When the service reports its
 * player prepared, the control is pointed at the service and marked bound, a notification is
 * posted with the current title, and the controller view is shown. Notification buttons return as
 * Messages to MessageHandler. pickSong, setSongList and playing call musicSrv directly, so they
 * need the connection to have completed.
 */
package com.easy.foldermusic.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.easy.foldermusic.MusicController;
import com.easy.foldermusic.control.MusicPlayerAction;
import com.easy.foldermusic.control.MusicPlayerControlImpl;
import com.easy.foldermusic.control.MusicService;
import com.easy.foldermusic.model.Song;
import com.easy.foldermusic.notification.NotificationPanel;

import java.util.List;

public class MusicPlayerImpl implements MusicPlayer {
	/**
	 * Set by pause and cleared by resume, which re-shows the controller only if a pause came
	 * first.
	 */
	private boolean paused = false;
	private boolean playbackPaused = false;

	private Intent playIntent;
	private Context context;
	private MusicService musicSrv;
	private MusicPlayerControlImpl musicPlayerControl;
	private MusicController musicControllerView;
	private NotificationPanel notificationPanel;

	// connect to the service
	private ServiceConnection musicConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// get service
			MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
			musicSrv = binder.getService();
			musicSrv.addOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mediaPlayer) {
					// set controller
					musicPlayerControl.setMusicService(musicSrv);
					musicPlayerControl.setMusicBound(true);

					// Each prepared event builds a new panel with a fresh Messenger, so button
					// presses reach a MessageHandler of this object.
					notificationPanel = new NotificationPanel(musicSrv, musicSrv
							.playing().title, getMessenger());
					musicControllerView.show();
				}
			});
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			musicPlayerControl.setMusicBound(false);
		}
	};

	public MusicPlayerImpl(Context context, MusicController musicControllerView) {
		this.context = context;
		// Subclassed so that pausing through the controller can also re-show the controller view
		// while playbackPaused is set.
		this.musicPlayerControl = new MusicPlayerControlImpl() {
			@Override
			public void pause() {
				super.pause();
				if (playbackPaused) {
					MusicPlayerImpl.this.musicControllerView.show();
				}
			}
		};
		this.musicControllerView = musicControllerView;
		this.musicControllerView.setMusicPlayer(musicPlayerControl);
		this.musicControllerView.setEnabled(true);
	}

	@Override
	public void start() {
		// The double guard keeps repeated start calls from binding and starting the service again.
		if (playIntent == null && !musicPlayerControl.isMusicBound()) {
			playIntent = new Intent(context, MusicService.class);
			context.bindService(playIntent, musicConnection,
					Context.BIND_AUTO_CREATE);
			// Starting as well as binding keeps the service running apart from the binding until
			// stopService in finalize.
			context.startService(playIntent);
		}
	}

	@Override
	public void pickSong(int index) {
		musicSrv.setSong(index);
		musicSrv.play();
		if (playbackPaused) {
			playbackPaused = false;
		}
	}
	
	@Override
	public Song playing() {
		return musicSrv.playing();
	}

	@Override
	public void pause() {
		paused = true;
	}

	@Override
	public void resume() {
		if (paused) {
			musicControllerView.show();
			paused = false;
		}
	}

	@Override
	public void stop() {
		musicControllerView.realHide();
	}
	
	@Override
	public void finalize() {
		context.unbindService(musicConnection);
		context.stopService(playIntent);
	}

	@Override
	public void setSongList(List<Song> songList) {
		musicSrv.setList(songList);
	}
	
	public Messenger getMessenger(){
		return new Messenger(new MessageHandler());
	}
	
	class MessageHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			switch (MusicPlayerAction.valueOf(msg.arg1)) {
			case STOP:
				// STOP pauses, flags the pause, rewinds to 0, stops the service, removes the
				// notification and fully hides the controller.
				musicPlayerControl.pause();
				pause();
				musicPlayerControl.seekTo(0);

				musicSrv.stop();

				notificationPanel.cancel();

				stop();
				break;
			case PLAY:
				// PLAY toggles: pressed while playing, it pauses and shows the play icon;
				// otherwise it starts and shows the pause icon.
				if (musicPlayerControl.isPlaying()) {
					musicPlayerControl.pause();
					notificationPanel.toPlayBtn();
				} else {
					musicPlayerControl.start();
					notificationPanel.toPauseBtn();
				}
				musicControllerView.show();
				break;
			case NEXT:
				musicSrv.playNext();
				musicControllerView.show();
				break;
			}
		}
	}
}
