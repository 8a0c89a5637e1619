/*
 * Named, path-tagged group of items that iterates straight over the list it was given; the list is
 * kept, not copied, so later changes to it show up in iteration.
 */
package com.easy.foldermusic.model;

import java.util.Iterator;
import java.util.List;

public class Folder<T> implements Iterable<T> {
	private String name;
	private String path;
	private List<T> list;

	public Folder(String name, String path, List<T> list) {
		this.name = name;
		this.path = path;
		this.list = list;
	}

	@Override
	public Iterator<T> iterator() {
		return list.iterator();
	}

	private String getName(){
		return name;
	}
	
	private String getPath(){
		return path;
	}
}
