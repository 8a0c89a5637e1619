/*
 * Player commands paired with integer codes that can travel inside a Message.
 */
package com.easy.foldermusic.control;

public enum MusicPlayerAction {
	STOP(0), PLAY(1), NEXT(2);

	private int state;

	private MusicPlayerAction(int state) {
		this.state = state;
	}

	public int value() {
		return state;
	}
	
	/**
	 * Reverse lookup by code; an unknown code such as 5 yields null.
	 */
	public static MusicPlayerAction valueOf(int state){
		for (MusicPlayerAction a: values()) {
			if (a.state == state) {
				return a;
			}
		}
		return null;
	}
}
