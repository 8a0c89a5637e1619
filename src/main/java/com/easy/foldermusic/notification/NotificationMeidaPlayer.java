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
		// Expects the controller under KEY in the launching intent's extras; the activity finishes
		// right after anchoring it.
		MediaController controllerView = (MediaController) getIntent().getExtras().get(KEY);
		View view = findViewById(R.id.linearLayout);
		controllerView.setAnchorView(view);
		finish();
	}

}
