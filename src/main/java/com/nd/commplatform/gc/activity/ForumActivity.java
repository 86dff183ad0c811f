/*
 * Full-screen activity with no title bar that shows a title bar fragment above a web fragment.
 * onCreate sets the window flags, the content layout and the fragment manager; onPostResume then
 * adds each fragment to its container only when no fragment with its tag exists yet. Because of
 * that check, later resumes and restored instances do not add duplicates.
 */
package com.nd.commplatform.gc.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.nd.commplatform.feedback.IdRes;
import com.nd.commplatform.feedback.LayoutRes;
import com.nd.commplatform.feedback.TitleBarFragment;
import com.nd.commplatform.feedback.WebFragment;

public class ForumActivity extends FragmentActivity {
	private FragmentManager fragmentManager;

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Each fragment is checked and added by its own tag in its own transaction, so one already
		// present does not stop the other being added.
		if (fragmentManager.findFragmentByTag(TitleBarFragment.TAG) == null) {
			TitleBarFragment titleBar = new TitleBarFragment();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(IdRes.title_bar_container, titleBar, TitleBarFragment.TAG);
			fragmentTransaction.commit();
		}
		if (fragmentManager.findFragmentByTag(WebFragment.TAG) == null) {
			WebFragment webFragment = new WebFragment();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(IdRes.web_container, webFragment, WebFragment.TAG);
			fragmentTransaction.commit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		// Must come before setContentView, which the window requires for feature requests.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutRes.forum_activity);
		// fragmentManager is set here, before onPostResume uses it.
		fragmentManager = getSupportFragmentManager();
	}
}
