/*
 * Launch screen that starts Pay91 SDK initialization and opens Bugs when initialization reports 0
 * or -2. A nonzero return from InitSDK is handled as -2, so Bugs still opens. Any other reported
 * result leaves this screen open.
 */
package com.norvono.chongchong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.norvono.payment.InitResultListener;
import com.norvono.payment.Pay91;

public class WelcomeActivity extends Activity implements InitResultListener{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		{
			if (0 != Pay91.getInstance(getApplicationContext()).InitSDK(this, this)){
				onInitResult(-2);
			}
		}
	}

	@Override
	public void onInitResult(int result) {
		if (0 == result || (-2 == result)) {
			Log.d("wangbo", "Welcome onResult");
			Intent intent = new Intent(WelcomeActivity.this, Bugs.class);
			WelcomeActivity.this.startActivity(intent);
			finish();
		}
	}
}
