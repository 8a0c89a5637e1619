/*
 * Relay activity with no layout of its own, started by notification buttons: it turns the intent's
 * action name back into a MusicPlayerAction, sends its code to the Messenger carried in the
 * extras, and finishes at once.
 */
package com.easy.foldermusic.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.easy.foldermusic.control.MusicPlayerAction;

public class NotificationReturnSlot extends Activity{
	static final String MESSENGER = "com.easy.foldermusic.notification.messager";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Messenger messenger = intent.getParcelableExtra(MESSENGER);
		MusicPlayerAction action = MusicPlayerAction.valueOf(intent.getAction());
		Message msg = Message.obtain();
		// For example, action NEXT goes out as arg1 = 2, which MusicPlayerImpl's handler maps back
		// to NEXT.
		msg.arg1 = action.value();
		try {
			messenger.send(msg);
		} catch (RemoteException e) {
			Log.e(getPackageName(), e.getMessage());
		}
		finish();
	}

}
