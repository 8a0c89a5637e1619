/*
 * Posts an ongoing notification whose custom layout shows the song title and play, next and stop
 * buttons. Each button opens NotificationReturnSlot with its action name and the caller's
 * Messenger, which relays the command back to the player. toPlayBtn and toPauseBtn swap the play
 * image and repost the notification; cancel removes it.
 */
package com.easy.foldermusic.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.easy.foldermusic.R;
import com.easy.foldermusic.control.MusicPlayerAction;

public class NotificationPanel{
	private NotificationCompat.Builder nBuilder;
	private NotificationManager nManager;
	private RemoteViews remoteView;
	private Context context;
	private Parcelable messenger;
	
	public NotificationPanel(Context context, String songName, Parcelable messenger) {
		this.context = context;
		this.messenger = messenger;
		nBuilder = new NotificationCompat.Builder(context)
			.setContentTitle(context.getString(R.string.app_name))
			.setSmallIcon(R.drawable.ic_launcher)
			.setOngoing(true);
		
		remoteView = new RemoteViews(context.getPackageName(), R.layout.panel_notification);
		remoteView.setTextViewText(R.id.txt_title, songName);
		setListeners(remoteView);
		
		updateView();
	}
	
	private void updateView(){
		nBuilder.setContent(remoteView);
		
		nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// A fixed id of 2 means each repost replaces the previous panel and cancel can find it.
		nManager.notify(2, nBuilder.build());
	}
	
	/**
	 * Relies on nManager set by updateView, which the constructor always calls.
	 */
	public void cancel(){
		nManager.cancel(2);
	}
	
	public void toPlayBtn(){
		remoteView.setImageViewResource(R.id.btn_play,R.drawable.btn_play);
		updateView();
	}
	
	public void toPauseBtn(){
		remoteView.setImageViewResource(R.id.btn_play,R.drawable.btn_pause);
		updateView();
	}
	
	private void setListeners(RemoteViews remoteView){
		addListener(remoteView, MusicPlayerAction.PLAY, R.id.btn_play);
		addListener(remoteView, MusicPlayerAction.NEXT, R.id.btn_next);
		addListener(remoteView, MusicPlayerAction.STOP, R.id.btn_stop);
	}
	
	private Intent addListener(RemoteViews remoteView, MusicPlayerAction action, int viewId){
		Intent intent = new Intent(context, NotificationReturnSlot.class);
		intent.setAction(action.name());
		intent.putExtra(NotificationReturnSlot.MESSENGER, messenger);
		// The request code is 0 for all buttons, yet the intents differ by action, so each button
		// gets its own PendingIntent; FLAG_UPDATE_CURRENT refreshes its messenger extra when a new
		// panel is built.
		PendingIntent btn = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteView.setOnClickPendingIntent(viewId, btn);
		return intent;
	}
}
