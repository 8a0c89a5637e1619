/*
 * MediaController that stays on screen: its hide does nothing, and each show or real hide reports
 * the controller's current height to an OnShowListener.
 */
package com.easy.foldermusic;

import android.content.Context;
import android.view.View;
import android.widget.MediaController;

import com.easy.foldermusic.control.MusicPlayerControl;

public class MusicController extends MediaController {
	private OnShowListener onShowListener;
	
	public interface OnShowListener {
		void onShow(int height);
	}

	public MusicController(Context c) {
		super(c);
	}

	public void setMusicPlayer(final MusicPlayerControl playerControl) {
		super.setMediaPlayer(playerControl);
		// The first listener is the next button and the second is the previous button. Each one
		// moves the player and then calls show, so the listener receives the updated height.
		super.setPrevNextListeners(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playerControl.playNext();
				show();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playerControl.playPrev();
				show();
			}
		});
	}
	
	// Keeps the controller visible; use realHide() to actually hide it.
	@Override
	public void hide() {
	}
	
	public void realHide() {
		super.hide();
		onShow();
	}

	public void setOnShowListener(OnShowListener onShowListener) {
		this.onShowListener = onShowListener;
	}
	
	public void show() {
		super.show();
		onShow();
	}

	private void onShow() {
		if (onShowListener != null) {
			onShowListener.onShow(getHeight());
		}
	}
}
