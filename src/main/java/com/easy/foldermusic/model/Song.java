/*
 * Mutable record for one audio track, filled by SongScanner.
 */
package com.easy.foldermusic.model;

public class Song{
	public long id;
	public String title;
	public String artist;
	public int duration;
	public String path;
}
