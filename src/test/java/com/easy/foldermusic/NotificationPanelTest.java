/*
 * Plays a song through the folder list, then reads and taps the notification panel posted for it
 * under id 2. Each read inflates the posted RemoteViews afresh, so it shows the latest title and
 * icons. Each tap builds NotificationReturnSlot by hand from the next started intent, as
 * Robolectric only records it, then runs the looper before the checks.
 */
package com.easy.foldermusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easy.foldermusic.notification.NotificationMeidaPlayer;
import com.easy.foldermusic.notification.NotificationReturnSlot;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The panel posted for the playing song, and its buttons through NotificationReturnSlot. */
public class NotificationPanelTest extends AppTest {
	private Notification posted() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Null when no notification with id 2 is posted, as after stop.
		return shadowOf(manager).getNotification(2);
	}

	private View panel() {
		return posted().contentView.apply(app, new FrameLayout(app));
	}

	/** Taps the button: its PendingIntent starts NotificationReturnSlot, which messages the player. */
	private void tap(int button) {
		panel().findViewById(button).performClick();
		Robolectric.buildActivity(NotificationReturnSlot.class, shadowOf(app).getNextStartedActivity()).setup();
		idle();
	}

	private int playIcon() {
		return shadowOf(((ImageView) panel().findViewById(R.id.btn_play)).getDrawable()).getCreatedFromResId();
	}

	private String panelTitle() {
		return ((TextView) panel().findViewById(R.id.txt_title)).getText().toString();
	}

	@Test
	public void playButtonTogglesPauseAndPlay() {
		click("rock");
		click("Beta");
		// The panel is posted as ongoing, so the user cannot swipe it away.
		assertTrue((posted().flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals("Beta", panelTitle());
		tap(R.id.btn_play);
		assertFalse(service.player.isPlaying());
		// While paused, the button shows the play icon; while playing, the pause icon.
		assertEquals(R.drawable.btn_play, playIcon());
		tap(R.id.btn_play);
		assertTrue(service.player.isPlaying());
		assertEquals(R.drawable.btn_pause, playIcon());
	}

	@Test
	public void nextButtonPlaysNextSong() {
		click("rock");
		click("Beta");
		tap(R.id.btn_next);
		// Next from Beta plays Gamma, song 2, and the panel takes its title.
		assertEquals(source(2), shadowOf(service.player).getDataSource());
		assertEquals("Gamma", panelTitle());
	}

	@Test
	public void stopButtonStopsAndRemovesPanelAndController() {
		click("rock");
		click("Beta");
		tap(R.id.btn_stop);
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(service.player).getState());
		// Stopping also leaves the position at zero.
		assertEquals(0, shadowOf(service.player).getCurrentPositionRaw());
		assertNull(posted());
		assertNull(shownController());
	}

	@Test
	public void mediaPlayerActivityStartsAndFinishes() {
		// This activity finishes itself during setup.
		assertTrue(Robolectric.buildActivity(NotificationMeidaPlayer.class).setup().get().isFinishing());
	}
}
