package com.easy.foldermusic.notification;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;

import com.easy.foldermusic.R;

public class NotificationMeidaPlayer extends Activity {
	static final String KEY = "NOTIFICATION_MEDIA_PLAYER";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A view cannot travel in the launching intent's extras, so the controller is made here and
		// anchored to the panel's layout; the activity finishes right after anchoring it.
		setContentView(R.layout.panel_notification);
		MediaController controllerView = new MediaController(this);
		View view = findViewById(R.id.linearLayout);
		controllerView.setAnchorView(view);
		finish();
	}

}
