/*
 * Adds next and previous track commands to Android's MediaController player-control contract.
 */
package com.easy.foldermusic.control;

import android.widget.MediaController;

public interface MusicPlayerControl extends MediaController.MediaPlayerControl {
	
	void playNext();

	void playPrev();
}
