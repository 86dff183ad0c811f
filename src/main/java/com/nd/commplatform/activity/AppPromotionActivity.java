package com.nd.commplatform.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.nd.commplatform.feedback.AppPromotionView;

/**
 * The promoted apps (AppPromotionView) shown as the game exits; leaving them tells the game's
 * ExitPromotionNotify through the messenger the activity was started with.
 */
public class AppPromotionActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AppPromotionView(this);
	}

	@Override
	public void finish() {
		super.finish();
		Messenger messenger = getIntent().getParcelableExtra("messenger");
		try {
			if (messenger != null) {
				messenger.send(Message.obtain());
			}
		} catch (RemoteException e) {
			// the game is gone
		}
	}
}
