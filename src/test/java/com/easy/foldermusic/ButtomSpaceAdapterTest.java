/*
 * Checks that ButtomSpaceAdapter keeps the wrapped FolderAdapter's rows as they are and adds two
 * blank rows after them. Each blank row has no item, an id equal to its position, an empty title
 * and no icon.
 */
package com.easy.foldermusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.foldermusic.adapter.ButtomSpaceAdapter;
import com.easy.foldermusic.adapter.FolderAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ButtomSpaceAdapterTest {
	@Test
	public void addsTwoBlankRowsAfterWrappedRows() {
		Context context = RuntimeEnvironment.getApplication();
		ListView parent = new ListView(context);
		ButtomSpaceAdapter adapter = new ButtomSpaceAdapter(context,
				new FolderAdapter(context, Arrays.asList("/a/X", "/a/Y"), null));
		// Two folder rows plus two blank ones.
		assertEquals(4, adapter.getCount());
		assertEquals("/a/Y", adapter.getItem(1));
		// A folder row's title is the last part of its path in lower case: /a/Y shows y.
		assertEquals("y", ((TextView) adapter.getView(1, null, parent).findViewById(R.id.txt_title)).getText().toString());
		for (int i = 2; i < 4; i++) {
			View row = adapter.getView(i, null, parent);
			assertNull(adapter.getItem(i));
			assertEquals(i, adapter.getItemId(i));
			assertEquals("", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
			assertNull(((ImageView) row.findViewById(R.id.image_icon)).getDrawable());
		}
	}
}
