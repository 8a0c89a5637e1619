/*
 * Drives MainActivity on the AppTest setup. It covers the folder list built from SONGS, opening a
 * folder and going back, picking a song, and the controller's buttons. It also covers how the
 * service is started, bound and stopped across lifecycle steps, and the end menu item exiting the
 * process.
 */
package com.easy.foldermusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ImageView;

import com.easy.foldermusic.control.MusicService;

import org.junit.Test;

import java.io.File;
import java.security.Permission;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class MainActivityTest extends AppTest {
	private int iconOf(int row) {
		ImageView icon = list.getChildAt(row).findViewById(R.id.image_icon);
		// Gives the drawable resource the row's icon was created from.
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	private void controllerButton(String name) {
		// The controller's buttons carry the platform ids named next, prev and pause, so they are
		// looked up by name in the android package.
		int id = Resources.getSystem().getIdentifier(name, "id", "android");
		shownController().findViewById(id).performClick();
		AppTest.idle();
	}

	@Test
	public void startShowsOneRowPerFolder() {
		// Five songs fall in three folders: Music/Rock with three songs, /Talks, and the storage
		// root itself for r.mp3.
		assertEquals(3, list.getChildCount());
		HashSet<String> rows = new HashSet<String>();
		for (int i = 0; i < 3; i++) {
			assertEquals(R.drawable.folder, iconOf(i));
			rows.add(text(i, R.id.txt_title).getText() + " | " + text(i, R.id.txt_sub).getText());
		}
		// A folder outside the external storage root, or the root itself, keeps its whole path as subtitle.
		File root = Environment.getExternalStorageDirectory();
		assertEquals(new HashSet<String>(Arrays.asList("rock | Music/Rock", "talks | /Talks",
				root.getName().toLowerCase() + " | " + root.getPath())), rows);
	}

	@Test
	public void folderRowShowsItsSongsUnderBackRow() {
		click("rock");
		// A back row, then Rock's three songs in SONGS order.
		assertEquals(4, list.getChildCount());
		assertEquals(R.drawable.back, iconOf(0));
		assertEquals("..", text(0, R.id.txt_title).getText().toString());
		assertEquals(app.getString(R.string.back_sub_title), text(0, R.id.txt_sub).getText().toString());
		for (int i = 1; i < 4; i++) {
			assertEquals(R.drawable.headphone, iconOf(i));
			assertEquals(SONGS[i - 1][1], text(i, R.id.txt_title).getText().toString());
			assertEquals(SONGS[i - 1][2], text(i, R.id.txt_sub).getText().toString());
		}
	}

	@Test
	public void backRowShowsFoldersAgain() {
		click("rock");
		click("..");
		assertEquals(3, list.getChildCount());
		assertEquals(R.drawable.folder, iconOf(0));
	}

	@Test
	public void songRowPlaysThatSongAndMarksIt() {
		click("rock");
		click("Beta");
		assertTrue(service.player.isPlaying());
		// source(1) is b.mp3, Beta's path.
		assertEquals(source(1), shadowOf(service.player).getDataSource());
		assertNotNull(shownController());
		assertEquals(Color.WHITE, text(1, R.id.txt_title).getCurrentTextColor());
		// Only Beta's row, the second song under the back row, is marked green.
		assertEquals(Color.GREEN, text(2, R.id.txt_title).getCurrentTextColor());
		assertEquals(Color.WHITE, text(3, R.id.txt_title).getCurrentTextColor());
	}

	@Test
	public void controllerNextAndPrevWrapAndPausePauses() {
		click("rock");
		click("Gamma");
		// Gamma is the folder's last song, so next wraps to Alpha, song 0.
		controllerButton("next");
		assertEquals(source(0), shadowOf(service.player).getDataSource());
		assertTrue(service.player.isPlaying());
		// The spacer under the list takes the height of the controller shown again.
		assertEquals(shownController().getHeight(), controller.get().findViewById(R.id.space).getLayoutParams().height);
		controllerButton("prev");
		// From Alpha, prev wraps back to Gamma, song 2.
		assertEquals(source(2), shadowOf(service.player).getDataSource());
		controllerButton("pause");
		assertFalse(service.player.isPlaying());
	}

	@Test
	public void startBindsAndStartsServiceOnce() {
		List<Intent> started = shadowOf(app).getAllStartedServices();
		assertEquals(new ComponentName(app, MusicService.class), started.get(0).getComponent());
		int count = started.size();
		controller.pause().stop().restart().resume();
		// Stopping and restarting the activity starts the service no more times, and only one
		// bound connection remains.
		assertEquals(count, shadowOf(app).getAllStartedServices().size());
		assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
	}

	@Test
	public void lifecycleWaitsForAPickThenHidesAndShowsController() {
		// Before a pick: no controller to hide or show, and no player to touch.
		controller.pause().stop().restart().resume();
		assertNull(shownController());
		click("rock");
		click("Alpha");
		controller.pause().stop();
		idle();
		assertNull(shownController());
		controller.restart().resume();
		assertNotNull(shownController());
	}

	@Test
	public void destroyStopsAndUnbindsService() {
		controller.pause().stop().destroy();
		assertEquals(MusicService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
	}

	@Test
	public void endStopsServiceAndEndsProcess() {
		final int[] exitStatus = { -1 };
		// Catches System.exit: other permission checks pass, and checkExit records the status and
		// throws so the test run is not ended.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus[0] = status;
				throw new SecurityException("exit");
			}
		});
		try {
			shadowOf(controller.get()).clickMenuItem(R.id.action_end);
		} catch (SecurityException expected) {
		} finally {
			// Restored in finally so later tests run without this security manager.
			System.setSecurityManager(null);
		}
		// A value still at -1 would mean exit was never called; 0 is the status the end item uses.
		assertEquals(0, exitStatus[0]);
		// The end item also stops the service before exiting.
		assertNotNull(shadowOf(app).getNextStoppedService());
	}
}
