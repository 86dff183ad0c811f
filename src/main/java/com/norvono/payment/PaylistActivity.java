/*
 * Payment screen launched by PayInterface.pay. It sets Bugs.paymentActivityOpened so that
 * Bugs.onResume will not unpause the game on return, then reads the pay id and price from the
 * intent. When the channel is PAYTYPE_91, it starts the Pay91 payment with itself as both init and
 * result listener. Both result callbacks forward to PayInterface.payNotify, but only a pay result
 * also closes the screen.
 */
package com.norvono.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.norvono.chongchong.Bugs;
import com.norvono.chongchong91.R;
import com.umeng.analytics.MobclickAgent;

public class PaylistActivity extends Activity implements InitResultListener, PayResultListener {
	private ListView mPayList;
	private int gPayId = 0;
	private int gPayPrice = 0;
	
	private Handler mHandler;

	private static int[] paylistIcon = {
		R.drawable.mm, R.drawable.zhifubao
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bugs.paymentActivityOpened = true;

		super.onCreate(savedInstanceState);
		setContentView(R.layout.paylist);
		
		Intent intent = getIntent();

		// A missing startType defaults to 1 (purchase); any other value runs the exit flow and
		// finishes immediately.
		int startType = intent.getIntExtra("startType", 1);
		if (1 == startType) {
			gPayId = intent.getIntExtra("payId", 0);
			gPayPrice = intent.getIntExtra("payPrice", 0);
		}
		
		// For any channel other than PAYTYPE_91 nothing is started, and the list layout simply
		// stays on screen.
		switch (PayInterface.gPayType) {
		case PayInterface.PAYTYPE_91:
			Pay91 pay91 = Pay91.getInstance(getApplicationContext());
			if (1==startType) {
				pay91.pay(PaylistActivity.this, getApplicationContext(), this, this, gPayId, gPayPrice);
			} else {//退出
				pay91.exitProcess(PaylistActivity.this);
				this.finish();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy(); // Always call the superclass
	}
	
	@Override
	protected void onPause() {
		super.onPause();
        MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
        MobclickAgent.onResume(this);
	}
	
	public void onCheckResult(int payID, int result, int retVal) {
		PayInterface.payNotify(payID, result, retVal);
	}

	public void onInitResult(int initResult) {
	}

	public void onPayResult1(int payID, int result, int retVal) {
		PayInterface.payNotify(payID, result, retVal);
		finish();
	}
}
